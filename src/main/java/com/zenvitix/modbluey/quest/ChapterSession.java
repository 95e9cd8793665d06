/*
 * Holds the mutable progress of one chapter run for a group of players: owner and members, the
 * current ChapterState with a checkpoint to rewind to, dialogue and story choices, world positions
 * for home, trail and tunnel, spawned NPC UUIDs by role, one-shot action flags and named tick
 * timers. Each public mutator that actually changes something calls the attached dirty hook, so
 * whoever attaches it learns when the session needs saving. save() writes everything into a
 * CompoundTag, and load() rebuilds a session from one. load() falls back to defaults for missing
 * or unknown values, then applies clean-ups for tags with an older DataVersion. State changes go
 * through transition(), which acts only when the caller's expected state matches.
 */
package com.zenvitix.modbluey.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;

/**
 * State of one chapter run, with its members, anchors, NPCs, flags and timers,
 * saved to and loaded from NBT.
 */
public final class ChapterSession {
    /**
     * Written into every saved tag. load() compares a tag's value against the thresholds 10, 9, 8,
     * 7, 5 and 4 to choose which clean-ups to run, so a new clean-up step keyed on a higher
     * version needs this value raised to match.
     */
    public static final int DATA_VERSION = 10;
    /**
     * Used by load() when parsing the saved Dimension string returns null.
     */
    private static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");

    /**
     * Each byName parser in this class maps an unrecognised name to a default constant instead of
     * throwing; here that default is UNDECIDED.
     */
    public enum BingoChoice { UNDECIDED, YES, NO; static BingoChoice byName(String name) { try { return valueOf(name); } catch (IllegalArgumentException ignored) { return UNDECIDED; } } }

    /**
     * Declared so that each ASK_ phase is followed by a _LINE_PLAYING phase; unknown saved names
     * fall back to NOT_STARTED.
     */
    public enum BingoIntroPhase {
        NOT_STARTED, OPENING_LINE_PLAYING, ASK_WHAT_HAPPENED,
        FAMILY_LINE_PLAYING, ASK_MOTHER, MOTHER_LINE_PLAYING,
        ASK_FATHER, FATHER_LINE_PLAYING, COMPLETE;
        static BingoIntroPhase byName(String name) { try { return valueOf(name); } catch (IllegalArgumentException ignored) { return NOT_STARTED; } }
        /**
         * True for exactly the three ASK_ phases.
         */
        boolean isQuestion() { return this == ASK_WHAT_HAPPENED || this == ASK_MOTHER || this == ASK_FATHER; }
    }
    /**
     * Each pending prompt names the ChapterState it belongs to. NONE carries null and is the only
     * phase for which isPending() is false. The four states named here are the same states for
     * which load() clears prompts when migrating tags below version 4.
     */
    public enum StoryPromptPhase {
        NONE(null), FAMILY_HOUSE_REPLY(ChapterState.FAMILY_INTRO), FAMILY_ALLOW_ENTRY(ChapterState.FAMILY_INTRO),
        SEARCH_READY(ChapterState.BINGO_SEARCH_REQUEST), SEARCH_DIRECTION(ChapterState.BINGO_SEARCH_REQUEST),
        BANDIT_REASON(ChapterState.BANDIT_WARNING), BANDIT_BLUEY(ChapterState.BANDIT_WARNING),
        REFUGE_STATUS(ChapterState.GORE_BREACH), REFUGE_BLUEY(ChapterState.GORE_BREACH),
        REFUGE_DANGER(ChapterState.GORE_BREACH), REFUGE_BANDIT(ChapterState.GORE_BREACH);
        private final ChapterState expectedState;
        StoryPromptPhase(ChapterState expectedState) { this.expectedState = expectedState; }
        static StoryPromptPhase byName(String name) { try { return valueOf(name); } catch (IllegalArgumentException ignored) { return NONE; } }
        public boolean isPending() { return this != NONE; }
        public ChapterState expectedState() { return expectedState; }
    }
    /**
     * tryParse returns empty for unknown names, so readers skip such entries instead of
     * substituting a default.
     */
    public enum NpcRole {
        BINGO, BLUEY_NORMAL, MUFFIN, BANDIT, GORE_BLUEY;
        static Optional<NpcRole> tryParse(String name) {
            try { return Optional.of(valueOf(name)); } catch (IllegalArgumentException ignored) { return Optional.empty(); }
        }
    }
    public enum BlueyForm {
        NORMAL, GORE; static BlueyForm byName(String name) {
            try { return valueOf(name); } catch (IllegalArgumentException ignored) { return NORMAL; }
        }
    }
    public enum BanditOutcome {
        UNRESOLVED, INCAPACITATED, WOUNDED_RESCUABLE, DEAD; static BanditOutcome byName(String name) {
            try { return valueOf(name); } catch (IllegalArgumentException ignored) { return UNRESOLVED; }
        }
    }
    /**
     * markOnce returns true only the first time a flag is added, which lets a caller guard a
     * one-time step. Flags persist through save and load, and nothing in this class ever removes
     * one, not even a rewind.
     */
    public enum ActionFlag {
        BINGO_SPAWNED, FAMILY_SPAWNED, FLASHLIGHT_GIVEN, TRAIL_CREATED, NORMAL_BLUEY_REMOVED,
        BANDIT_OUTCOME_COMMITTED, BREACH_APPLIED, DESTRUCTION_APPLIED, REWARDS_GRANTED;
        static Optional<ActionFlag> tryParse(String name) { try { return Optional.of(valueOf(name)); } catch (IllegalArgumentException ignored) { return Optional.empty(); } }
    }

    /**
     * Each checkpoint names the state that rewindToCheckpoint() restores; for example, GORE
     * resumes at CHASE_HOME and NONE at NOT_STARTED.
     */
    public enum Checkpoint {
        NONE(ChapterState.NOT_STARTED), HOME(ChapterState.BINGO_ARRIVAL), ACCEPTED(ChapterState.GUEST_BEDS),
        BEDS(ChapterState.FAMILY_ARRIVAL), FAMILY(ChapterState.BINGO_SEARCH_REQUEST), SEARCH(ChapterState.FIND_BANDIT),
        GORE(ChapterState.CHASE_HOME), HOME_RETURN(ChapterState.GORE_BREACH), TUNNEL(ChapterState.ESCORT_TUNNEL),
        ESCAPED(ChapterState.WAIT_DAWN), COMPLETE(ChapterState.COMPLETE);
        private final ChapterState resumeState; Checkpoint(ChapterState resumeState) { this.resumeState = resumeState; }
        public ChapterState resumeState() { return resumeState; }
        static Checkpoint byName(String name) { try { return valueOf(name); } catch (IllegalArgumentException ignored) { return NONE; } }
    }

    /**
     * members is insertion-ordered and always contains ownerId: the constructor adds it,
     * removeMember refuses to remove it, and load() adds it back.
     */
    private final UUID sessionId; private final UUID ownerId; private final Set<UUID> members = new LinkedHashSet<>();
    private ResourceLocation dimensionId; private ChapterState state = ChapterState.NOT_STARTED;
    private Checkpoint checkpoint = Checkpoint.NONE;
    private BingoChoice bingoChoice = BingoChoice.UNDECIDED;
    private BingoIntroPhase bingoIntroPhase = BingoIntroPhase.NOT_STARTED;
    private StoryPromptPhase storyPromptPhase = StoryPromptPhase.NONE; private BlueyForm blueyForm = BlueyForm.NORMAL;
    /**
     * stateRevision grows by one on each successful transition and each rewind, so two reads with
     * equal states but different revisions mean a change happened in between. stateEnteredTick is
     * the tick passed to the last such call, or to the constructor.
     */
    private BanditOutcome banditOutcome = BanditOutcome.UNRESOLVED; private int stateRevision; private long stateEnteredTick;
    private BlockPos homeAnchor; private BlockPos homeBedFoot; private BlockPos homeInterior; private BlockPos banditAnchor; private BlockPos breachAnchor;
    private BlockPos tunnelEntrance; private BlockPos tunnelExit;
    /**
     * guestBeds drops duplicate positions while trail keeps both order and repeats; trailPath is
     * stored beside trail, but nextTrailIndex is bounded by trail alone.
     */
    private final Set<BlockPos> guestBeds = new LinkedHashSet<>(); private final List<BlockPos> trail = new ArrayList<>();
    private final List<BlockPos> trailPath = new ArrayList<>();
    /**
     * Index into trail, kept in the range 0..trail.size(); the value trail.size() itself is
     * allowed.
     */
    private int nextTrailIndex;
    private final List<BlockPos> tunnelPath = new ArrayList<>();
    private final Set<BlockPos> tunnelBrokenBlocks = new LinkedHashSet<>();
    private final EnumMap<NpcRole, UUID> npcUuids = new EnumMap<>(NpcRole.class);
    /**
     * Defaults to BINGO and MUFFIN; load() restores this pair whenever the saved list yields no
     * known role.
     */
    private final EnumSet<NpcRole> requiredEscapeRoles = EnumSet.of(NpcRole.BINGO, NpcRole.MUFFIN);
    private final EnumSet<ActionFlag> actionFlags = EnumSet.noneOf(ActionFlag.class);
    /**
     * Insertion-ordered map from a string key to a tick; timerElapsed treats a key as due once the
     * current tick reaches its value.
     */
    private final Map<String, Long> timers = new LinkedHashMap<>();
    /**
     * Starts as a no-op and is not written by save(), so a session built by load() or by the
     * constructor reports nothing until attachDirtyHook is called.
     */
    private transient Runnable dirtyHook = () -> {};

    /**
     * Requires non-null ids and dimension, puts the owner into members, and does not fire the
     * dirty hook.
     */
    public ChapterSession(UUID sessionId, UUID ownerId, ResourceLocation dimensionId, long tick) {
        this.sessionId = Objects.requireNonNull(sessionId, "sessionId"); this.ownerId = Objects.requireNonNull(ownerId, "ownerId");
        this.dimensionId = Objects.requireNonNull(dimensionId, "dimensionId"); this.stateEnteredTick = tick; members.add(ownerId);
    }

    // The hook runs after every mutation that changes the session.
    void attachDirtyHook(Runnable hook) { this.dirtyHook = Objects.requireNonNull(hook, "dirtyHook"); }
    private void dirty() { dirtyHook.run(); }

    public UUID sessionId() { return sessionId; } public UUID ownerId() { return ownerId; }
    /**
     * Collection accessors return read-only views, so every change must go through the mutators
     * below and thereby reach the dirty hook.
     */
    public Set<UUID> members() { return Collections.unmodifiableSet(members); }
    public ResourceLocation dimensionId() { return dimensionId; } public ChapterState state() { return state; }
    public Checkpoint checkpoint() { return checkpoint; }
    public BingoChoice bingoChoice() { return bingoChoice; }
    public BingoIntroPhase bingoIntroPhase() { return bingoIntroPhase; }
    public StoryPromptPhase storyPromptPhase() { return storyPromptPhase; }
    public BlueyForm blueyForm() { return blueyForm; } public BanditOutcome banditOutcome() { return banditOutcome; }
    public int stateRevision() { return stateRevision; }
    public long stateEnteredTick() { return stateEnteredTick; } public BlockPos homeAnchor() { return homeAnchor; }
    public BlockPos homeBedFoot() { return homeBedFoot; } public BlockPos homeInterior() { return homeInterior; }
    public BlockPos banditAnchor() { return banditAnchor; } public BlockPos breachAnchor() { return breachAnchor; }
    public BlockPos tunnelEntrance() { return tunnelEntrance; }
    public BlockPos tunnelExit() { return tunnelExit; }
    public Set<BlockPos> guestBeds() { return Collections.unmodifiableSet(guestBeds); }
    public List<BlockPos> trail() { return Collections.unmodifiableList(trail); }
    public List<BlockPos> trailPath() { return Collections.unmodifiableList(trailPath); }
    public int nextTrailIndex() { return nextTrailIndex; }
    public List<BlockPos> tunnelPath() { return Collections.unmodifiableList(tunnelPath); }
    public Set<BlockPos> tunnelBrokenBlocks() { return Collections.unmodifiableSet(tunnelBrokenBlocks); }
    public Map<NpcRole, UUID> npcUuids() { return Collections.unmodifiableMap(npcUuids); }
    public Set<NpcRole> requiredEscapeRoles() { return Collections.unmodifiableSet(requiredEscapeRoles); }
    public Set<ActionFlag> actionFlags() { return Collections.unmodifiableSet(actionFlags); }

    /**
     * Same as the four-argument form, but leaves the checkpoint unchanged.
     */
    public boolean transition(ChapterState expected, ChapterState next, long tick) { return transition(expected, next, tick, null); }

    /**
     * Compare-and-set on state: it acts only when the current state equals expected and differs
     * from next. Example: in FAMILY_INTRO, transition(FAMILY_INTRO, BINGO_SEARCH_REQUEST, 1200,
     * FAMILY) sets the state, bumps stateRevision, records tick 1200, sets checkpoint FAMILY and
     * returns true. Repeating the same call returns false because the state is no longer
     * FAMILY_INTRO. A null newCheckpoint keeps the current checkpoint.
     */
    public boolean transition(ChapterState expected, ChapterState next, long tick, Checkpoint newCheckpoint) {
        Objects.requireNonNull(expected, "expected"); Objects.requireNonNull(next, "next");
        if (state != expected || state == next) return false; state = next; stateRevision++; stateEnteredTick = tick;
        if (newCheckpoint != null) checkpoint = newCheckpoint;
        dirty(); return true;
    }

    /**
     * Unconditional: sets state to the checkpoint's resume state even when it is already there,
     * and still bumps stateRevision and fires the hook. Flags, timers, positions and choices are
     * left as they are, so anything guarded by markOnce stays done after a rewind.
     */
    public void rewindToCheckpoint(long tick) {
        state = checkpoint.resumeState(); stateRevision++; stateEnteredTick = tick; dirty();
    }

    /**
     * Returns true only for the first add of a given flag; later calls return false without firing
     * the hook.
     */
    public boolean markOnce(ActionFlag flag) { if (!actionFlags.add(Objects.requireNonNull(flag, "flag"))) return false; dirty(); return true; }
    public boolean hasFlag(ActionFlag flag) { return actionFlags.contains(flag); }
    /**
     * Each of these setters compares first and fires the hook only on a real change. Passing null
     * always throws, because null never equals the current value.
     */
    public void setBingoChoice(BingoChoice choice) { if (bingoChoice != choice) { bingoChoice = Objects.requireNonNull(choice, "choice"); dirty(); } }
    public void setBingoIntroPhase(BingoIntroPhase phase) { if (bingoIntroPhase != phase) { bingoIntroPhase = Objects.requireNonNull(phase, "phase"); dirty(); } }
    public void setStoryPromptPhase(StoryPromptPhase phase) { if (storyPromptPhase != phase) { storyPromptPhase = Objects.requireNonNull(phase, "phase"); dirty(); } }
    public void setBlueyForm(BlueyForm form) { if (blueyForm != form) { blueyForm = Objects.requireNonNull(form, "form"); dirty(); } }
    public void setBanditOutcome(BanditOutcome outcome) { if (banditOutcome != outcome) { banditOutcome = Objects.requireNonNull(outcome, "outcome"); dirty(); } }

    /**
     * A duplicate id returns false and leaves the hook silent.
     */
    public boolean addMember(UUID playerId) { boolean added = members.add(Objects.requireNonNull(playerId, "playerId")); if (added) dirty(); return added; }
    /**
     * The owner is refused with false; an id not in the set also returns false without firing the
     * hook.
     */
    public boolean removeMember(UUID playerId) {
        if (ownerId.equals(playerId)) return false;
        boolean removed = members.remove(playerId); if (removed) dirty(); return removed;
    }

    /**
     * Moves the session's dimension along with the home positions. Anchor and bed foot are
     * required, while interior may be null to clear it. The position setters in this class pass
     * each position through m_7949_ before keeping it.
     */
    public void setHome(ResourceLocation dimension, BlockPos anchor, BlockPos bedFoot, BlockPos interior) {
        dimensionId = Objects.requireNonNull(dimension, "dimension"); homeAnchor = Objects.requireNonNull(anchor, "anchor").m_7949_();
        homeBedFoot = Objects.requireNonNull(bedFoot, "bedFoot").m_7949_(); homeInterior = interior == null ? null : interior.m_7949_(); dirty();
    }
    /**
     * A null position clears the anchor; the hook fires even when the value is unchanged.
     */
    public void setBanditAnchor(BlockPos pos) { banditAnchor = immutable(pos); dirty(); }
    public void setBreachAnchor(BlockPos pos) { breachAnchor = immutable(pos); dirty(); }
    public boolean addGuestBed(BlockPos bedFoot) { boolean added = guestBeds.add(Objects.requireNonNull(bedFoot, "bedFoot").m_7949_()); if (added) dirty(); return added; }
    /**
     * Removal is looked up by equality, so the argument need not be the instance that was added.
     */
    public boolean removeGuestBed(BlockPos bedFoot) { boolean removed = guestBeds.remove(bedFoot); if (removed) dirty(); return removed; }
    /**
     * Replaces the whole set; duplicates in beds collapse to one entry, and the hook fires even
     * when nothing changed.
     */
    public void replaceGuestBeds(Collection<BlockPos> beds) { guestBeds.clear(); beds.stream().map(BlockPos::m_7949_).forEach(guestBeds::add); dirty(); }
    /**
     * Sets the trail points with an empty trailPath.
     */
    public void setTrail(Collection<BlockPos> positions) { setTrail(positions, List.of()); }
    /**
     * Replaces both lists and restarts progress at index 0, so calling it mid-trail discards how
     * far the trail had been followed.
     */
    public void setTrail(Collection<BlockPos> positions, Collection<BlockPos> path) {
        trail.clear(); positions.stream().map(BlockPos::m_7949_).forEach(trail::add);
        trailPath.clear(); path.stream().map(BlockPos::m_7949_).forEach(trailPath::add);
        nextTrailIndex = 0; dirty();
    }
    /**
     * Clamps to 0..trail.size(): with a five-point trail, 9 becomes 5 and -3 becomes 0. The hook
     * fires only if the clamped value differs from the current one.
     */
    public void setNextTrailIndex(int value) {
        int bounded = Math.max(0, Math.min(value, trail.size()));
        if (nextTrailIndex != bounded) { nextTrailIndex = bounded; dirty(); }
    }
    /**
     * Entrance and exit may be null, and the path is replaced in order. Broken tunnel blocks are
     * kept separately and are not cleared here.
     */
    public void setTunnel(BlockPos entrance, BlockPos exit, Collection<BlockPos> path) {
        tunnelEntrance = immutable(entrance); tunnelExit = immutable(exit);
        tunnelPath.clear(); path.stream().map(BlockPos::m_7949_).forEach(tunnelPath::add); dirty();
    }
    /**
     * Records a position once; a repeat returns false.
     */
    public boolean addTunnelBrokenBlock(BlockPos pos) {
        boolean added = tunnelBrokenBlocks.add(Objects.requireNonNull(pos, "value").m_7949_());
        if (added) dirty(); return added;
    }
    public void clearTunnelBrokenBlocks() { if (!tunnelBrokenBlocks.isEmpty()) { tunnelBrokenBlocks.clear(); dirty(); } }
    /**
     * A null uuid removes the role. The previous value returned by remove or put is compared with
     * the new one, so storing the same UUID again, or clearing a role that had none, fires no
     * hook.
     */
    public void setNpcUuid(NpcRole role, UUID uuid) {
        if (!Objects.equals(uuid == null ? npcUuids.remove(role) : npcUuids.put(role, uuid), uuid)) dirty();
    }
    public Optional<UUID> npcUuid(NpcRole role) { return Optional.ofNullable(npcUuids.get(role)); }
    /**
     * Accepts any collection, including an empty one, though load() turns an empty saved set back
     * into BINGO and MUFFIN.
     */
    public void setRequiredEscapeRoles(Collection<NpcRole> roles) {
        requiredEscapeRoles.clear(); requiredEscapeRoles.addAll(roles); dirty();
    }

    /**
     * put returns the previous tick, so the hook fires only when the key is new or its tick
     * changed; setting "x" to 500 twice fires it once.
     */
    public void setTimer(String key, long tick) { if (!Objects.equals(timers.put(Objects.requireNonNull(key, "id"), tick), tick)) dirty(); }
    public Optional<Long> timer(String key) { return Optional.ofNullable(timers.get(key)); }
    /**
     * A missing key is never elapsed. With a stored 500, the result is false at tick 499 and true
     * from 500 on.
     */
    public boolean timerElapsed(String key, long tick) { Long value = timers.get(key); return value != null && tick >= value; }
    /**
     * Fires the hook only if the key existed.
     */
    public void clearTimer(String key) { if (timers.remove(key) != null) dirty(); }

    /**
     * Writes every field under a fixed key, along with DataVersion. Enums are saved by name,
     * except state, which uses serializedName(). Null single positions are left out, so readPos
     * yields null for them on load, while collections are always written, even when empty. Timers
     * become one compound keyed by timer name.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag(); tag.m_128405_("DataVersion", DATA_VERSION); tag.m_128362_("SessionId", sessionId); tag.m_128362_("OwnerId", ownerId);
        tag.m_128359_("Dimension", dimensionId.toString()); tag.m_128359_("State", state.serializedName()); tag.m_128359_("Checkpoint", checkpoint.name());
        tag.m_128359_("BingoChoice", bingoChoice.name());
        tag.m_128359_("BingoIntroPhase", bingoIntroPhase.name());
        tag.m_128359_("StoryPromptPhase", storyPromptPhase.name());
        tag.m_128359_("BlueyForm", blueyForm.name()); tag.m_128359_("BanditOutcome", banditOutcome.name());
        tag.m_128405_("StateRevision", stateRevision); tag.m_128356_("StateEnteredTick", stateEnteredTick);
        tag.m_128365_("Members", writeUuids(members)); putPos(tag, "HomeAnchor", homeAnchor); putPos(tag, "HomeBedFoot", homeBedFoot); putPos(tag, "HomeInterior", homeInterior);
        putPos(tag, "BanditAnchor", banditAnchor); putPos(tag, "BreachAnchor", breachAnchor); putPos(tag, "TunnelEntrance", tunnelEntrance); putPos(tag, "TunnelExit", tunnelExit);
        tag.m_128365_("GuestBeds", writePositions(guestBeds)); tag.m_128365_("Trail", writePositions(trail));
        tag.m_128365_("TrailPath", writePositions(trailPath));
        tag.m_128405_("NextTrailIndex", nextTrailIndex);
        tag.m_128365_("TunnelPath", writePositions(tunnelPath));
        tag.m_128365_("TunnelBrokenBlocks", writePositions(tunnelBrokenBlocks));
        tag.m_128365_("Npcs", writeNpcs(npcUuids));
        tag.m_128365_("RequiredEscapeRoles", writeEnumNames(requiredEscapeRoles));
        tag.m_128365_("ActionFlags", writeEnumNames(actionFlags));
        CompoundTag timerTag = new CompoundTag(); timers.forEach(timerTag::m_128356_); tag.m_128365_("Timers", timerTag); return tag;
    }

    /**
     * Fills fields directly instead of going through the mutators, so no dirty hook runs. Missing
     * ids get fallbacks: a random session id, then the session id reused as the owner. Unknown
     * enum names fall back through each byName, unreadable list entries are skipped, and the
     * revision is clamped to at least 0.
     */
    public static ChapterSession load(CompoundTag tag) {
        int dataVersion = tag.m_128451_("DataVersion"); UUID id = tag.m_128403_("SessionId") ? tag.m_128342_("SessionId") : UUID.randomUUID();
        UUID owner = tag.m_128403_("OwnerId") ? tag.m_128342_("OwnerId") : id;
        ResourceLocation dimension = ResourceLocation.m_135820_(tag.m_128461_("Dimension")); if (dimension == null) dimension = OVERWORLD;
        ChapterSession session = new ChapterSession(id, owner, dimension, tag.m_128454_("StateEnteredTick"));
        session.state = ChapterState.byName(tag.m_128461_("State")); session.checkpoint = Checkpoint.byName(tag.m_128461_("Checkpoint"));
        session.bingoChoice = BingoChoice.byName(tag.m_128461_("BingoChoice"));
        session.bingoIntroPhase = BingoIntroPhase.byName(tag.m_128461_("BingoIntroPhase"));
        session.storyPromptPhase = StoryPromptPhase.byName(tag.m_128461_("StoryPromptPhase"));
        session.blueyForm = BlueyForm.byName(tag.m_128461_("BlueyForm")); session.banditOutcome = BanditOutcome.byName(tag.m_128461_("BanditOutcome"));
        session.stateRevision = Math.max(0, tag.m_128451_("StateRevision"));
        // The owner is added after the saved members, so it is present even if the saved list left
        // it out.
        session.members.clear(); session.members.addAll(readUuids(tag.m_128437_("Members", 10))); session.members.add(owner);
        session.homeAnchor = readPos(tag, "HomeAnchor"); session.homeBedFoot = readPos(tag, "HomeBedFoot"); session.homeInterior = readPos(tag, "HomeInterior");
        session.banditAnchor = readPos(tag, "BanditAnchor"); session.breachAnchor = readPos(tag, "BreachAnchor");
        session.tunnelEntrance = readPos(tag, "TunnelEntrance"); session.tunnelExit = readPos(tag, "TunnelExit");
        session.guestBeds.addAll(readPositions(tag.m_128437_("GuestBeds", 4)));
        session.trail.addAll(readPositions(tag.m_128437_("Trail", 4)));
        session.trailPath.addAll(readPositions(tag.m_128437_("TrailPath", 4)));
        // Clamped only after trail is loaded, because the bound is trail.size(); a saved 7 with a
        // three-point trail becomes 3.
        session.nextTrailIndex = Math.max(0, Math.min(tag.m_128451_("NextTrailIndex"), session.trail.size()));
        session.tunnelPath.addAll(readPositions(tag.m_128437_("TunnelPath", 4)));
        session.tunnelBrokenBlocks.addAll(readPositions(tag.m_128437_("TunnelBrokenBlocks", 4)));
        readNpcs(tag.m_128437_("Npcs", 10), session.npcUuids);
        session.requiredEscapeRoles.clear();
        for (String roleName : readStrings(tag.m_128437_("RequiredEscapeRoles", 8)))
            NpcRole.tryParse(roleName).ifPresent(session.requiredEscapeRoles::add);
        // An empty or wholly unrecognised list falls back to the default pair.
        if (session.requiredEscapeRoles.isEmpty()) {
            session.requiredEscapeRoles.add(NpcRole.BINGO);
            session.requiredEscapeRoles.add(NpcRole.MUFFIN);
        }
        for (String flagName : readStrings(tag.m_128437_("ActionFlags", 8))) ActionFlag.tryParse(flagName).ifPresent(session.actionFlags::add);
        CompoundTag timers = tag.m_128469_("Timers");
        // Only keys that pass the m_128425_ check are kept as timers; the rest are dropped.
        for (String key : timers.m_128431_()) if (timers.m_128425_(key, 4)) session.timers.put(key, timers.m_128454_(key));
        // Migration steps run from the newest threshold to the oldest, and each step applies to
        // every older tag. For example, a version 6 tag passes the <10, <9, <8 and <7 steps but
        // not <5 or <4.
        if (dataVersion < 10) {
            session.timers.keySet().removeIf(key -> key.startsWith("gore.refuge.")
                    || key.startsWith("gore.patrol.")
                    || key.equals("chapter.complete.cue.sent"));
        }
        if (dataVersion < 9) {
            session.timers.keySet().removeIf(key -> key.startsWith("accepted.exit")
                    || key.startsWith("family.arrival.") || key.startsWith("family.entry.")
                    || key.equals("chase.audio.refuge_stopped") || key.equals("ambient.next"));
        }
        if (dataVersion < 8) {
            session.timers.keySet().removeIf(key -> key.startsWith("bingo.arrival.")
                    || key.startsWith("family.arrival.") || key.startsWith("family.entry.")
                    || key.startsWith("gore.refuge.") || key.startsWith("gore.patrol.")
                    || key.startsWith("escape.family.jumped.")
                    || key.startsWith("escape.family.drop.recover.")
                    || key.equals("escape.family.muffin.jump.ready"));
        }
        // Tags older than 7 also lose the breach anchor, along with their breach and chase timers.
        if (dataVersion < 7) {
            session.timers.keySet().removeIf(key -> key.startsWith("breach.") || key.startsWith("chase."));
            session.breachAnchor = null;
        }
        // Relies on ChapterState declaration order: any state at or after CHASE_HOME is treated as
        // past the bandit, so the bandit is marked DEAD and no longer required to escape.
        if (dataVersion < 5 && session.state.ordinal() >= ChapterState.CHASE_HOME.ordinal()) {
            session.banditOutcome = BanditOutcome.DEAD;
            session.requiredEscapeRoles.remove(NpcRole.BANDIT);
        }
        // For the four states with story prompts, the same ones named as expectedState in
        // StoryPromptPhase, the pending prompt is cleared and dialogue restarts. The index is set
        // to 0 and the next-dialogue tick to stateEnteredTick, which timerElapsed reports as due
        // at any later tick.
        if (dataVersion < 4) {
            boolean promptState = session.state == ChapterState.FAMILY_INTRO
                    || session.state == ChapterState.BINGO_SEARCH_REQUEST
                    || session.state == ChapterState.BANDIT_WARNING
                    || session.state == ChapterState.GORE_BREACH;
            if (promptState) {
                session.storyPromptPhase = StoryPromptPhase.NONE;
                session.timers.put("dialogue.index", 0L);
                session.timers.put("dialogue.next", session.stateEnteredTick);
                session.timers.keySet().removeIf(key -> key.startsWith("story.prompt.answered."));
            }
        }
        return session;
    }

    private static BlockPos immutable(BlockPos pos) { return pos == null ? null : pos.m_7949_(); }
    /**
     * Positions are stored as one long from m_121878_ and read back with m_122022_; readPos
     * returns null when the key fails the m_128425_ check.
     */
    private static void putPos(CompoundTag tag, String key, BlockPos pos) { if (pos != null) tag.m_128356_(key, pos.m_121878_()); }
    private static BlockPos readPos(CompoundTag tag, String key) { return tag.m_128425_(key, 4) ? BlockPos.m_122022_(tag.m_128454_(key)) : null; }
    private static ListTag writePositions(Collection<BlockPos> positions) { var list = new ListTag(); positions.forEach(pos -> list.add(LongTag.m_128882_(pos.m_121878_()))); return list; }
    /**
     * Elements that are not LongTag are skipped instead of failing the load.
     */
    private static List<BlockPos> readPositions(ListTag list) { List<BlockPos> out = new ArrayList<>(list.size()); for (int i = 0; i < list.size(); i++) if (list.get(i) instanceof LongTag value) out.add(BlockPos.m_122022_(value.m_7046_())); return out; }
    private static ListTag writeUuids(Collection<UUID> ids) { var list = new ListTag(); for (UUID id : ids) { CompoundTag entry = new CompoundTag(); entry.m_128362_("Id", id); list.add(entry); } return list; }
    /**
     * Entries without an Id are skipped; the result keeps list order and drops duplicates.
     */
    private static Set<UUID> readUuids(ListTag list) { Set<UUID> out = new LinkedHashSet<>(); for (int i = 0; i < list.size(); i++) { CompoundTag entry = list.m_128728_(i); if (entry.m_128403_("Id")) out.add(entry.m_128342_("Id")); } return out; }
    private static ListTag writeNpcs(Map<NpcRole, UUID> entries) { var list = new ListTag(); entries.forEach((role, id) -> { CompoundTag entry = new CompoundTag(); entry.m_128359_("Role", role.name()); entry.m_128362_("Id", id); list.add(entry); }); return list; }
    /**
     * Each entry needs an Id and a known role, and a later entry for the same role overwrites an
     * earlier one.
     */
    private static void readNpcs(ListTag list, Map<NpcRole, UUID> out) { for (int i = 0; i < list.size(); i++) { CompoundTag entry = list.m_128728_(i); if (entry.m_128403_("Id")) NpcRole.tryParse(entry.m_128461_("Role")).ifPresent(role -> out.put(role, entry.m_128342_("Id"))); } }
    private static ListTag writeEnumNames(Collection<? extends Enum<?>> values) { var list = new ListTag(); values.forEach(value -> list.add(StringTag.m_129297_(value.name()))); return list; }
    private static List<String> readStrings(ListTag list) { List<String> out = new ArrayList<>(list.size()); for (int i = 0; i < list.size(); i++) out.add(list.m_128778_(i)); return out; }
}
