/*
 * Runs a story chapter on the server as a state machine kept in ChapterSession objects from the
 * overworld's saved data. On each server tick, a session whose dimension is loaded and has members
 * there gets a scene leader, a day or night clock and the tick method of its ChapterState. Hooks
 * for beds, answers, choices, login, logout and dimension changes advance or resend the same
 * session. Progress lives in the session's named timers, flags and npc ids: a step sets a timer
 * once and acts when it elapses. Story entities carry the session id in persistent data.
 * jumpToRecordingEvent stages any event in a fresh session and rolls back on failure.
 */
package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.CinematicPacket;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.network.OpenBingoQuestionPacket;
import com.zenvitix.modbluey.network.OpenChoicePacket;
import com.zenvitix.modbluey.network.QuestSnapshotPacket;
import com.zenvitix.modbluey.quest.ChapterSession.ActionFlag;
import com.zenvitix.modbluey.quest.ChapterSession.BanditOutcome;
import com.zenvitix.modbluey.quest.ChapterSession.BingoChoice;
import com.zenvitix.modbluey.quest.ChapterSession.BingoIntroPhase;
import com.zenvitix.modbluey.quest.ChapterSession.BlueyForm;
import com.zenvitix.modbluey.quest.ChapterSession.Checkpoint;
import com.zenvitix.modbluey.quest.ChapterSession.NpcRole;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.registry.ModItems;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.DialogueLine;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

public final class ChapterManager {
    private static final int HOME_RADIUS = 16;
    /**
     * Guest beds, not counting the home bed, that must exist before GUEST_BEDS hands over to
     * FAMILY_ARRIVAL. It is also the target in that state's snapshot, where the shown count is
     * capped at it.
     */
    private static final int REQUIRED_GUEST_BEDS = 3;
    /**
     * Minimum number of broken blocks that validateTunnel needs before the dig counts as done.
     * Only blocks strictly below the home anchor and within DOWNWARD_TUNNEL_RADIUS of it count.
     */
    private static final int REQUIRED_TUNNEL_BLOCKS = 8;
    /**
     * Blocks the player, or a recording tunnel's exit, must stand below the home anchor. With the
     * anchor at y 64, the player has to reach y 56 or lower.
     */
    private static final int REQUIRED_TUNNEL_DEPTH = 8;
    /**
     * Horizontal radius for broken blocks that count as tunnel progress. It is compared squared,
     * so a block up to 12 blocks across (144 squared) from the anchor column still counts.
     */
    private static final int DOWNWARD_TUNNEL_RADIUS = 12;
    /**
     * Radius of the raid circle in applyRefugeDamage. Columns with x² + z² above 324, its square,
     * are skipped.
     */
    private static final int REFUGE_RAID_RADIUS = 18;
    /**
     * Cap on ordinary blocks a single raid may break. Beds are destroyed in a separate pass that
     * does not use up this budget.
     */
    private static final int REFUGE_RAID_MAX_REMOVED = 900;
    /**
     * Squared distance of 3.5 blocks. During CHASE_HOME, a player this close to the waiting Bingo
     * ends the chase and starts GORE_BREACH.
     */
    private static final double CHASE_BINGO_RESCUE_DISTANCE_SQR = 12.25D;
    /**
     * Squared distance of 12 blocks. A player this close to the waiting Bingo during the chase
     * makes the gore character stop chasing and patrol outside the refuge instead.
     */
    private static final double CHASE_REFUGE_CAPTURE_DISTANCE_SQR = 144.0D;
    private static final double BINGO_DOOR_ARRIVAL_DISTANCE_SQR = 2.25D;
    /**
     * Ticks between the door knock and the move from BINGO_ARRIVAL to BINGO_INTRO.
     */
    private static final int BINGO_DOOR_KNOCK_DURATION_TICKS = 64;
    /**
     * Replay interval of the chase loop in tickAmbient. It is shared by CHASE_HOME, GORE_BREACH,
     * DIG_TUNNEL and ESCORT_TUNNEL, so the loop carries on across those states without restarting.
     */
    private static final int CHASE_AUDIO_DURATION_TICKS = 748;
    /**
     * Replay interval of the ambient loop played while the session waits in WAIT_DAWN.
     */
    private static final int TUNNEL_AUDIO_DURATION_TICKS = 528;
    /**
     * Duration sent with the refuge_collapse cinematic when the player first climbs out in EMERGE.
     */
    private static final int REFUGE_COLLAPSE_DURATION_TICKS = 200;
    /**
     * Ticks the session stays in AFTERMATH, counted from entering the state, before rewards are
     * flagged and COMPLETE begins.
     */
    private static final int AFTERMATH_OBSERVATION_TICKS = 400;
    /**
     * Duration sent with each member's chapter_complete cinematic.
     */
    private static final int CHAPTER_COMPLETE_TITLE_TICKS = 100;
    /**
     * Markers in a finished trail. createTrailAndBandit fails unless exactly this many marker
     * entities are in place.
     */
    private static final int TRAIL_POINT_COUNT = 36;
    private static final int TRAIL_ORIGIN_RADIUS = 12;
    /**
     * Steps in the trail path. TRAIL_MARKER_GAPS of 4, 4 and 3 repeat twelve times, adding up to
     * 12 × 11 = 132. So the thirty-sixth marker lands exactly on the last path cell, where the
     * bandit stands.
     */
    private static final int TRAIL_PATH_BLOCKS = 132;
    /**
     * Cells in a complete trail path: the origin plus one cell per step.
     */
    private static final int TRAIL_PATH_SIZE = TRAIL_PATH_BLOCKS + 1;
    /**
     * Horizontal distance range from home to the bandit. isBanditHomeDistanceValid checks the same
     * range with the squared literals 10,000 and 13,225.
     */
    private static final int BANDIT_HOME_DISTANCE_MIN = 100;
    private static final int BANDIT_HOME_DISTANCE_MAX = 115;
    /**
     * Radius of the disc around the bandit anchor that is checked for open ground. The disc of x²
     * + z² ≤ 9 holds 29 columns.
     */
    private static final int BANDIT_ENCOUNTER_CLEARANCE_RADIUS = 3;
    /**
     * Open columns, out of the 29 in that disc, needed for a bandit site to count. Roughly two
     * thirds of the clearing must be level, dry land under open sky.
     */
    private static final int BANDIT_ENCOUNTER_MIN_OPEN_COLUMNS = 20;
    /**
     * Node budget for the breadth-first fallback in findDryLandPath. When the budget runs out,
     * every column it reached is reserved, so later origins inside that region are skipped.
     */
    private static final int TRAIL_BFS_NODE_BUDGET = 100000;
    /**
     * Number of headings the guided search tries, one per eighth of a turn.
     */
    private static final int TRAIL_GUIDED_ATTEMPTS = 8;
    /**
     * Budget for one heading's depth-first search, shared through an int array. It counts every
     * extension step, including ones later backtracked.
     */
    private static final int TRAIL_GUIDED_NODE_BUDGET = 3000;
    /**
     * Delay before a failed trail setup is tried again; it is stored in the trail.setup.retry
     * timer.
     */
    private static final long TRAIL_RETRY_TICKS = 100L;
    /**
     * Path steps between consecutive markers, used in a repeating cycle. Marker i sits at the
     * running total, so the first three markers are on path cells 4, 8 and 11.
     */
    private static final int[] TRAIL_MARKER_GAPS = { 4, 4, 3 };
    /**
     * Fixed order of the four horizontal directions. Several searches start at a seeded index into
     * it, so different sessions try the directions in different orders.
     */
    private static final Direction[] TRAIL_DIRECTIONS = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };
    /**
     * Ticks before the patrol moves on to the next waypoint even if the current one was not
     * reached.
     */
    private static final int GORE_HOME_RUN_WAYPOINT_TICKS = 100;
    /**
     * Minimum ticks between attempts to give the gore character a new exterior path.
     */
    private static final long GORE_PATROL_REPATH_TICKS = 20L;
    /**
     * Interval at which patrol progress is measured against the last stored position.
     */
    private static final long GORE_PATROL_PROGRESS_CHECK_TICKS = 30L;
    /**
     * Grace period, after a stuck patrol is detected, before the gore character is teleported to a
     * safe exterior spot.
     */
    private static final long GORE_PATROL_RECOVERY_TICKS = 60L;
    /**
     * Squared horizontal movement of one block that counts as progress between two checks.
     */
    private static final double GORE_PATROL_MIN_PROGRESS_SQR = 1.0D;
    /**
     * Eight x/z offsets from the home centre, each about 11.7 blocks away (10² + 6² = 136). They
     * are ordered so that stepping the index walks around the refuge. exteriorPatrolWaypoint snaps
     * each one to safe ground.
     */
    private static final int[][] GORE_HOME_RUN_OFFSETS = {
            {-10, -6}, {-6, -10}, {6, -10}, {10, -6},
            {10, 6}, {6, 10}, {-6, 10}, {-10, 6}
    };
    /**
     * Squared band, 7 to 20 blocks, within which an exterior spot for the gore character must lie
     * horizontally from the home centre.
     */
    private static final double GORE_EXTERIOR_MIN_DISTANCE_SQR = 49.0D;
    private static final double GORE_EXTERIOR_MAX_DISTANCE_SQR = 400.0D;
    /**
     * Squared distance of 7 blocks. The player must be this close to Bingo for the refuge dialogue
     * and its prompts to advance.
     */
    private static final double REFUGE_BINGO_INTERACTION_DISTANCE_SQR = 49.0D;
    /**
     * Presence-only timer set when Bingo and Muffin start following the player out of the refuge.
     */
    private static final String ESCAPE_FAMILY_FOLLOWING_TIMER = "escape.family.following";
    /**
     * Timer value written when a prompt is answered. Only the presence of that timer is read
     * afterwards.
     */
    private static final long NEVER = Long.MAX_VALUE;
    /**
     * Persistent-data keys written on spawned story characters and markers: the owning session id,
     * the NpcRole name, and a marker's trail index.
     */
    private static final String ENTITY_SESSION = "BlueyStorySession";
    private static final String ENTITY_ROLE = "BlueyStoryRole";
    private static final String TRAIL_INDEX = "BlueyTrailIndex";
    /**
     * Digest of the last quest snapshot sent to each player, so the periodic sends skip unchanged
     * data. It lives only in memory and is cleared on login, logout, resync and dimension change.
     */
    private static final Map<UUID, Integer> LAST_SNAPSHOT = new HashMap<>();
    /**
     * Ambient loop playing for each session. When the state changes, the old loop can be stopped
     * on every online member before the new one starts.
     */
    private static final Map<UUID, ResourceLocation> LAST_AMBIENT_SOUND = new HashMap<>();
    /**
     * Game tick of the last trail audit in FIND_BANDIT, per session. removeGoreAndTrail and the
     * recording paths drop the entry, so the next FIND_BANDIT tick audits at once.
     */
    private static final Map<UUID, Long> LAST_LAND_AUDIT = new HashMap<>();
    // Jugador que guía la escena actual, por id de sesión.
    private static final Map<UUID, UUID> SCENE_LEADERS = new HashMap<>();
    /**
     * Timers of the bandit-attack sequence. They are cleared when a recording session starts, so
     * no scheduled bite or scream can fire from an earlier run.
     */
    private static final List<String> ATTACK_TIMER_KEYS = List.of(
            "attack.bandit.devoured_scream", "attack.bandit.scream.1",
            "attack.bite.1", "attack.chew.1", "attack.bandit.scream.2",
            "attack.bite.2", "attack.extra.voice", "attack.chew.2",
            "attack.bite.3", "attack.bandit.death_gasp", "attack.finish");
    /**
     * Timers of the chase swipes and screams. They are cleared whenever the gore character
     * switches to the refuge patrol, so a swipe already scheduled cannot land afterwards.
     */
    private static final List<String> CHASE_ACTION_TIMER_KEYS = List.of(
            "chase.hit", "chase.whoosh", "chase.swipe.finish",
            "chase.swipe.cooldown", "chase.recover", "chase.scream.next", "chase.scream.index");
    /**
     * Breach timers that no method here sets. They are cleared on every breach and patrol tick, so
     * values held in a saved session cannot act.
     */
    private static final List<String> LEGACY_BREACH_TIMER_KEYS = List.of(
            "breach.staged", "breach.whoosh", "breach.impact", "breach.finish");
    /**
     * Dialogue scripts played by dialogue or interactiveDialogue. Each step keeps the next line
     * waiting for the line's length plus six ticks.
     */
    private static final List<DialogueStep> BINGO_ACCEPTED = List.of(step(DialogueCatalog.BINGO_05));
    /**
     * The two overlap steps advance after only 2 ticks. BINGO_11A, MUFFIN_11B and BLUEY_11C
     * therefore start within 4 ticks of one another and play over each other.
     */
    private static final List<DialogueStep> FAMILY_INTRO = List.of(
            step(DialogueCatalog.BINGO_06), step(DialogueCatalog.BLUEY_07),
            step(DialogueCatalog.BINGO_08), step(DialogueCatalog.MUFFIN_09),
            step(DialogueCatalog.MUFFIN_10), overlap(DialogueCatalog.BINGO_11A),
            overlap(DialogueCatalog.MUFFIN_11B), step(DialogueCatalog.BLUEY_11C),
            step(DialogueCatalog.BINGO_12));
    private static final List<DialogueStep> SEARCH_REQUEST = List.of(
            step(DialogueCatalog.BINGO_13), step(DialogueCatalog.BINGO_14), step(DialogueCatalog.BINGO_15));
    private static final List<DialogueStep> BANDIT_WARNING = List.of(
            step(DialogueCatalog.BANDIT_16), step(DialogueCatalog.BANDIT_17), step(DialogueCatalog.BANDIT_18));
    private static final List<DialogueStep> GORE_REVEAL = List.of(step(DialogueCatalog.BLUEY_MALDITA_19));
    private static final List<DialogueStep> BANDIT_ATTACK = List.of(step(DialogueCatalog.BLUEY_MALDITA_20));
    private static final List<DialogueStep> REFUGE_DIALOGUE = List.of(
            step(DialogueCatalog.BINGO_21), step(DialogueCatalog.BINGO_22),
            step(DialogueCatalog.BINGO_23), step(DialogueCatalog.BINGO_24),
            step(DialogueCatalog.BINGO_25));
    /**
     * Prompts keyed by dialogue index, asked before the step at that index plays.
     * FAMILY_HOUSE_REPLY comes after MUFFIN_10. Index 9 equals the script length, so
     * FAMILY_ALLOW_ENTRY is asked after the last line and must be answered before the intro can
     * end.
     */
    private static final Map<Integer, ChapterSession.StoryPromptPhase> FAMILY_PROMPTS = Map.of(
            5, ChapterSession.StoryPromptPhase.FAMILY_HOUSE_REPLY,
            9, ChapterSession.StoryPromptPhase.FAMILY_ALLOW_ENTRY);
    /**
     * SEARCH_READY is asked before BINGO_14 and SEARCH_DIRECTION before BINGO_15.
     */
    private static final Map<Integer, ChapterSession.StoryPromptPhase> SEARCH_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.SEARCH_READY,
            2, ChapterSession.StoryPromptPhase.SEARCH_DIRECTION);
    /**
     * BANDIT_REASON is asked before BANDIT_17 and BANDIT_BLUEY before BANDIT_18.
     */
    private static final Map<Integer, ChapterSession.StoryPromptPhase> BANDIT_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.BANDIT_REASON,
            2, ChapterSession.StoryPromptPhase.BANDIT_BLUEY);
    /**
     * Prompts come before BINGO_22, BINGO_24 and BINGO_25. Index 5 equals the script length, so
     * REFUGE_BANDIT is asked after BINGO_25, and digging only starts once it is answered.
     */
    private static final Map<Integer, ChapterSession.StoryPromptPhase> REFUGE_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.REFUGE_STATUS,
            3, ChapterSession.StoryPromptPhase.REFUGE_BLUEY,
            4, ChapterSession.StoryPromptPhase.REFUGE_DANGER,
            5, ChapterSession.StoryPromptPhase.REFUGE_BANDIT);

    private ChapterManager() {
    }

    /**
     * Server-tick entry point. Sessions come from the overworld's saved data even when their story
     * runs in another dimension. Each one is resolved to its own level before anything runs.
     */
    public static void tick(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) {
            return;
        }
        ChapterSavedData data = ChapterSavedData.get(overworld);
        // Iterates over a copy, so sessions added or removed during this pass do not disturb the
        // loop.
        for (ChapterSession session : List.copyOf(data.sessions())) {
            ServerLevel level = server.m_129880_(ResourceKey.m_135785_(
                    Registries.f_256858_, session.dimensionId()));
            if (level == null) {
                continue;
            }
            // Only members standing in the session's dimension drive the story. A session with
            // none there does nothing this tick.
            List<ServerPlayer> members = activeMembersInDimension(server, session);
            if (members.isEmpty()) {
                continue;
            }
            // Picks the player that the per-state logic, sounds and cinematics follow this tick;
            // see resolveSceneLeader.
            ServerPlayer leader = resolveSceneLeader(level, session, members);
            if (leader == null) {
                continue;
            }
            long now = level.m_46467_();
            // Expired talking flags are cleared before the state runs. Characters whose line has
            // ended are then already idle when this tick's logic looks at them.
            finishExpiredTalking(level, session, now);
            // Once Bandit is marked dead, any bandit entity still tracked by the session is
            // removed on every tick.
            if (session.banditOutcome() == ChapterSession.BanditOutcome.DEAD) {
                discardBandit(level, session);
            }
            // Relies on ChapterState order: SAFE_HOME to GUEST_BEDS pin the clock to day,
            // FAMILY_ARRIVAL to ESCORT_TUNNEL pin it to night, and other states let time run.
            if (holdsDay(session.state())) {
                holdDay(level);
            } else if (holdsNight(session.state())) {
                holdNight(level);
            }
            tickAmbient(level, leader, session, now);
            tickState(level, leader, session, now);
            faceTalkingFamilyAtPlayer(level, leader, session);
            // Unforced snapshot every 10 server ticks. sendSnapshotTo drops it for any player
            // whose last digest matches.
            if (server.m_129921_() % 10 == 0) {
                sendSnapshot(leader, session, false);
            }
        }
    }

    /**
     * Per-player hook, separate from the session tick; it only updates the player's dynamic light.
     */
    public static void playerTick(ServerPlayer player) {
        DynamicLightManager.tick(player);
    }

    /**
     * Bed placement hook. In SAFE_HOME the first bed becomes the home: anchor and bed foot are its
     * foot cell, the interior is the player's block, and Bingo's arrival begins. In GUEST_BEDS,
     * other beds within 20 blocks count as guest beds.
     */
    public static void placed(ServerPlayer player, BlockPos pos, BlockState state) {
        if (!(state.m_60734_() instanceof BedBlock)) {
            return;
        }
        // sessionFor also adds the player to the global session's members.
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !player.m_9236_().m_46472_()
                .m_135782_().equals(session.dimensionId())) {
            return;
        }
        // Either half of the bed resolves to its foot cell, so a bed is identified by one position
        // whichever half the event reports.
        BlockPos foot = bedFoot(pos, state);
        long now = player.m_9236_().m_46467_();
        if (session.state() == ChapterState.SAFE_HOME) {
            session.setHome(session.dimensionId(), foot, foot, player.m_20183_());
            // move fails when the session is no longer in SAFE_HOME. The clock hold, cinematic and
            // snapshot therefore only go out on the real transition.
            if (move(session, ChapterState.SAFE_HOME, ChapterState.BINGO_ARRIVAL, now,
                    ChapterSession.Checkpoint.HOME)) {
                holdDay(player.m_284548_());
                sendCinematic(player, "bingo_arrival", 100);
                sendSnapshot(player, session, true);
            }
            return;
        }
        // The home bed itself never counts as a guest bed.
        if (session.state() == ChapterState.GUEST_BEDS && !foot.equals(session.homeBedFoot())) {
            if (withinHome(session, foot, 20)) {
                session.addGuestBed(foot);
            }
            // Sent even when the bed lies beyond the 20-block radius, so the client always shows
            // the current count.
            sendSnapshot(player, session, true);
        }
    }

    /**
     * Block-break hook used for two counters: guest beds in GUEST_BEDS and tunnel digging in
     * DIG_TUNNEL.
     */
    public static void broken(ServerPlayer player, BlockPos pos, BlockState state) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !player.m_9236_().m_46472_()
                .m_135782_().equals(session.dimensionId())) {
            return;
        }
        if (state.m_60734_() instanceof BedBlock && session.state() == ChapterState.GUEST_BEDS) {
            // The broken half is resolved to its foot so it matches the entry that addGuestBed
            // stored.
            session.removeGuestBed(bedFoot(pos, state));
            sendSnapshot(player, session, true);
        }
        // A break is recorded when it lies within 48 blocks (2,304 squared) of the anchor and no
        // more than 3 above it. Only blocks strictly below the anchor later count as progress.
        if (session.state() == ChapterState.DIG_TUNNEL && withinHome(session, pos, 48)
                && session.homeAnchor() != null && pos.m_123342_() <= session.homeAnchor()
                        .m_123342_() + 3) {
            session.addTunnelBrokenBlock(pos);
            // Checked on every recorded break, so the state can move to WAIT_DAWN the moment the
            // last qualifying block goes.
            validateTunnel(player.m_284548_(), player, session, player.m_9236_().m_46467_());
            sendSnapshot(player, session, true);
        }
    }

    /**
     * Answer from the question screen. The packet carries the session id, the revision the screen
     * was opened for and a phase name. A mismatch on any of them drops the answer, so replies to
     * an outdated screen have no effect.
     */
    public static void handleBingoQuestion(ServerPlayer player, UUID sessionId, int revision,
            String phaseName) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !session.sessionId().equals(sessionId)
                || !player.m_9236_().m_46472_().m_135782_()
                        .equals(session.dimensionId())
                || session.stateRevision() != revision) {
            return;
        }
        ServerLevel level = player.m_284548_();
        long now = level.m_46467_();
        // During BINGO_INTRO the answer picks Bingo's next spoken reply; in other states it clears
        // a pending story prompt.
        if (session.state() == ChapterState.BINGO_INTRO) {
            ChapterSession.BingoIntroPhase phase =
                    ChapterSession.BingoIntroPhase.byName(phaseName);
            // The phase must be the one now awaiting an answer, so a second answer to the same
            // question, from another member or a repeated packet, is ignored.
            if (!phase.isQuestion() || session.bingoIntroPhase() != phase) {
                return;
            }
            // Bingo is respawned near the answering player if the entity is gone, so the reply has
            // a speaker.
            ensureNpc(level, session, ChapterSession.NpcRole.BINGO, nearPlayer(player, 2, 1));
            switch (phase) {
                case ASK_WHAT_HAPPENED -> beginBingoReply(level, player, session, now,
                        DialogueCatalog.BINGO_02, ChapterSession.BingoIntroPhase.FAMILY_LINE_PLAYING);
                case ASK_MOTHER -> beginBingoReply(level, player, session, now,
                        DialogueCatalog.BINGO_03, ChapterSession.BingoIntroPhase.MOTHER_LINE_PLAYING);
                case ASK_FATHER -> beginBingoReply(level, player, session, now,
                        DialogueCatalog.BINGO_04, ChapterSession.BingoIntroPhase.FATHER_LINE_PLAYING);
                default -> {
                }
            }
            sendCinematic(player, "dialogue_close", 0);
            sendSnapshot(player, session, true);
            return;
        }
        ChapterSession.StoryPromptPhase phase =
                ChapterSession.StoryPromptPhase.byName(phaseName);
        // Only a pending prompt that belongs to the current state and is the one open now is
        // accepted.
        if (!phase.isPending() || phase.expectedState() != session.state()
                || session.storyPromptPhase() != phase) {
            return;
        }
        sendCinematic(player, "dialogue_close", 0);
        // Marks this prompt answered. interactiveDialogue checks this timer, so the prompt at this
        // dialogue index is not asked again and the script moves on.
        session.setTimer(promptAnsweredTimer(phase), NEVER);
        // Stops the breach-state reminder from reopening the prompt that was just answered.
        session.clearTimer("refuge.prompt.reminder");
        session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
        // Lets the next line start on the following tick instead of waiting out the previous
        // step's delay.
        session.setTimer("dialogue.next", now + 1L);
        sendSnapshot(player, session, true);
    }

    /**
     * Answer to Bingo's yes/no request. It is only accepted in BINGO_CHOICE, for the current
     * session and revision.
     */
    public static void handleChoice(ServerPlayer player, UUID sessionId, int revision,
            boolean accepted) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !session.sessionId().equals(sessionId)
                || !player.m_9236_().m_46472_().m_135782_()
                        .equals(session.dimensionId())
                || session.state() != ChapterState.BINGO_CHOICE
                || session.stateRevision() != revision) {
            return;
        }
        long now = player.m_9236_().m_46467_();
        StoryCharacterEntity bingo = actor(player.m_284548_(), session, ChapterSession.NpcRole.BINGO);
        sendCinematic(player, "dialogue_close", 0);
        if (accepted) {
            session.setBingoChoice(ChapterSession.BingoChoice.YES);
            if (bingo != null) {
                bingo.playAnimation("accepted_happy");
            }
            // Acceptance starts BINGO_ACCEPTED_EXIT, where Bingo says BINGO_05 and then walks off.
            // The cinematic lasts exactly as long as that line.
            move(session, ChapterState.BINGO_CHOICE, ChapterState.BINGO_ACCEPTED_EXIT, now, null);
            sendCinematic(player, "bingo_accepted", DialogueCatalog.BINGO_05.durationTicks());
        } else {
            session.setBingoChoice(ChapterSession.BingoChoice.NO);
            if (bingo != null) {
                bingo.playAnimation("rejected_sad");
            }
            move(session, ChapterState.BINGO_CHOICE, ChapterState.BINGO_DECLINED, now, null);
            // On refusal Bingo leaves after 80 ticks and the request repeats after 1,200 ticks;
            // tickDeclined reads both timers.
            session.setTimer("declined.exit", now + 80L);
            session.setTimer("declined.retry", now + 1200L);
            sendCinematic(player, "bingo_declined", 80);
        }
        sendSnapshot(player, session, true);
    }

    /**
     * Login hook. It adds the player to the global session, creating the session if needed. When
     * nobody else from the session is online, it also resets scene state that was mid-flight when
     * the last player left.
     */
    public static void login(ServerPlayer player) {
        // getOrCreateGlobal receives the player's id, dimension and game time, for use if the
        // session has to be created.
        ChapterSession session = ChapterSavedData.get(player.m_284548_())
                .getOrCreateGlobal(player.m_20148_(), player.m_9236_().m_46472_()
                        .m_135782_(), player.m_9236_().m_46467_());
        session.addMember(player.m_20148_());
        boolean otherBlueyOnline = onlineMembers(player.m_20194_(), session).stream()
                .anyMatch(other -> !other.m_20148_().equals(player.m_20148_()));
        // A fresh session moves to SAFE_HOME immediately instead of waiting for the next tick.
        if (session.state() == ChapterState.NOT_STARTED) {
            move(session, ChapterState.NOT_STARTED, ChapterState.SAFE_HOME,
                    player.m_9236_().m_46467_(), null);
        }
        // Clears this player's completion marker, so the chapter_complete cue below is sent again
        // on this login.
        if (session.state() == ChapterState.COMPLETE) {
            session.clearTimer(completionCueKey(player));
        }
        // With nobody else present the arrival timers are cleared, so Bingo knocks again.
        if (!otherBlueyOnline && session.state() == ChapterState.BINGO_ARRIVAL) {
            session.clearTimer("bingo.arrival.knocked");
            session.clearTimer("bingo.arrival.ready");
        }
        if (!otherBlueyOnline) {
            stopAllTalking(player.m_20194_(), session);
            if (session.state() == ChapterState.BINGO_INTRO) {
                // A reply that was playing is rewound to its question so it can be answered again;
                // see recoverBingoIntroAfterLogin.
                recoverBingoIntroAfterLogin(session);
            } else if (isInteractiveStoryState(session.state())) {
                // In prompt states a pending prompt is kept, unless it was left over from another
                // state.
                if (session.storyPromptPhase().isPending()
                        && session.storyPromptPhase().expectedState() != session.state()) {
                    session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
                }
            } else {
                if (session.state() != ChapterState.BINGO_ACCEPTED_EXIT
                        || session.timer("accepted.exit.started").isEmpty()) {
                    if (session.state().isCinematic()) {
                        restartDialogue(session, player.m_9236_().m_46467_() + 10L);
                    }
                }
            }
        }
        // Drops the cached digest, so later unforced snapshots are compared against the one sent
        // here.
        LAST_SNAPSHOT.remove(player.m_20148_());
        sendSnapshotTo(player, session, true);
        ensureFlashlightFor(player, session);
        // Reopens whichever choice, question or prompt is waiting for an answer.
        openPendingForPlayer(player, session);
        if (session.state() == ChapterState.COMPLETE) {
            queueChapterCompletion(player, session);
        }
    }

    /**
     * Logout hook. Talking is stopped and the ambient record dropped only when the last online
     * member leaves, so the next login starts the loop afresh. The scene leader slot is freed only
     * if this player held it.
     */
    public static void logout(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session != null) {
            boolean otherBlueyOnline = onlineMembers(player.m_20194_(), session).stream()
                    .anyMatch(other -> !other.m_20148_().equals(player.m_20148_()));
            if (!otherBlueyOnline) {
                stopAllTalking(player.m_20194_(), session);
                LAST_AMBIENT_SOUND.remove(session.sessionId());
            }
            if (player.m_20148_().equals(SCENE_LEADERS.get(session.sessionId()))) {
                SCENE_LEADERS.remove(session.sessionId());
            }
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        // Stops voice, hostile, ambient and block sounds on this player's client.
        stopStorySoundsFor(player);
        DynamicLightManager.clear(player);
    }

    /**
     * Full resend to one player: always the snapshot; then, only in the session's dimension, the
     * flashlight, any waiting question and the completion cue.
     */
    public static void resync(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null) {
            return;
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        sendSnapshotTo(player, session, true);
        if (player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId())) {
            ensureFlashlightFor(player, session);
            openPendingForPlayer(player, session);
            if (session.state() == ChapterState.COMPLETE) {
                queueChapterCompletion(player, session);
            }
        }
    }

    /**
     * Dimension-change hook. It closes any open dialogue and silences story sounds. It then
     * resyncs fully when the player enters the session's dimension, or sends only the snapshot
     * otherwise.
     */
    public static void changedDimension(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null) {
            return;
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new CinematicPacket("dialogue_close", 0));
        stopStorySoundsFor(player);
        if (player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId())) {
            resync(player);
        } else {
            sendSnapshotTo(player, session, true);
        }
    }

    /**
     * True while the player's session is in CHASE_HOME.
     */
    public static boolean isNonlethalGorePursuit(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        return session != null && session.state() == ChapterState.CHASE_HOME;
    }

    /**
     * True once a home exists and the state is a story step in progress, meaning anything except
     * NOT_STARTED, SAFE_HOME, EMERGE, AFTERMATH and COMPLETE.
     */
    public static boolean isChapterActive(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || session.homeAnchor() == null) {
            return false;
        }
        return switch (session.state()) {
            case NOT_STARTED, SAFE_HOME, EMERGE, AFTERMATH, COMPLETE -> false;
            default -> true;
        };
    }

    /**
     * A line plus the ticks from its start until the next step may begin; step and overlap build
     * these.
     */
    private record DialogueStep(DialogueLine line, int advanceTicks) {
    }

    /**
     * Both positions pass through m_7949_ on construction, so every stage holds them in that form. A
     * null position throws here, so a stage always holds two positions.
     */
    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        private BingoArrivalStage {
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    /**
     * Everything needed to put the player, the world clock and the replaced session's leader back
     * if a recording setup aborts. The leader is null when no session was replaced.
     */
    private record RecordingRollback(Vec3 position, float yaw, float pitch, long dayTime, UUID leader) {
    }

    /**
     * Stages a story event for recording. A new session is jumped straight to the event's state
     * and earlier outcomes are filled in. Then the world, characters and player are staged. Only
     * when everything succeeds is the replaced session's scene removed; any failure goes through
     * abortRecordingSetup and returns false.
     */
    public static boolean jumpToRecordingEvent(ServerPlayer player, RecordingEvent event) {
        if (player.m_20194_() == null || event == null) return false;
        ServerLevel level = player.m_284548_();
        ChapterSavedData data = ChapterSavedData.get(level);
        ChapterSession replaced = data.globalSession().orElse(null);
        // A replaced session in another dimension is refused, because its home and tunnel do not
        // exist in this level.
        if (replaced != null && !level.m_46472_().m_135782_().equals(replaced.dimensionId())) return false;

        // The replaced session's geometry is read before the new session exists, so the home,
        // tunnel and trail the player already has can be reused.
        BlockPos existingHome = replaced == null ? null : replaced.homeAnchor();
        BlockPos existingBedFoot = replaced == null ? null : replaced.homeBedFoot();
        BlockPos existingInterior = replaced == null ? null : replaced.homeInterior();
        BlockPos existingTunnelEntrance = replaced == null ? null : replaced.tunnelEntrance();
        BlockPos existingTunnelExit = replaced == null ? null : replaced.tunnelExit();
        BlockPos existingBreach = replaced == null ? null : replaced.breachAnchor();
        List<BlockPos> existingTunnelPath = replaced == null ? List.of() : List.copyOf(replaced.tunnelPath());
        List<BlockPos> existingTrail = replaced == null ? List.of() : List.copyOf(replaced.trail());
        List<BlockPos> existingTrailPath = replaced == null ? List.of() : List.copyOf(replaced.trailPath());
        BlockPos existingBanditAnchor = replaced == null ? null : replaced.banditAnchor();
        // Home falls back to ground near the player, then ground near the world spawn. With
        // neither, the jump fails before anything has changed.
        BlockPos home = existingHome != null ? existingHome : ground(level, player.m_20183_());
        if (home == null) home = ground(level, level.m_220360_());
        if (home == null) return false;

        // Captures what abortRecordingSetup must restore: player position and rotation, day time,
        // and the replaced session's leader.
        RecordingRollback rollback = new RecordingRollback(
                player.m_20182_(), player.m_146908_(), player.m_146909_(), level.m_46468_(),
                replaced == null ? null : SCENE_LEADERS.get(replaced.sessionId()));
        ChapterSession session = data.create(player.m_20148_(), level.m_46472_().m_135782_(), level.m_46467_());
        // Removes the replaced session's leader, or the new id when nothing was replaced, and
        // makes this player the new session's leader.
        SCENE_LEADERS.remove(replaced == null ? session.sessionId() : replaced.sessionId());
        SCENE_LEADERS.put(session.sessionId(), player.m_20148_());
        clearRecordingAttackTimers(session);
        // Bed foot and interior default to the home anchor when the replaced session had none.
        session.setHome(level.m_46472_().m_135782_(), home,
                existingBedFoot == null ? home : existingBedFoot,
                existingInterior == null ? home : existingInterior);
        // RecordingEvent numbers are compared as story order throughout this method; a stored
        // breach anchor is kept for events from GORE_BREACH on.
        if (event.number() >= RecordingEvent.GORE_BREACH.number() && existingBreach != null) {
            session.setBreachAnchor(existingBreach);
        }
        // Carries over the destruction flag, so ensureRefugeDestroyed does not damage an already
        // wrecked refuge a second time.
        if (replaced != null && replaced.hasFlag(ActionFlag.DESTRUCTION_APPLIED)) {
            session.markOnce(ActionFlag.DESTRUCTION_APPLIED);
        }
        // An existing trail is reused only for events from FIND_BANDIT to CHASE_HOME, and only if
        // it still passes every land check.
        if (event.number() >= RecordingEvent.FIND_BANDIT.number()
                && event.number() <= RecordingEvent.CHASE_HOME.number()
                && hasValidLandTrail(level, home, existingTrail, existingTrailPath, existingBanditAnchor)) {
            session.setTrail(existingTrail, existingTrailPath);
            session.setBanditAnchor(existingBanditAnchor);
        }
        // Calls transition directly instead of move, jumping from NOT_STARTED to the event's state
        // with the checkpoint that state would have recorded.
        session.transition(ChapterState.NOT_STARTED, event.state(), level.m_46467_(), recordingCheckpoint(event));
        // Fills in outcomes implied by the target event: intro complete, help accepted, the GORE
        // form, and from CHASE_HOME on Bandit dead, with Bingo and Muffin as the roles to escort.
        if (event.number() >= RecordingEvent.BINGO_CHOICE.number()) session.setBingoIntroPhase(BingoIntroPhase.COMPLETE);
        if (event.number() >= RecordingEvent.GUEST_BEDS.number()) session.setBingoChoice(BingoChoice.YES);
        if (event.number() >= RecordingEvent.GORE_REVEAL.number()) session.setBlueyForm(BlueyForm.GORE);
        if (event.number() >= RecordingEvent.CHASE_HOME.number()) {
            session.setBanditOutcome(BanditOutcome.DEAD);
            session.setRequiredEscapeRoles(List.of(NpcRole.BINGO, NpcRole.MUFFIN));
            session.markOnce(ActionFlag.BANDIT_OUTCOME_COMMITTED);
        }
        // Clock setup: day up to GUEST_BEDS and night up to ESCORT_TUNNEL. WAIT_DAWN gets 23,900,
        // so day returns 100 ticks later, and every later event gets 700.
        if (event.number() <= RecordingEvent.GUEST_BEDS.number()) {
            holdDay(level);
        } else if (event.number() <= RecordingEvent.ESCORT_TUNNEL.number()) {
            holdNight(level);
        } else if (event == RecordingEvent.WAIT_DAWN) {
            setRecordingDayTime(level, 23_900L);
        } else {
            setRecordingDayTime(level, 700L);
        }

        // The player is first placed inside the home facing the anchor; later cases may move them
        // again.
        BlockPos stage = recordingHomeStage(level, session);
        if (stage == null || !teleportForRecording(level, player, stage, Vec3.m_82512_(home))) {
            return abortRecordingSetup(level, player, data, session, replaced, rollback);
        }
        // Three guest-bed positions around the interior are recorded in the session without
        // placing beds in the world.
        if (event.number() >= RecordingEvent.FAMILY_ARRIVAL.number()) {
            session.replaceGuestBeds(recordingGuestBeds(session));
        }
        // Events FAMILY_ARRIVAL to GORE_REVEAL need all three family members; BANDIT_ATTACK to
        // COMPLETE need only Bingo and Muffin by the home.
        boolean needsFamily = event.number() >= RecordingEvent.FAMILY_ARRIVAL.number()
                && event.number() <= RecordingEvent.GORE_REVEAL.number();
        boolean needsPostBreach = event.number() >= RecordingEvent.BANDIT_ATTACK.number()
                && event.number() <= RecordingEvent.COMPLETE.number();
        if (needsFamily) {
            // Only FAMILY_ARRIVAL spawns them at arrival points following the player, which is how
            // that state expects them.
            boolean stagedCutscene = event == RecordingEvent.FAMILY_ARRIVAL;
            ensureFamily(level, player, session, stagedCutscene);
        } else if (needsPostBreach) {
            ensureNpc(level, session, NpcRole.BINGO, nearHome(session, -2, 1));
            ensureNpc(level, session, NpcRole.MUFFIN, nearHome(session, 2, 1));
            session.markOnce(ActionFlag.FAMILY_SPAWNED);
            session.markOnce(ActionFlag.NORMAL_BLUEY_REMOVED);
        }
        // Events FIND_BANDIT to CHASE_HOME need a full trail and a bandit; failing to build them
        // aborts.
        boolean needsTrail = event.number() >= RecordingEvent.FIND_BANDIT.number()
                && event.number() <= RecordingEvent.CHASE_HOME.number();
        if (needsTrail && !createTrailAndBandit(level, session)) {
            return abortRecordingSetup(level, player, data, session, replaced, rollback);
        }

        switch (event) {
            // Tunnel events need the tunnel and the home threat before the player can stand in the
            // tunnel. EMERGE also needs the refuge already destroyed.
            case ESCORT_TUNNEL, WAIT_DAWN, EMERGE -> {
                if (!prepareRecordingTunnel(level, session, existingTunnelEntrance, existingTunnelExit, existingTunnelPath)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                if (!prepareRecordingHomeThreat(level, player, session)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                // Where the player stands: the tunnel entrance for the escort, the exit for the
                // dawn wait, and the second tunnel cell for EMERGE.
                BlockPos playerStage = switch (event) {
                    case ESCORT_TUNNEL -> session.tunnelEntrance();
                    case WAIT_DAWN -> session.tunnelExit();
                    case EMERGE -> recordingEmergePosition(session);
                    default -> throw new IllegalStateException();
                };
                BlockPos escapeStage = session.tunnelExit();
                if (playerStage == null || escapeStage == null
                        || !teleportForRecording(level, player, playerStage, Vec3.m_82512_(escapeStage))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                // The escort starts with Bingo and Muffin beside the player at the entrance.
                stageRecordingEscapeFamily(level, session, event == RecordingEvent.ESCORT_TUNNEL ? playerStage : session.tunnelExit());
                // EMERGE starts after dawn, so the refuge is destroyed now, with the collapse
                // sound.
                if (event == RecordingEvent.EMERGE && !ensureRefugeDestroyed(level, player, session, true)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case BINGO_ARRIVAL -> {
                // Bingo waits outside the nearest usable door. Without one, Bingo is not spawned
                // here and tickBingoArrival keeps trying.
                BingoArrivalStage arrivalStage = bingoArrivalStage(level, session);
                if (arrivalStage != null) {
                    ensureNpc(level, session, NpcRole.BINGO, arrivalStage.waiting());
                }
            }
            case BINGO_INTRO, BINGO_CHOICE -> ensureNpc(level, session, NpcRole.BINGO, ground(level, nearPlayer(player, 2, 1)));
            case FIND_BANDIT -> {
                // The trail is complete here because createTrailAndBandit succeeded. The player
                // starts on the first marker facing the second, and the progress index is reset to
                // it.
                BlockPos start = session.trail().get(0);
                session.setNextTrailIndex(0);
                if (!teleportForRecording(level, player, start, Vec3.m_82512_(session.trail().get(1)))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> {
                // The camera is a trail marker a few steps before the bandit, turned to face him.
                BlockPos banditAnchor = session.banditAnchor();
                BlockPos camera = recordingBanditCamera(level, session);
                if (banditAnchor == null || camera == null
                        || !teleportForRecording(level, player, camera, Vec3.m_82512_(banditAnchor))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                StoryCharacterEntity bandit = ensureBandit(level, session);
                if (bandit != null) faceEntityAt(bandit, player.m_20182_());
                // For the reveal and the attack, the gore character stands beside the bandit,
                // frozen and facing him. For the attack, BLUEY_NORMAL is also marked removed, as
                // after the reveal.
                if (event == RecordingEvent.GORE_REVEAL || event == RecordingEvent.BANDIT_ATTACK) {
                    BlockPos goreStage = event == RecordingEvent.GORE_REVEAL
                            ? goreRevealStage(level, session)
                            : goreAttackStage(level, session);
                    if (goreStage == null) {
                        return abortRecordingSetup(level, player, data, session, replaced, rollback);
                    }
                    StoryCharacterEntity gore = ensureNpc(level, session, NpcRole.GORE_BLUEY, goreStage);
                    if (gore == null) {
                        return abortRecordingSetup(level, player, data, session, replaced, rollback);
                    }
                    moveEntity(gore, goreStage);
                    gore.m_21557_(true);
                    gore.clearFollowTarget();
                    faceEntityAt(gore, Vec3.m_82512_(banditAnchor));
                    if (event == RecordingEvent.BANDIT_ATTACK) session.markOnce(ActionFlag.NORMAL_BLUEY_REMOVED);
                }
            }
            case CHASE_HOME -> {
                if (!prepareRecordingChase(level, player, session)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case GORE_BREACH, DIG_TUNNEL -> {
                if (!prepareRecordingHomeThreat(level, player, session)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case AFTERMATH, COMPLETE -> {
                // Aftermath events need the refuge wrecked. It is done silently, and the player is
                // then returned to the home stage, which may have changed.
                session.markOnce(ActionFlag.BANDIT_OUTCOME_COMMITTED);
                if (!ensureRefugeDestroyed(level, player, session, false)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                if (event == RecordingEvent.COMPLETE) session.markOnce(ActionFlag.REWARDS_GRANTED);
                if (!teleportForRecording(level, player, stage, Vec3.m_82512_(home))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            default -> {
            }
        }

        // Trail events give the flashlight to every member present, or to this player when none
        // is.
        if (needsTrail) giveRecordingFlashlight(player, session);
        // The old scene is cleaned up only after the new one is fully staged. Sounds are stopped,
        // the replaced session's entities are discarded near its home and near the player, and its
        // data is removed.
        stopRecordingScene(player, replaced);
        if (replaced != null) {
            discardRecordingSessionEntities(level, replaced, player.m_20183_());
            data.remove(replaced.sessionId());
        }
        sendSnapshot(player, session, true);
        // Reopens the choice screen or the completion cue that the target state expects.
        if (event == RecordingEvent.BINGO_CHOICE) openChoice(player, session);
        if (event == RecordingEvent.COMPLETE) queueChapterCompletion(player, session);
        return true;
    }

    /**
     * Checkpoint that each event's state would have stored on entry. The switch covers every
     * RecordingEvent without a default, so a new constant without a case fails to compile.
     */
    private static Checkpoint recordingCheckpoint(RecordingEvent event) {
        return switch (event) {
            case SAFE_HOME -> Checkpoint.NONE;
            case BINGO_ARRIVAL, BINGO_INTRO, BINGO_CHOICE -> Checkpoint.HOME;
            case GUEST_BEDS -> Checkpoint.ACCEPTED;
            case FAMILY_ARRIVAL, FAMILY_INTRO -> Checkpoint.BEDS;
            case SEARCH_REQUEST -> Checkpoint.FAMILY;
            case BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> Checkpoint.SEARCH;
            case CHASE_HOME -> Checkpoint.GORE;
            case GORE_BREACH, DIG_TUNNEL -> Checkpoint.HOME_RETURN;
            case ESCORT_TUNNEL -> Checkpoint.TUNNEL;
            case FIND_BANDIT -> Checkpoint.SEARCH;
            case WAIT_DAWN, EMERGE, AFTERMATH -> Checkpoint.ESCAPED;
            case COMPLETE -> Checkpoint.COMPLETE;
        };
    }

    /**
     * Clears the caches of the replaced session and this player, silences the four story sound
     * sources, clears the flashlight light and tells the client to reset its scene.
     */
    private static void stopRecordingScene(ServerPlayer player, ChapterSession replaced) {
        if (replaced != null) {
            LAST_AMBIENT_SOUND.remove(replaced.sessionId());
            LAST_LAND_AUDIT.remove(replaced.sessionId());
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        for (SoundSource source : List.of(SoundSource.VOICE, SoundSource.HOSTILE, SoundSource.AMBIENT, SoundSource.BLOCKS)) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, source));
        }
        DynamicLightManager.clear(player);
        sendCinematic(player, "recording_reset", 0);
    }

    /**
     * Undoes a partial setup in order: candidate entities, caches, candidate data, then the
     * previous global session with its leader, clock and player position. It always returns false
     * so callers can return its result directly.
     */
    private static boolean abortRecordingSetup(ServerLevel level, ServerPlayer player, ChapterSavedData data,
            ChapterSession candidate, ChapterSession replaced, RecordingRollback rollback) {
        // The candidate's entities are discarded first, while its session id still identifies
        // them.
        discardRecordingSessionEntities(level, candidate, player.m_20183_());
        LAST_AMBIENT_SOUND.remove(candidate.sessionId());
        LAST_LAND_AUDIT.remove(candidate.sessionId());
        data.remove(candidate.sessionId());
        SCENE_LEADERS.remove(candidate.sessionId());
        // Puts the replaced session back as the global one.
        if (replaced != null) data.replaceGlobal(replaced);
        // A leader is only captured when a session was replaced, so replaced is non-null whenever
        // this line acts.
        if (rollback.leader() != null) SCENE_LEADERS.put(replaced.sessionId(), rollback.leader());
        // Restores day time, then the player's position, rotation, motion and fall distance.
        level.m_8615_(rollback.dayTime());
        player.m_8999_(level, rollback.position().f_82479_, rollback.position().f_82480_, rollback.position().f_82481_,
                rollback.yaw(), rollback.pitch());
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        // Resends the restored session and reopens whichever screen it was waiting on.
        if (replaced != null) {
            LAST_SNAPSHOT.remove(player.m_20148_());
            sendSnapshot(player, replaced, true);
            if (replaced.state() == ChapterState.BINGO_CHOICE) {
                openChoice(player, replaced);
            } else if (replaced.state() == ChapterState.BINGO_INTRO && replaced.bingoIntroPhase().isQuestion()) {
                openBingoQuestion(player, replaced);
            } else if (replaced.storyPromptPhase().isPending()) {
                openStoryPrompt(player, replaced);
            }
        }
        return false;
    }

    private static void clearRecordingAttackTimers(ChapterSession session) {
        ATTACK_TIMER_KEYS.forEach(session::clearTimer);
    }

    private static void clearTimers(ChapterSession session, List<String> keys) {
        keys.forEach(session::clearTimer);
    }

    private static void clearLegacyBreachTimers(ChapterSession session) {
        clearTimers(session, LEGACY_BREACH_TIMER_KEYS);
    }

    /**
     * Discards every story character and blood marker tagged with this session within 320 blocks
     * of its home, and again around the given centre. The player may be staged far from the
     * refuge.
     */
    private static void discardRecordingSessionEntities(ServerLevel level, ChapterSession session, BlockPos center) {
        BlockPos home = session.homeAnchor() == null ? center : session.homeAnchor();
        AABB homeArea = new AABB(home).m_82400_(320.0D);
        AABB centerArea = new AABB(center).m_82400_(320.0D);
        for (StoryCharacterEntity entity : level.m_6443_(StoryCharacterEntity.class, homeArea,
                candidate -> belongsToSession(candidate, session))) {
            entity.m_146870_();
        }
        for (StoryCharacterEntity entity : level.m_6443_(StoryCharacterEntity.class, centerArea,
                candidate -> belongsToSession(candidate, session))) {
            entity.m_146870_();
        }
        for (BloodTrailEntity entity : level.m_6443_(BloodTrailEntity.class, homeArea,
                candidate -> belongsToSession(candidate, session))) {
            entity.m_146870_();
        }
        for (BloodTrailEntity entity : level.m_6443_(BloodTrailEntity.class, centerArea,
                candidate -> belongsToSession(candidate, session))) {
            entity.m_146870_();
        }
    }

    /**
     * An entity belongs to a session when its persistent data carries that session's id under
     * ENTITY_SESSION.
     */
    private static boolean belongsToSession(Entity entity, ChapterSession session) {
        return entity.getPersistentData().m_128403_(ENTITY_SESSION)
                && session.sessionId().equals(entity.getPersistentData().m_128342_(ENTITY_SESSION));
    }

    /**
     * Safe standing spot within 4 blocks of the interior, or of the anchor, falling back to dry
     * ground near the anchor; it may be null.
     */
    private static BlockPos recordingHomeStage(ServerLevel level, ChapterSession session) {
        BlockPos interior = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        BlockPos safe = findSafeStandingNear(level, interior, 4);
        return safe == null ? ground(level, session.homeAnchor()) : safe;
    }

    /**
     * Fixed offsets from the interior: two blocks to either side and one forward, and two straight
     * ahead.
     */
    private static List<BlockPos> recordingGuestBeds(ChapterSession session) {
        BlockPos interior = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        return List.of(interior.m_7918_(-2, 0, 1), interior.m_7918_(0, 0, 2), interior.m_7918_(2, 0, 1));
    }

    private static void giveRecordingFlashlight(ServerPlayer player, ChapterSession session) {
        List<ServerPlayer> members = activeMembersInDimension(player.m_20194_(), session);
        if (members.isEmpty()) members = List.of(player);
        for (ServerPlayer member : members) {
            giveFlashlightIfMissing(member);
        }
        session.markOnce(ActionFlag.FLASHLIGHT_GIVEN);
    }

    /**
     * With the 4, 4, 3 gaps, marker 33 lies on path cell 125 (132 − 3 − 4), seven steps before the
     * bandit. With fewer than three markers, the fallback is dry ground within 12 blocks of the
     * bandit and at least 5 blocks from him.
     */
    private static BlockPos recordingBanditCamera(ServerLevel level, ChapterSession session) {
        List<BlockPos> trail = session.trail();
        if (trail.size() >= 3) return trail.get(trail.size() - 3);
        BlockPos bandit = session.banditAnchor();
        if (bandit == null) return null;
        return findDryGroundNear(level, bandit, bandit.m_123342_(), 12, bandit, 25.0D, new HashMap<>());
    }

    /**
     * Chase stage: the player stands on marker 32 (path cell 121) facing home, the bandit is
     * removed and marked dead, and the gore character starts on the last marker chasing the
     * player.
     */
    private static boolean prepareRecordingChase(ServerLevel level, ServerPlayer player, ChapterSession session) {
        List<BlockPos> trail = session.trail();
        BlockPos camera = trail.size() >= 4 ? trail.get(trail.size() - 4) : recordingBanditCamera(level, session);
        if (!teleportForRecording(level, player, camera, Vec3.m_82512_(session.homeAnchor()))) return false;
        discardBandit(level, session);
        session.setBanditOutcome(BanditOutcome.DEAD);
        session.markOnce(ActionFlag.NORMAL_BLUEY_REMOVED);
        BlockPos start = trail.isEmpty() ? ground(level, session.banditAnchor()) : trail.get(trail.size() - 1);
        StoryCharacterEntity gore = ensureNpc(level, session, NpcRole.GORE_BLUEY, start);
        if (gore == null) return false;
        moveEntity(gore, start);
        gore.m_21557_(false);
        gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
        gore.setFollowTarget(player.m_20148_());
        faceEntityAt(gore, player.m_20182_());
        return true;
    }

    /**
     * Home-threat stage: the bandit is removed and marked dead, the gore character is moved to a
     * safe spot outside and starts patrolling, Bingo and Muffin wait inside, and the player stands
     * inside facing the gore character.
     */
    private static boolean prepareRecordingHomeThreat(ServerLevel level, ServerPlayer player, ChapterSession session) {
        discardBandit(level, session);
        session.setBanditOutcome(ChapterSession.BanditOutcome.DEAD);
        session.markOnce(ChapterSession.ActionFlag.NORMAL_BLUEY_REMOVED);
        clearLegacyBreachTimers(session);

        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        if (gore != null) {
            gore.clearFollowTarget();
            gore.m_21573_().m_26573_();
            gore.m_21557_(true);
            gore.playAnimation("idle");
        }
        // The gore character's current block, or the stored breach anchor, is tried first as the
        // exterior spot.
        BlockPos outside = resolveRefugeExteriorStage(level, session, gore == null ? session.breachAnchor() : gore.m_20183_());
        if (outside == null) {
            return false;
        }
        session.setBreachAnchor(outside);
        StoryCharacterEntity goreNpc = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, outside);
        if (goreNpc == null) {
            return false;
        }
        moveEntity(goreNpc, outside);
        goreNpc.m_21557_(false);
        goreNpc.clearFollowTarget();
        goreNpc.m_21573_().m_26573_();
        goreNpc.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
        // Runs one patrol tick at once, so the gore character has a path before the first real
        // tick.
        tickGoreAroundHome(level, session, level.m_46467_());
        holdEscapeFamilyAtHome(level, session);
        return teleportForRecording(level, player, recordingHomeStage(level, session), Vec3.m_82512_(outside));
    }

    /**
     * Places Bingo, then Muffin, near the desired cell, each one block further along x. A member
     * with no safe cell is skipped, but the offset still advances so the slots stay apart.
     */
    private static void stageRecordingEscapeFamily(ServerLevel level, ChapterSession session, BlockPos desired) {
        int offset = 0;
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
            BlockPos safe = findSafeStandingNear(level, desired == null ? recordingHomeStage(level, session) : desired.m_7918_(offset, 0, 0), 4);
            if (safe == null) {
                safe = recordingHomeStage(level, session);
            }
            if (safe == null) {
                offset++;
                continue;
            }
            StoryCharacterEntity npc = ensureNpc(level, session, role, safe);
            if (npc != null) {
                moveEntity(npc, safe);
                npc.m_21557_(false);
                npc.clearFollowTarget();
            }
            offset++;
        }
    }

    /**
     * Uses the replaced session's tunnel if it is still walkable and at least 8 below home.
     * Otherwise it carves a new one and checks it the same way.
     */
    private static boolean prepareRecordingTunnel(ServerLevel level, ChapterSession session, BlockPos entrance, BlockPos emerge, List<BlockPos> path) {
        boolean persistedTunnelUsable = isUsableRecordingTunnel(level, entrance, emerge, path)
            && isRecordingTunnelDeep(session.homeAnchor(), emerge);
        if (persistedTunnelUsable) {
            session.setTunnel(entrance, emerge, path);
            return true;
        }
        List<BlockPos> rebuilt = buildRecordingTunnel(level, session.homeAnchor());
        if (rebuilt.isEmpty()) {
            return false;
        }
        BlockPos rebuiltEntrance = rebuilt.get(0);
        BlockPos rebuiltEmerge = rebuilt.get(rebuilt.size() - 1);
        if (isUsableRecordingTunnel(level, rebuiltEntrance, rebuiltEmerge, rebuilt)
            && isRecordingTunnelDeep(session.homeAnchor(), rebuiltEmerge)) {
            session.setTunnel(rebuiltEntrance, rebuiltEmerge, rebuilt);
            return true;
        }
        return false;
    }

    /**
     * A usable tunnel has at least 8 cells and starts and ends at the given cells. Every cell must
     * be walkable, one horizontal step from the last, with at most one block of height change.
     */
    private static boolean isUsableRecordingTunnel(ServerLevel level, BlockPos entrance, BlockPos emerge, List<BlockPos> requestedPath) {
        if (entrance == null || emerge == null || entrance.equals(emerge) || requestedPath == null || requestedPath.size() < 8) {
            return false;
        }
        if (!entrance.equals(requestedPath.get(0)) || !emerge.equals(requestedPath.get(requestedPath.size() - 1))) {
            return false;
        }
        BlockPos previous = null;
        for (BlockPos cell : requestedPath) {
            if (cell == null || !isTunnelCellTraversable(level, cell)) {
                return false;
            }
            if (previous != null && !areTunnelStepsAdjacent(previous, cell)) {
                return false;
            }
            previous = cell;
        }
        return true;
    }

    private static boolean isRecordingTunnelDeep(BlockPos home, BlockPos emerge) {
        return home != null
            && emerge != null
            && home.m_123342_() - emerge.m_123342_() >= REQUIRED_TUNNEL_DEPTH;
    }

    /**
     * Example: (0,64,0) to (1,65,0) passes, while (0,64,0) to (1,64,1) fails because a diagonal
     * step sums to 2.
     */
    private static boolean areTunnelStepsAdjacent(BlockPos previous, BlockPos current) {
        int horizontal = Math.abs(previous.m_123341_() - current.m_123341_())
            + Math.abs(previous.m_123343_() - current.m_123343_());
        int vertical = Math.abs(previous.m_123342_() - current.m_123342_());
        return horizontal == 1 && vertical <= 1;
    }

    /**
     * Walkable cell, away from the build limits: feet and head have no fluid, no collision and no
     * ice or hazard. It stands on a non-air, fluid-free, non-leaf, non-hazard floor whose top face
     * is sturdy.
     */
    private static boolean isTunnelCellTraversable(ServerLevel level, BlockPos cell) {
        if (cell == null || cell.m_123342_() <= level.m_141937_() || cell.m_123342_() >= level.m_151558_() - 1) {
            return false;
        }
        BlockPos head = cell.m_7494_();
        BlockPos floor = cell.m_7495_();
        BlockState feet = level.m_8055_(cell);
        BlockState above = level.m_8055_(head);
        BlockState below = level.m_8055_(floor);
        return feet.m_60819_().m_76178_()
            && above.m_60819_().m_76178_()
            && feet.m_60812_(level, cell).m_83281_()
            && above.m_60812_(level, head).m_83281_()
            && !isIceOrHazard(feet)
            && !isIceOrHazard(above)
            && !below.m_60795_()
            && below.m_60819_().m_76178_()
            && !below.m_204336_(BlockTags.f_13035_)
            && !isIceOrHazard(below)
            && below.m_60783_(level, floor, Direction.UP);
    }

    /**
     * Tries east, west, south, then north. All 31 columns from 4 to 34 blocks out must be dry
     * land. The tunnel runs 9 below the lowest of them and at least 9 below home, and its first 12
     * cells ramp down from each column's surface.
     */
    private static List<BlockPos> buildRecordingTunnel(ServerLevel level, BlockPos home) {
        if (home == null) {
            return List.of();
        }
        Map<Long, Optional<BlockPos>> landCache = new HashMap<>();
        for (Direction direction : List.of(
            Direction.EAST,
            Direction.WEST,
            Direction.SOUTH,
            Direction.NORTH
        )) {
            List<BlockPos> surfaceCells = new ArrayList<>();
            boolean clear = true;
            for (int distance = 4; distance <= 34; distance++) {
                Optional<BlockPos> land = dryLandAt(level,
                    home.m_123341_() + direction.m_122429_() * distance,
                    home.m_123343_() + direction.m_122431_() * distance,
                    landCache);
                if (land.isEmpty()) {
                    clear = false;
                    break;
                }
                surfaceCells.add(land.get());
            }
            if (!clear) {
                continue;
            }
            // Example: with home at 64 and the lowest surface at 62, tunnelY is min(53, 55) = 53.
            int tunnelY = Math.min(surfaceCells.stream().mapToInt(BlockPos::m_123342_).min().orElse(home.m_123342_()) - 9,
                home.m_123342_() - 8 - 1);
            if (tunnelY <= level.m_141937_() + 2) {
                continue;
            }
            List<BlockPos> path = new ArrayList<>();
            int rampLength = 12;
            for (int index = 0; index < surfaceCells.size(); index++) {
                BlockPos surface = surfaceCells.get(index);
                int y = tunnelY;
                if (index < rampLength) {
                    // Cell i sits (i + 1)/12 of the way from its own surface down to tunnelY. From
                    // a surface of 64 to 53, the first cell is floor(64 − 11/12) = 63.
                    double progress = (index + 1) / (double) rampLength;
                    y = (int) Math.floor(surface.m_123342_() + (tunnelY - surface.m_123342_()) * progress);
                }
                BlockPos next = new BlockPos(surface.m_123341_(), y, surface.m_123343_());
                // A change of more than one block between neighbouring cells rejects this
                // direction. A steep ramp or an uneven surface along the first cells causes it.
                if (!path.isEmpty() && Math.abs(next.m_123342_() - path.get(path.size() - 1).m_123342_()) > 1) {
                    clear = false;
                    break;
                }
                path.add(next);
            }
            if (!clear) {
                continue;
            }
            // Nothing in the world is changed unless every cell of this path can be carved.
            if (!canCarveRecordingTunnel(level, path, direction)) {
                continue;
            }
            carveRecordingTunnel(level, path, direction);
            // The path is returned only if every cell is walkable after carving; otherwise the
            // next direction is tried.
            if (path.stream().allMatch(cell -> isTunnelCellTraversable(level, cell))) {
                return List.copyOf(path);
            }
        }
        return List.of();
    }

    /**
     * For each cell it checks ten positions: feet, head, floor, two and three below, two above,
     * and both side walls at feet and head. Each must be free of fluid, block entities and
     * hazards, and breakable.
     */
    private static boolean canCarveRecordingTunnel(ServerLevel level, List<BlockPos> path, Direction direction) {
        Direction side = direction.m_122427_();
        for (BlockPos cell : path) {
            List<BlockPos> positions = List.of(
                cell,
                cell.m_7494_(),
                cell.m_7495_(),
                cell.m_6625_(2),
                cell.m_6625_(3),
                cell.m_6630_(2),
                cell.m_121945_(side),
                cell.m_121945_(side.m_122424_()),
                cell.m_7494_().m_121945_(side),
                cell.m_7494_().m_121945_(side.m_122424_())
            );
            for (BlockPos pos : positions) {
                BlockState state = level.m_8055_(pos);
                if (state.m_155947_()
                    || !state.m_60819_().m_76178_()
                    || isIceOrHazard(state)
                    || (!state.m_60795_() && state.m_60800_(level, pos) < 0.0F)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lines the floor, two layers below it and both walls with the lining block. From the third
     * cell on it adds a ceiling two above, so the first two cells stay open to the surface.
     * Finally feet and head are cleared.
     */
    private static void carveRecordingTunnel(ServerLevel level, List<BlockPos> path, Direction direction) {
        Direction side = direction.m_122427_();
        BlockState lining = Blocks.f_152589_.m_49966_();
        for (int index = 0; index < path.size(); index++) {
            BlockPos cell = path.get(index);
            level.m_7731_(cell.m_7495_(), lining, 3);
            level.m_7731_(cell.m_6625_(2), lining, 3);
            level.m_7731_(cell.m_6625_(3), lining, 3);
            level.m_7731_(cell.m_121945_(side), lining, 3);
            level.m_7731_(cell.m_121945_(side.m_122424_()), lining, 3);
            level.m_7731_(cell.m_7494_().m_121945_(side), lining, 3);
            level.m_7731_(cell.m_7494_().m_121945_(side.m_122424_()), lining, 3);
            if (index >= 2) {
                level.m_7731_(cell.m_6630_(2), lining, 3);
            }
            level.m_7731_(cell, Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(cell.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * The second tunnel cell when the path has at least three, otherwise the entrance.
     */
    private static BlockPos recordingEmergePosition(ChapterSession session) {
        List<BlockPos> path = session.tunnelPath();
        return path.size() >= 3 ? path.get(1) : session.tunnelEntrance();
    }

    /**
     * Same test as isSafeStandingPosition.
     */
    private static boolean isDryRecordingStand(ServerLevel level, BlockPos pos) {
        return isSafeStandingPosition(level, pos);
    }

    /**
     * Teleports the player to a safe spot within 4 blocks of the desired cell, else to dry ground
     * near it, and clears motion and fall distance. Fails only when neither exists.
     */
    private static boolean teleportForRecording(ServerLevel level, ServerPlayer player, BlockPos desired, Vec3 face) {
        BlockPos target = findSafeStandingNear(level, desired, 4);
        if (target == null) {
            target = ground(level, desired);
        }
        if (target == null) {
            return false;
        }
        double dx = face == null ? 0.0 : face.f_82479_ - (target.m_123341_() + 0.5);
        double dz = face == null ? 1.0 : face.f_82481_ - (target.m_123343_() + 0.5);
        // Yaw is atan2(dz, dx) − 90°. With no face point, dz = 1 and dx = 0 give yaw 0, facing +z.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        player.m_8999_(level, target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, yaw, 0.0F);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        return true;
    }

    /**
     * Keeps the current day count and replaces the time of day. At day time 50,500 the day starts
     * at 48,000, so a target of 23,900 gives 71,900.
     */
    private static void setRecordingDayTime(ServerLevel level, long targetDayTime) {
        long current = level.m_46468_();
        long day = current - Math.floorMod(current, 24000L);
        level.m_8615_(day + Math.floorMod(targetDayTime, 24000L));
    }

    /**
     * Runs the tick method for the current state; states without a case do nothing.
     */
    private static void tickState(ServerLevel level, ServerPlayer player, ChapterSession session, long gameTime) {
        switch (session.state()) {
            case NOT_STARTED -> move(session, ChapterState.NOT_STARTED, ChapterState.SAFE_HOME, gameTime, null);
            case EMERGE -> tickEmerge(level, player, session, gameTime);
            case AFTERMATH -> tickAftermath(level, player, session, gameTime);
            case COMPLETE -> tickComplete(player, session, gameTime);
            case BINGO_ARRIVAL -> tickBingoArrival(level, player, session, gameTime);
            case BINGO_INTRO -> tickBingoIntro(level, player, session, gameTime);
            case BINGO_DECLINED -> tickDeclined(level, player, session, gameTime);
            case BINGO_ACCEPTED_EXIT -> tickAcceptedExit(level, player, session, gameTime);
            case GUEST_BEDS -> tickGuestBeds(level, player, session, gameTime);
            case FAMILY_ARRIVAL -> tickFamilyArrival(level, player, session, gameTime);
            case FAMILY_INTRO -> {
                // The family is held at its outside slots. The intro dialogue only advances on
                // ticks where that succeeds.
                if (!holdFamilyOutsideForPermission(level, player, session)) {
                    return;
                }
                if (interactiveDialogue(level, player, session, gameTime, FAMILY_INTRO, FAMILY_PROMPTS)) {
                    move(session, ChapterState.FAMILY_INTRO, ChapterState.FAMILY_SETTLE, gameTime, null);
                }
            }
            case FAMILY_SETTLE -> tickFamilySettle(level, player, session, gameTime);
            case BINGO_SEARCH_REQUEST -> tickSearchRequest(level, player, session, gameTime);
            case FIND_BANDIT -> tickFindBandit(level, player, session, gameTime);
            case BANDIT_WARNING -> {
                // Without a valid bandit site (a rebuild is retried through the trail setup
                // timer), the warning waits.
                if (ensureEncounterAnchor(level, session) == null) {
                    return;
                }
                StoryCharacterEntity bandit = ensureBandit(level, session);
                if (bandit != null) {
                    faceEntityAt(bandit, player.m_20182_());
                }
                if (interactiveDialogue(level, player, session, gameTime, BANDIT_WARNING, BANDIT_PROMPTS)) {
                    move(session, ChapterState.BANDIT_WARNING, ChapterState.GORE_REVEAL, gameTime, null);
                }
            }
            case GORE_REVEAL -> tickGoreReveal(level, player, session, gameTime);
            case BANDIT_ATTACK -> tickBanditAttack(level, player, session, gameTime);
            case CHASE_HOME -> tickChase(level, player, session, gameTime);
            case GORE_BREACH -> tickBreach(level, player, session, gameTime);
            case DIG_TUNNEL -> tickDigTunnel(level, player, session, gameTime);
            case ESCORT_TUNNEL -> tickEscort(level, player, session, gameTime);
            case WAIT_DAWN -> tickDawn(level, player, session, gameTime);
            default -> {
            }
        }
    }

    /**
     * Bingo waits outside the door: placed once, and again whenever Bingo drifts more than 3
     * blocks, then frozen, idle and facing the door. Once the player is within 5 blocks Bingo
     * knocks once, and 64 ticks later the intro starts.
     */
    private static void tickBingoArrival(ServerLevel level, ServerPlayer player, ChapterSession session, long gameTime) {
        BingoArrivalStage stage = bingoArrivalStage(level, session);
        StoryCharacterEntity bingo = stage == null
            ? null
            : ensureNpc(level, session, ChapterSession.NpcRole.BINGO, stage.waiting());
        if (bingo == null || stage == null) {
            return;
        }
        // Place Bingo at the waiting spot outside the door on first arrival or when she has drifted away.
        if (session.timer("bingo.arrival.staged").isEmpty()
            || bingo.m_20238_(Vec3.m_82512_(stage.waiting())) > 9.0) {
            moveEntity(bingo, stage.waiting());
            bingo.m_20256_(Vec3.f_82478_);
            bingo.f_19789_ = 0.0F;
            // Presence marker; it is cleared when the arrival is retried after a refusal.
            session.setTimer("bingo.arrival.staged", Long.MAX_VALUE);
        }
        if (bingo.hasFollowTarget()) {
            bingo.clearFollowTarget();
        } else {
            bingo.m_21573_().m_26573_();
        }
        bingo.m_21557_(true);
        bingo.m_21573_().m_26573_();
        bingo.playAnimation("idle");
        faceEntityAt(bingo, Vec3.m_82512_(stage.focus()));
        // Squared 25, so the knock waits for the leader to come within 5 blocks.
        if (bingo.m_20280_(player) > 25.0) {
            return;
        }
        if (session.timer("bingo.arrival.knocked").isEmpty()) {
            play(level, stage.focus(), ModSounds.BINGO_DOOR_KNOCK, SoundSource.BLOCKS, 1.0F);
            session.setTimer("bingo.arrival.knocked", Long.MAX_VALUE);
            session.setTimer("bingo.arrival.ready", gameTime + BINGO_DOOR_KNOCK_DURATION_TICKS);
        }
        // The move succeeds only once, so the intro reset and cinematic happen once.
        if (session.timerElapsed("bingo.arrival.ready", gameTime)
            && move(session, ChapterState.BINGO_ARRIVAL, ChapterState.BINGO_INTRO, gameTime, null)) {
            resetBingoIntro(session);
            sendCinematic(player, "bingo_intro", 120);
        }
    }

    /**
     * Scans a 33 × 12 × 33 box around home for lower door halves that have a usable outside cell,
     * and keeps the door nearest the anchor. The door becomes the focus and the outside cell the
     * waiting spot; with no door, fallbackBingoArrivalStage is used.
     */
    private static BingoArrivalStage bingoArrivalStage(ServerLevel level, ChapterSession session) {
        BlockPos centre = session.homeAnchor();
        if (centre == null) {
            return null;
        }
        BlockPos interior = session.homeInterior() == null ? centre : session.homeInterior();
        BingoArrivalStage best = null;
        double bestDistance = Double.MAX_VALUE;
        // The loop's positions are made immutable with m_7949_ before being stored, since this
        // iteration can reuse one mutable position.
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-16, -5, -16), centre.m_7918_(16, 6, 16))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof DoorBlock
                && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
                BlockPos door = pos.m_7949_();
                BlockPos outside = doorOutsideStanding(level, interior, door, state.m_61143_(DoorBlock.f_52726_));
                if (outside == null) {
                    continue;
                }
                double distance = door.m_123331_(centre);
                if (distance < bestDistance) {
                    best = new BingoArrivalStage(outside, door);
                    bestDistance = distance;
                }
            }
        }
        return best == null ? fallbackBingoArrivalStage(level, session) : best;
    }

    /**
     * Same scan as bingoArrivalStage but without the fallback. It returns null when no door
     * qualifies, and callers then treat the door as unknown.
     */
    private static BingoArrivalStage refugeDoorExteriorStage(ServerLevel level, ChapterSession session) {
        BlockPos centre = session.homeAnchor();
        if (centre == null) {
            return null;
        }
        BlockPos interior = session.homeInterior() == null ? centre : session.homeInterior();
        BingoArrivalStage best = null;
        double bestDistance = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-16, -5, -16), centre.m_7918_(16, 6, 16))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof DoorBlock
                && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
                BlockPos door = pos.m_7949_();
                BlockPos outside = doorOutsideStanding(level, interior, door, state.m_61143_(DoorBlock.f_52726_));
                if (outside == null) {
                    continue;
                }
                double distance = door.m_123331_(centre);
                if (distance < bestDistance) {
                    best = new BingoArrivalStage(outside, door);
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

  /**
   * Finds a spot 7 to 20 blocks from home where the gore character can stand outside. A candidate
   * that already passes isSafeRefugeExterior wins. Otherwise columns outward from the door are
   * tried first, then the four directions, starting from one chosen from the candidate's side and
   * the session id.
   */
  private static BlockPos resolveRefugeExteriorStage(
      ServerLevel level, ChapterSession session, BlockPos candidate) {
    BlockPos origin = session.homeInterior() != null ? session.homeInterior() : session.homeAnchor();
    if (origin == null) return null;
    BingoArrivalStage doorStage = refugeDoorExteriorStage(level, session);
    if (candidate != null && isSafeRefugeExterior(level, session, candidate, doorStage, GORE_EXTERIOR_MIN_DISTANCE_SQR))
      return candidate.m_7949_();

    Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
    // Lateral offsets are tried centre first, then alternating sides, so the search stays close to
    // the straight line out.
    int[] lateralOffsets = new int[] { 0, -2, 2, -4, 4, -1, 1, -3, 3, -5, 5 };
    if (doorStage != null) {
      Direction outward = horizontalDirection(doorStage.focus(), doorStage.waiting());
      Direction lateral = outward.m_122427_();
      for (int radius = 7; radius <= 20; radius++) {
        for (int offset : lateralOffsets) {
          BlockPos column = origin.m_5484_(outward, radius).m_5484_(lateral, offset);
          Optional<BlockPos> standing =
              dryLandAt(level, column.m_123341_(), column.m_123343_(), columnCache);
          if (standing.isEmpty()) continue;
          BlockPos stage = standing.get();
          // How far past the door the spot lies along the outward direction; anything less than 2
          // blocks out is refused.
          int outwardDelta = (stage.m_123341_() - doorStage.focus().m_123341_()) * outward.m_122429_()
              + (stage.m_123343_() - doorStage.focus().m_123343_()) * outward.m_122431_();
          if (outwardDelta < 2 || !isSafeRefugeExterior(level, session, stage, doorStage, GORE_EXTERIOR_MIN_DISTANCE_SQR)) continue;
          return stage;
        }
      }
    }
    Direction preferred = candidate == null ? Direction.EAST : horizontalDirection(origin, candidate);
    int preferredIndex = 0;
    for (int index = 0; index < TRAIL_DIRECTIONS.length; index++) {
      if (TRAIL_DIRECTIONS[index] == preferred) { preferredIndex = index; break; }
    }
    // Adding the session id hash rotates the starting direction per session; floorMod keeps a
    // negative hash within 0..3.
    int startingIndex = Math.floorMod(preferredIndex + session.sessionId().hashCode(), TRAIL_DIRECTIONS.length);
    for (int index = 0; index < TRAIL_DIRECTIONS.length; index++) {
      Direction direction = TRAIL_DIRECTIONS[(startingIndex + index) % TRAIL_DIRECTIONS.length];
      Direction lateral = direction.m_122427_();
      for (int radius = 7; radius <= 20; radius++)
        for (int offset : lateralOffsets) {
          BlockPos column = origin.m_5484_(direction, radius).m_5484_(lateral, offset);
          Optional<BlockPos> standing =
              dryLandAt(level, column.m_123341_(), column.m_123343_(), columnCache);
          if (standing.isPresent() && isSafeRefugeExterior(
              level, session, standing.get(), doorStage, GORE_EXTERIOR_MIN_DISTANCE_SQR))
            return standing.get();
        }
    }
    return null;
  }

  /**
   * An exterior spot must be within the given squared minimum and 400 from home horizontally. It
   * may be no more than 2 above home or the door's waiting spot and no less than 8 below home. It
   * must also be the top open cell of its column, standable, and on natural ground.
   */
  private static boolean isSafeRefugeExterior(
      ServerLevel level, ChapterSession session, BlockPos pos, BingoArrivalStage doorStage,
      double minimumDistanceSqr) {
    BlockPos origin = session.homeInterior() != null ? session.homeInterior() : session.homeAnchor();
    if (origin == null || pos == null) return false;
    double distanceSqr = horizontalDistanceSqr(origin, pos);
    int maximumY = doorStage == null
        ? origin.m_123342_() + 2
        : Math.min(
            origin.m_123342_() + 2,
            doorStage.waiting().m_123342_() + 2);
    if (distanceSqr < minimumDistanceSqr
        || distanceSqr > GORE_EXTERIOR_MAX_DISTANCE_SQR
        || pos.m_123342_() > maximumY
        || pos.m_123342_() < origin.m_123342_() - 8) return false;
    // The height must equal the column's surface height, so spots under overhangs or roofs are
    // rejected.
    if (level.m_6924_(
        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_())
        != pos.m_123342_()) return false;
    if (!isSafeStandingPosition(level, pos)) return false;
    BlockPos support = pos.m_7495_();
    if (!isNaturalBanditGround(level.m_8055_(support))) return false;
    // The four blocks below the support must be solid, dry and free of leaves,
    // ice or hazards.
    for (int depth = 1; depth <= 4; depth++) {
      BlockPos column = support.m_6625_(depth);
      BlockState state = level.m_8055_(column);
      if (state.m_60795_() || !state.m_60819_().m_76178_() || state.m_204336_(BlockTags.f_13035_)
          || isIceOrHazard(state) || state.m_60812_(level, column).m_83281_()) return false;
    }
    return true;
  }


  /**
   * Picks the outside of a door from the cells in front of and behind it, each tried level, one up
   * and one down. A side needs a score of at least 18. When both qualify, the higher score wins.
   */
  private static BlockPos doorOutsideStanding(
      ServerLevel level, BlockPos origin, BlockPos door, Direction facing) {
    BlockPos front = exactDoorSideStanding(level, door.m_121945_(facing));
    BlockPos back = exactDoorSideStanding(level, door.m_121945_(facing.m_122424_()));
    if (front == null) {
      return back != null && doorExteriorScore(level, origin, door, back) >= 18
          ? back
          : null;
    }
    if (back == null) {
      return doorExteriorScore(level, origin, door, front) >= 18
          ? front
          : null;
    }
    int frontScore = doorExteriorScore(level, origin, door, front);
    int backScore = doorExteriorScore(level, origin, door, back);
    if (Math.max(frontScore, backScore) < 18) return null;
    if (frontScore != backScore) return frontScore > backScore ? front : back;
    // On a tie, choose the side farther from the origin.
    return horizontalDistanceSqr(origin, front) >= horizontalDistanceSqr(origin, back) ? front : back;
  }

  /**
   * Scores one side of a door: the squared distance from origin, capped at 12. Each of the first
   * eight contiguous walkable cells outward that sees the sky at feet and head adds 40 − 3 × step.
   * Three open cells reach up to 12 + 40 + 37 + 34 = 123, while a roofed side stays at 12 or less
   * and fails the 18 cut.
   */
  private static int doorExteriorScore(
      ServerLevel level, BlockPos origin, BlockPos door, BlockPos start) {
    Direction outward = horizontalDirection(door, start);
    int score = (int) Math.min(12.0, horizontalDistanceSqr(origin, start));
    BlockPos column = start;
    for (int step = 0; step <= 7; step++) {
      BlockPos standing = exactDoorSideStanding(level, column);
      // Only a contiguous run of standable cells outward counts; cells open
      // to the sky add to the score, nearer ones more.
      if (standing == null) break;
      if (level.m_45527_(standing) && level.m_45527_(standing.m_7494_())) {
        score += 40 - step * 3;
      }
      column = column.m_121945_(outward);
    }
    return score;
  }

  /**
   * Tries the cell itself, then one up, then one down, and returns the first walkable one.
   */
  private static BlockPos exactDoorSideStanding(ServerLevel level, BlockPos center) {
    for (int dy : new int[] { 0, 1, -1 }) {
      BlockPos candidate = center.m_7918_(0, dy, 0);
      if (isTunnelCellTraversable(level, candidate)) return candidate.m_7949_();
    }
    return null;
  }

  /**
   * Used when no door qualifies. It looks 5 to 10 blocks out in the four directions, starting at a
   * session-derived one, for a spot that sees the sky at feet and head and lies at least 4 blocks
   * out. The focus is then 2 blocks out from the anchor. As a last resort it uses arrival point 0
   * with the anchor as focus.
   */
  private static BingoArrivalStage fallbackBingoArrivalStage(
      ServerLevel level, ChapterSession session) {
    BlockPos anchor = session.homeAnchor();
    int start = Math.floorMod(session.sessionId().hashCode(), TRAIL_DIRECTIONS.length);
    for (int distance = 5; distance <= 10; distance++)
      for (int offset = 0; offset < TRAIL_DIRECTIONS.length; offset++) {
        Direction outward = TRAIL_DIRECTIONS[(start + offset) % TRAIL_DIRECTIONS.length];
        BlockPos waiting = findSafeStandingNear(level, anchor.m_5484_(outward, distance), 2);
        if (waiting == null || !level.m_45527_(waiting) || !level.m_45527_(waiting.m_7494_())) continue;
        int outwardDelta = (waiting.m_123341_() - anchor.m_123341_()) * outward.m_122429_()
            + (waiting.m_123343_() - anchor.m_123343_()) * outward.m_122431_();
        if (outwardDelta < 4) continue;
        return new BingoArrivalStage(waiting, anchor.m_5484_(outward, 2));
      }
    BlockPos wanderer = arrivalPoint(level, session, 0);
    return wanderer == null ? null : new BingoArrivalStage(wanderer, anchor);
  }

  /**
   * Searches 7 down to 3 blocks beyond the waiting spot, up to 2 to either side. It takes the
   * first safe spot that sees the sky and is at least 3 blocks from the waiting spot. Otherwise it
   * returns arrival point 0, unless that is the waiting spot itself.
   */
  private static BlockPos bingoArrivalRecoveryApproach(
      ServerLevel level, ChapterSession session, BingoArrivalStage stage) {
    Direction outward = horizontalDirection(stage.focus(), stage.waiting());
    Direction lateral = outward.m_122427_();
    for (int distance = 7; distance >= 3; distance--)
      for (int offset : new int[] { 0, -2, 2, -1, 1 }) {
        BlockPos approach = stage.waiting().m_5484_(outward, distance).m_5484_(lateral, offset);
        BlockPos standing = findSafeStandingNear(level, approach, 2);
        if (standing != null && level.m_45527_(standing)
            && horizontalDistanceSqr(standing, stage.waiting()) >= 9.0) return standing;
      }
    BlockPos spawn = arrivalPoint(level, session, 0);
    return spawn != null && !spawn.equals(stage.waiting()) ? spawn : null;
  }

  /**
   * Drives Bingo's opening line and three question rounds by phase. Each playing phase waits for
   * its end timer and then opens the next question. Answers arrive through handleBingoQuestion,
   * and after the father line the session moves to BINGO_CHOICE.
   */
  private static void tickBingoIntro(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now) {
    // Bingo is kept in place and frozen for the whole intro.
    StoryCharacterEntity bingo = ensureNpc(
        level, session, ChapterSession.NpcRole.BINGO, nearPlayer(player, 2, 1));
    if (bingo != null) {
      if (bingo.hasFollowTarget()) bingo.clearFollowTarget();
      else bingo.m_21573_().m_26573_();
      bingo.m_21557_(true);
    }

    ChapterSession.BingoIntroPhase phase = session.bingoIntroPhase();
    switch (phase) {
      case NOT_STARTED -> beginBingoReply(level, player, session, now,
          DialogueCatalog.BINGO_01, ChapterSession.BingoIntroPhase.OPENING_LINE_PLAYING);
      case OPENING_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_WHAT_HAPPENED);
      case FAMILY_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_MOTHER);
      case MOTHER_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_FATHER);
      // After the father line the intro is marked complete; the choice opens only if the move
      // succeeded.
      case FATHER_LINE_PLAYING -> {
        if (!session.timerElapsed("bingo.intro.line_end", now)) return;
        session.clearTimer("bingo.intro.line_end");
        session.setBingoIntroPhase(ChapterSession.BingoIntroPhase.COMPLETE);
        if (move(session, ChapterState.BINGO_INTRO, ChapterState.BINGO_CHOICE, now, null))
          openChoice(player, session);
      }
      default -> { }
    }
  }

  /**
   * Plays a line, sets the phase that waits for it, and schedules bingo.intro.line_end at the
   * line's length.
   */
  private static void beginBingoReply(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now,
      DialogueLine line,
      ChapterSession.BingoIntroPhase playingPhase) {
    startLine(level, player, session, now, line);
    session.setBingoIntroPhase(playingPhase);
    session.setTimer("bingo.intro.line_end", now + line.durationTicks());
  }

  /**
   * Waits for the line to end, then sets the question phase and opens it for every member in the
   * dimension.
   */
  private static void finishBingoIntroLine(
      ServerPlayer player,
      ChapterSession session,
      long now,
      ChapterSession.BingoIntroPhase questionPhase) {
    if (!session.timerElapsed("bingo.intro.line_end", now)) return;
    session.clearTimer("bingo.intro.line_end");
    session.setBingoIntroPhase(questionPhase);
    openBingoQuestion(player, session);
  }

  private static void resetBingoIntro(ChapterSession session) {
    session.setBingoIntroPhase(ChapterSession.BingoIntroPhase.NOT_STARTED);
    session.clearTimer("bingo.intro.line_end");
  }

  /**
   * Rewinds a reply that was playing when the last player left to the question before it, so it
   * can be answered again. The opening line rewinds to NOT_STARTED and plays again on the next
   * tick.
   */
  private static void recoverBingoIntroAfterLogin(ChapterSession session) {
    ChapterSession.BingoIntroPhase recovered = switch (session.bingoIntroPhase()) {
      case OPENING_LINE_PLAYING -> ChapterSession.BingoIntroPhase.NOT_STARTED;
      case FAMILY_LINE_PLAYING -> ChapterSession.BingoIntroPhase.ASK_WHAT_HAPPENED;
      case MOTHER_LINE_PLAYING -> ChapterSession.BingoIntroPhase.ASK_MOTHER;
      case FATHER_LINE_PLAYING -> ChapterSession.BingoIntroPhase.ASK_FATHER;
      default -> session.bingoIntroPhase();
    };
    session.setBingoIntroPhase(recovered);
    session.clearTimer("bingo.intro.line_end");
  }

  /**
   * Refusal: Bingo is removed once the exit timer elapses. After the retry timer, every arrival
   * timer is cleared and the session returns to BINGO_ARRIVAL, so Bingo knocks again.
   */
  private static void tickDeclined(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now) {
    StoryCharacterEntity bingo = actor(level, session, ChapterSession.NpcRole.BINGO);
    if (bingo != null && session.timerElapsed("declined.exit", now)) {
      bingo.setTalking(false);
      bingo.m_146870_();
      session.setNpcUuid(ChapterSession.NpcRole.BINGO, null);
      // Pushes the exit timer out of reach so the removal runs once.
      session.setTimer("declined.exit", Long.MAX_VALUE);
    }
    if (session.timerElapsed("declined.retry", now)) {
      session.setBingoChoice(ChapterSession.BingoChoice.UNDECIDED);
      session.clearTimer("declined.exit");
      session.clearTimer("declined.retry");
      session.clearTimer("bingo.arrival.knocked");
      session.clearTimer("bingo.arrival.ready");
      session.clearTimer("bingo.arrival.recover");
      session.clearTimer("bingo.arrival.staged");
      session.clearTimer("bingo.arrival.path_retry");
      move(session, ChapterState.BINGO_DECLINED, ChapterState.BINGO_ARRIVAL,
          now, ChapterSession.Checkpoint.HOME);
      player.m_5661_(Component.m_237113_("Bingo volverá a pedir ayuda. Puedes cambiar tu decisión."),
          false);
    }
  }

  /**
   * After acceptance Bingo says the line, then walks to a spot at least 7 blocks from the door,
   * re-pathed every 24 ticks. After 220 ticks Bingo leaves if clear of the door. Otherwise Bingo
   * is teleported to a recovery spot and leaves 20 ticks later.
   */
  private static void tickAcceptedExit(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now) {
    BingoArrivalStage stage = bingoArrivalStage(level, session);
    BlockPos waiting = stage == null ? nearPlayer(player, 2, 1) : stage.waiting();
    StoryCharacterEntity bingo = ensureNpc(
        level, session, ChapterSession.NpcRole.BINGO, waiting);
    // Nothing moves until the acceptance line has played out.
    if (!dialogue(level, player, session, now, BINGO_ACCEPTED)) return;
    if (bingo == null || stage == null) return;
    // After acceptance Bingo walks away on his own, without using story doors.
    bingo.setStoryDoorsAllowed(false);
    bingo.m_21557_(false);
    if (bingo.hasFollowTarget()) bingo.clearFollowTarget();
    if (!"idle".equals(bingo.getAnimationKey())) bingo.playAnimation("idle");

    // Marks that the walk began; login checks this so the line is not replayed.
    if (session.timer("accepted.exit.started").isEmpty()) {
      session.setTimer("accepted.exit.started", now);
    }
    if (session.timer("accepted.exit.recovered").isPresent()) {
      if (!session.timerElapsed("accepted.exit.recovered", now)) return;
      finishBingoDeparture(level, session, bingo, now);
      return;
    }

    // The target is kept across ticks as a packed BlockPos in a timer. It is searched again when
    // missing or no longer walkable.
    BlockPos target = session.timer("accepted.exit.target")
        .map(BlockPos::m_122022_)
        .orElse(null);
    if (target == null || !isTunnelCellTraversable(level, target)) {
      target = findBingoDepartureTarget(level, bingo, stage);
      if (target != null) session.setTimer("accepted.exit.target", target.m_121878_());
    }
    if (session.timer("accepted.exit.recover").isEmpty()) {
      session.setTimer("accepted.exit.recover", now + 220L);
    }

    // Squared 49, so Bingo counts as clear of the door once 7 blocks from the waiting spot.
    boolean clearOfDoor = horizontalDistanceSqr(bingo.m_20183_(), stage.waiting())
        >= 49.0;
    if (target != null && bingo.m_20238_(Vec3.m_82512_(target)) <= 2.25D && clearOfDoor) {
      finishBingoDeparture(level, session, bingo, now);
      return;
    }
    if (target != null && (bingo.m_21573_().m_26571_()
        || session.timer("accepted.exit.path").isEmpty()
        || session.timerElapsed("accepted.exit.path", now))) {
      // Re-path toward the target when the navigator is idle or the retry timer has run out.
      bingo.m_21573_().m_26519_(
          target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, 1.08D);
      session.setTimer("accepted.exit.path", now + 24L);
    }
    if (!session.timerElapsed("accepted.exit.recover", now)) return;

    if (clearOfDoor) {
      finishBingoDeparture(level, session, bingo, now);
      return;
    }
    // Still near the door at the deadline: a recovery spot is tried, and with none Bingo is
    // removed where Bingo stands.
    BlockPos recovery = findBingoDepartureRecoveryTarget(level, stage);
    if (recovery == null) {
      finishBingoDeparture(level, session, bingo, now);
      return;
    }
    moveEntity(bingo, recovery);
    bingo.m_20256_(Vec3.f_82478_);
    bingo.m_21573_().m_26573_();
    session.setTimer("accepted.exit.recovered", now + 20L);
  }

  /**
   * Removes Bingo and rescans beds, so beds built during the walk already count, then starts
   * GUEST_BEDS with the ACCEPTED checkpoint.
   */
  private static void finishBingoDeparture(
      ServerLevel level,
      ChapterSession session,
      StoryCharacterEntity bingo,
      long now) {
    bingo.m_21573_().m_26573_();
    bingo.m_146870_();
    session.setNpcUuid(ChapterSession.NpcRole.BINGO, null);
    scanGuestBeds(level, session);
    move(session, ChapterState.BINGO_ACCEPTED_EXIT, ChapterState.GUEST_BEDS,
        now, ChapterSession.Checkpoint.ACCEPTED);
  }

  /**
   * Departure spot for Bingo, searched 18 down to 8 blocks beyond the waiting spot and up to 6 to
   * either side. The spot must be at least 7 blocks from the waiting spot.
   */
  private static BlockPos findBingoDepartureTarget(
      ServerLevel level, StoryCharacterEntity bingo, BingoArrivalStage stage) {
    // Search outward from the waiting spot, farthest rings first.
    Direction outward = horizontalDirection(stage.focus(), stage.waiting());
    Direction lateral = outward.m_122427_();
    for (int distance : new int[] { 18, 16, 14, 12, 10, 8 }) {
      for (int offset : new int[] { 0, -3, 3, -6, 6 }) {
        BlockPos center = stage.waiting().m_5484_(outward, distance).m_5484_(lateral, offset);
        BlockPos target = findFamilyExteriorStanding(
            level, stage, outward, center, Set.of());
        if (target == null
            || horizontalDistanceSqr(target, stage.waiting()) < 49.0) continue;
        // Only accept targets the navigator can reach with a non-empty path.
        Path path = bingo.m_21573_().m_7864_(target, 0);
        if (path != null && path.m_77403_() && path.m_77398_() > 0) return target;
      }
    }
    return null;
  }

  /**
   * Returns the first exterior cell at least 7 blocks from the waiting spot, or null; it serves as
   * a teleport destination.
   */
  private static BlockPos findBingoDepartureRecoveryTarget(
      ServerLevel level, BingoArrivalStage stage) {
    Direction outward = horizontalDirection(stage.focus(), stage.waiting());
    Direction lateral = outward.m_122427_();
    // Nearer rings than the departure search; no path check here.
    for (int distance : new int[] { 14, 12, 10, 8 })
      for (int offset : new int[] { 0, -3, 3, -6, 6 }) {
        BlockPos center = stage.waiting().m_5484_(outward, distance).m_5484_(lateral, offset);
        BlockPos target = findFamilyExteriorStanding(
            level, stage, outward, center, Set.of());
        if (target != null && horizontalDistanceSqr(target, stage.waiting())
            >= 49.0) return target;
      }
    return null;
  }

  /**
   * Beds are rescanned every 40 ticks, catching changes the place and break hooks missed. Three
   * guest beds start the family's night arrival.
   */
  private static void tickGuestBeds(
      ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
    if (now % 40 == 0) scanGuestBeds(level, session);
    if (session.guestBeds().size() < REQUIRED_GUEST_BEDS) return;
    move(session, ChapterState.GUEST_BEDS, ChapterState.FAMILY_ARRIVAL, now,
        ChapterSession.Checkpoint.BEDS);
    holdNight(level);
    sendCinematic(player, "family_arrival", 120);
  }

    /**
     * Walks the three members to their outside slots. A member counts as arrived when close to its
     * slot, or when 160 ticks pass and it is teleported there. The state advances only on a tick
     * where all three count. Progress lives in session timers keyed by member index, so the role
     * lists, slot lists and timer names must keep the same order.
     */
    private static void tickFamilyArrival(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        List<ChapterSession.NpcRole> roles = List.of(
                ChapterSession.NpcRole.BINGO,
                ChapterSession.NpcRole.BLUEY_NORMAL,
                ChapterSession.NpcRole.MUFFIN
        );
        // Outside slots and spawn approaches must both resolve for all three members, otherwise
        // this tick does nothing.
        List<BlockPos> targets = familyArrivalTargets(level, session, roles.size());
        List<BlockPos> entryApproaches = familyArrivalApproaches(level, session, targets);
        if (targets.size() != roles.size() || entryApproaches.size() != roles.size()) return;
        int arrived = 0;
        // Ticks since FAMILY_ARRIVAL began; max guards against a stateEnteredTick later than now.
        long age = Math.max(0L, tick - session.stateEnteredTick());
        for (int i = 0; i < roles.size(); i++) {
            ChapterSession.NpcRole role = roles.get(i);
            BlockPos target = targets.get(i);
            // A missing member spawns at its approach point, not at its slot, so it has to walk
            // in.
            StoryCharacterEntity npc = ensureNpc(level, session, role, entryApproaches.get(i));
            if (npc == null) return;
            // Story doors are off, so nobody paths into the house yet.
            npc.setStoryDoorsAllowed(false);
            if (npc.hasFollowTarget()) npc.clearFollowTarget();
            String doneTimer = "family.arrival.done." + i;
            String pathTimer = "family.arrival.path." + i;
            String recoverTimer = "family.arrival.recover." + i;
            if (session.timer(doneTimer).isPresent()) {
                if (npc.m_20238_(Vec3.m_82512_(target)) <= 2.25D) {
                    npc.m_21573_().m_26573_();
                    npc.m_21557_(false);
                    if (!npc.isTalking() && !"idle".equals(npc.getAnimationKey())) {
                        npc.playAnimation("idle");
                    }
                    arrived++;
                    continue;
                }
                // Pushed away from its slot after arriving: walk there again.
                session.clearTimer(doneTimer);
            }
            if (npc.m_20238_(Vec3.m_82512_(target)) <= 2.25D) {
                npc.m_21573_().m_26573_();
                npc.m_20256_(Vec3.f_82478_);
                npc.m_21557_(false);
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                session.setTimer(doneTimer, Long.MAX_VALUE);
                session.clearTimer(pathTimer);
                session.clearTimer(recoverTimer);
                arrived++;
                continue;
            }
            // Members set off one after another, six ticks apart.
            if (age < (long) i * 6L) {
                npc.m_21573_().m_26573_();
                npc.m_21557_(false);
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                continue;
            }
            npc.m_21557_(false);
            if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
            PathNavigation navigation = npc.m_21573_();
            boolean needsPathCommand = navigation.m_26571_()
                    || session.timer(pathTimer).isEmpty()
                    || session.timerElapsed(pathTimer, tick);
            if (needsPathCommand) {
                // Slightly different speeds per member.
                double speed = i == 0 ? 1.00D : i == 1 ? 0.96D : 1.02D;
                navigation.m_26519_(target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, speed);
                // A new path is issued when the navigator is idle or every 24 ticks.
                session.setTimer(pathTimer, tick + 24L);
            }
            if (session.timer(recoverTimer).isEmpty()) {
                // Recovery deadline of 160 ticks; when it passes, the member is teleported to its
                // slot and counted as arrived.
                session.setTimer(recoverTimer, tick + 160L);
            }
            if (session.timerElapsed(recoverTimer, tick)) {
                moveEntity(npc, target);
                npc.m_20256_(Vec3.f_82478_);
                navigation.m_26573_();
                session.setTimer(doneTimer, Long.MAX_VALUE);
                session.clearTimer(pathTimer);
                session.clearTimer(recoverTimer);
                arrived++;
            }
        }
        // Marked on every tick; markOnce keeps the flag set.
        session.markOnce(ChapterSession.ActionFlag.FAMILY_SPAWNED);
        if (arrived == roles.size()) {
            move(session, ChapterState.FAMILY_ARRIVAL, ChapterState.FAMILY_INTRO, tick, null);
        }
    }

    /**
     * Spawn points for the members: 8, 9 and 10 blocks beyond each slot along the outward door
     * direction, snapped to separated exterior cells. A member whose search fails falls back to
     * its slot.
     */
    private static List<BlockPos> familyArrivalApproaches(ServerLevel level, ChapterSession session, List<BlockPos> targets) {
        if (targets.isEmpty()) return List.of();
        BingoArrivalStage stage = bingoArrivalStage(level, session);
        if (stage == null) return List.of();
        Direction entry = horizontalDirection(stage.focus(), stage.waiting());
        List<BlockPos> result = new ArrayList<>(targets.size());
        Set<BlockPos> occupied = new HashSet<>();
        for (int i = 0; i < targets.size(); i++) {
            BlockPos seed = targets.get(i).m_5484_(entry, 8 + i);
            BlockPos exterior = findFamilyExteriorStanding(level, stage, entry, seed, occupied);
            if (exterior == null) exterior = targets.get(i);
            occupied.add(exterior);
            result.add(exterior);
        }
        return List.copyOf(result);
    }

    /**
     * Outside slots: the waiting spot, then two blocks to either side one step further out. Each
     * is snapped to an exterior walkable cell apart from earlier ones, and one failure empties the
     * whole list.
     */
    private static List<BlockPos> familyArrivalTargets(ServerLevel level, ChapterSession session, int roleCount) {
        BingoArrivalStage stage = bingoArrivalStage(level, session);
        if (stage == null) return List.of();
        Direction facing = horizontalDirection(stage.focus(), stage.waiting());
        Direction sideDown = facing.m_122427_();
        List<BlockPos> seeds = List.of(
                stage.waiting(),
                stage.waiting().m_5484_(sideDown.m_122424_(), 2).m_121945_(facing),
                stage.waiting().m_5484_(sideDown, 2).m_121945_(facing));
        List<BlockPos> result = new ArrayList<>(roleCount);
        Set<BlockPos> occupied = new HashSet<>();
        for (int i = 0; i < roleCount; i++) {
            BlockPos seed = seeds.get(Math.min(i, seeds.size() - 1));
            BlockPos standing = findFamilyExteriorStanding(level, stage, facing, seed, occupied);
            if (standing == null) return List.of();
            occupied.add(standing);
            result.add(standing);
        }
        return List.copyOf(result);
    }

    /**
     * Ring search up to 4 blocks from the seed, with heights in order 0, +1, −1, +2, −2. It takes
     * the first walkable cell that lies at least one block outside the door focus along facing and
     * is apart from occupied cells.
     */
    private static BlockPos findFamilyExteriorStanding(
            ServerLevel level, BingoArrivalStage stage, Direction facing, BlockPos seed, Set<BlockPos> occupied) {
        for (int radius = 0; radius <= 4; radius++) {
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) continue;
                        BlockPos candidate = seed.m_7918_(dx, dy, dz);
                        // Projection of the candidate's offset from the door onto facing; 1 or
                        // more means outside.
                        int exteriorDot = (candidate.m_123341_() - stage.focus().m_123341_()) * facing.m_122429_()
                                + (candidate.m_123343_() - stage.focus().m_123343_()) * facing.m_122431_();
                        if (exteriorDot < 1 || !isTunnelCellTraversable(level, candidate)) continue;
                        if (!isSeparatedFamilySlot(candidate, occupied)) continue;
                        return candidate.m_7949_();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Too close when within 1.5 blocks horizontally (2.25 squared) and less than 2 blocks apart
     * vertically, so two members never share a spot.
     */
    private static boolean isSeparatedFamilySlot(BlockPos candidate, Set<BlockPos> occupied) {
        for (BlockPos claimed : occupied) {
            if (horizontalDistanceSqr(candidate, claimed) < 2.25D
                    && Math.abs(candidate.m_123342_() - claimed.m_123342_()) < 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the three members at their outside slots during FAMILY_INTRO. Each is pulled back when
     * more than 3 blocks off, stopped, and turned to face the leader while talking. Returns false
     * when slots or members are missing, which stalls the intro.
     */
    private static boolean holdFamilyOutsideForPermission(ServerLevel level, ServerPlayer leader, ChapterSession session) {
        List<ChapterSession.NpcRole> roles = List.of(
                ChapterSession.NpcRole.BINGO,
                ChapterSession.NpcRole.BLUEY_NORMAL,
                ChapterSession.NpcRole.MUFFIN
        );
        List<BlockPos> targets = familyArrivalTargets(level, session, roles.size());
        if (targets.size() != roles.size()) return false;
        for (int i = 0; i < roles.size(); i++) {
            StoryCharacterEntity npc = ensureNpc(level, session, roles.get(i), targets.get(i));
            if (npc == null) return false;
            npc.setStoryDoorsAllowed(false);
            if (npc.m_20238_(Vec3.m_82512_(targets.get(i))) > 9D) {
                moveEntity(npc, targets.get(i));
                npc.m_20256_(Vec3.f_82478_);
            }
            if (npc.hasFollowTarget()) npc.clearFollowTarget(); else npc.m_21573_().m_26573_();
            npc.m_21557_(false);
            if (!npc.isTalking()) {
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
            } else {
                faceEntityAt(npc, leader.m_20182_());
            }
        }
        return true;
    }

    /**
     * Walks the three members through the door to spots by the guest beds, one after another. Any
     * that fail within 160 ticks are teleported. Once all are inside, BINGO_SEARCH_REQUEST starts
     * with the FAMILY checkpoint.
     */
    private static void tickFamilySettle(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        // Beds are sorted by packed position, so each role maps to the same bed on every tick.
        List<BlockPos> beds = session.guestBeds().stream()
                .sorted(Comparator.comparingLong(BlockPos::m_121878_))
                .toList();
        List<ChapterSession.NpcRole> roles = List.of(
                ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.BLUEY_NORMAL, ChapterSession.NpcRole.MUFFIN);
        if (beds.size() < roles.size()) return;
        BingoArrivalStage stage = bingoArrivalStage(level, session);
        if (stage == null) return;

        // Every member needs both an outside and an inside slot before anyone moves.
        List<BlockPos> exteriorSlots = familyArrivalTargets(level, session, roles.size());
        List<BlockPos> interiorSlots = familyInteriorTargets(level, session, beds, roles.size(), stage);
        if (exteriorSlots.size() != roles.size() || interiorSlots.size() != roles.size()) return;

        int arrived = 0;
        long age = Math.max(0L, tick - session.stateEnteredTick());
        for (int i = 0; i < roles.size(); i++) {
            BlockPos target = interiorSlots.get(i);
            StoryCharacterEntity npc = ensureNpc(level, session, roles.get(i), exteriorSlots.get(i));
            if (npc == null) return;
            if (npc.hasFollowTarget()) npc.clearFollowTarget();

            String doneTimer = "family.entry.done." + i;
            String pathTimer = "family.entry.path." + i;
            String recoverTimer = "family.entry.recover." + i;
            // Inside means past the door focus, with the whole hitbox clear of its column.
            boolean inside = isFamilyInteriorSide(npc.m_20183_(), stage)
                    && isEntireFamilyHitboxInside(npc, stage);
            if (session.timer(doneTimer).isPresent()) {
                if (inside) {
                    npc.setStoryDoorsAllowed(true);
                    npc.m_21573_().m_26573_();
                    npc.m_21557_(false);
                    if (!npc.isTalking() && !"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                    arrived++;
                    continue;
                }
                // Back outside after having entered: walk in again.
                session.clearTimer(doneTimer);
            }
            if (inside && npc.m_20238_(Vec3.m_82512_(target)) <= 2.25D) {
                npc.setStoryDoorsAllowed(true);
                npc.m_21573_().m_26573_();
                npc.m_20256_(Vec3.f_82478_);
                npc.m_21557_(false);
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                session.setTimer(doneTimer, Long.MAX_VALUE);
                session.clearTimer(pathTimer);
                session.clearTimer(recoverTimer);
                arrived++;
                continue;
            }
            // Members walk in one after another, eight ticks apart.
            if (age < (long) i * 8L) {
                // Story doors stay off while waiting, so a member does not start through the door
                // early.
                npc.setStoryDoorsAllowed(false);
                npc.m_21573_().m_26573_();
                npc.m_21557_(false);
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                continue;
            }

            // Story doors are on, so the navigator can route through the door.
            npc.setStoryDoorsAllowed(true);
            npc.m_21557_(false);
            if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
            PathNavigation navigation = npc.m_21573_();
            if (navigation.m_26571_()
                    || session.timer(pathTimer).isEmpty()
                    || session.timerElapsed(pathTimer, tick)) {
                double speed = i == 0 ? 1.00D : i == 1 ? 0.96D : 1.02D;
                navigation.m_26519_(target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, speed);
                session.setTimer(pathTimer, tick + 20L);
            }
            if (session.timer(recoverTimer).isEmpty()) session.setTimer(recoverTimer, tick + 160L);
            if (session.timerElapsed(recoverTimer, tick)) {
                moveEntity(npc, target);
                npc.m_20256_(Vec3.f_82478_);
                navigation.m_26573_();
                npc.setStoryDoorsAllowed(true);
                npc.m_21557_(false);
                session.setTimer(doneTimer, Long.MAX_VALUE);
                session.clearTimer(pathTimer);
                session.clearTimer(recoverTimer);
                arrived++;
            }
        }
        if (arrived != roles.size()) return;
        if (!move(session, ChapterState.FAMILY_SETTLE, ChapterState.BINGO_SEARCH_REQUEST, tick, ChapterSession.Checkpoint.FAMILY)) return;
        sendCinematic(leader, "bingo_search_request", 100);
    }

    /**
     * One interior slot per role: near its bed, one step towards the centre, else near the centre
     * offset by role. Every slot must lie in the flood-filled interior and apart from the others,
     * or the list is empty.
     */
    private static List<BlockPos> familyInteriorTargets(
            ServerLevel level,
            ChapterSession session,
            List<BlockPos> beds,
            int roleCount,
            BingoArrivalStage stage) {
        BlockPos center = session.homeInterior() != null ? session.homeInterior() : session.homeAnchor();
        if (center == null) return List.of();

        Set<BlockPos> interior = familyInteriorVolume(level, center, stage);
        if (interior.isEmpty()) return List.of();

        List<BlockPos> result = new ArrayList<>(roleCount);
        Set<BlockPos> assigned = new HashSet<>();
        for (int i = 0; i < roleCount; i++) {
            BlockPos bed = beds.get(i);
            Direction facing = horizontalDirection(bed, center);
            BlockPos near = bed.m_121945_(facing);
            BlockPos candidate = findSeparatedFamilyInteriorStandingNear(
                    level, near, center, stage, interior, 3, assigned);
            if (candidate == null) {
                // Fall back to a slot next to the home centre.
                candidate = findSeparatedFamilyInteriorStandingNear(
                        level, center.m_7918_(i - 1, 0, 1), center, stage, interior, 3, assigned);
            }
            if (candidate == null) return List.of();
            assigned.add(candidate);
            result.add(candidate);
        }
        return List.copyOf(result);
    }

    /**
     * Ring search up to radius around the preferred cell. A cell qualifies when it is walkable,
     * inside the flood-filled volume, within 12 blocks of the centre, has the same sky exposure as
     * the centre and is apart from assigned cells.
     */
    private static BlockPos findSeparatedFamilyInteriorStandingNear(
            ServerLevel level, BlockPos preferred, BlockPos center, BingoArrivalStage stage,
            Set<BlockPos> interior, int radius, Set<BlockPos> assigned) {
        for (int ring = 0; ring <= radius; ring++) {
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                        BlockPos candidate = preferred.m_7918_(dx, dy, dz);
                        if (!isTunnelCellTraversable(level, candidate)
                                || !isFamilyInteriorSide(candidate, stage)
                                || !interior.contains(candidate)
                                || horizontalDistanceSqr(center, candidate) > 144.0D
                                || level.m_45527_(candidate) != level.m_45527_(center)
                                || !isSeparatedFamilySlot(candidate, assigned)) continue;
                        return candidate.m_7949_();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds a seed interior cell within 3 blocks of the centre, then flood-fills the connected
     * cells that stay on the house side of the door.
     */
    private static Set<BlockPos> familyInteriorVolume(ServerLevel level, BlockPos center, BingoArrivalStage stage) {
        BlockPos seed = null;
        for (int ring = 0; seed == null && ring <= 3; ring++) {
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                for (int dx = -ring; dx <= ring && seed == null; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                        BlockPos candidate = center.m_7918_(dx, dy, dz);
                        if (!isFamilyInteriorVolumeCell(level, center, stage, candidate)) continue;
                        seed = candidate.m_7949_();
                        break;
                    }
                }
            }
        }
        if (seed == null) return Set.of();
        // Flood fill of the connected interior cells, capped at 4096.
        Set<BlockPos> result = new HashSet<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        result.add(seed);
        open.add(seed);
        // Capped at 4,096 cells, so a large or open interior stops growing there.
        while (!open.isEmpty() && result.size() < 4096) {
            BlockPos current = open.removeFirst();
            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction).m_7949_();
                if (result.contains(next) || !isFamilyInteriorVolumeCell(level, center, stage, next)) continue;
                result.add(next);
                open.addLast(next);
            }
        }
        return result;
    }

    /**
     * An interior cell is within 5 blocks vertically and 12 horizontally of the centre, on the
     * inside of the door, not in a door column, and walkable.
     */
    private static boolean isFamilyInteriorVolumeCell(
            ServerLevel level, BlockPos center, BingoArrivalStage stage, BlockPos candidate) {
        return Math.abs(candidate.m_123342_() - center.m_123342_()) <= 5
                && horizontalDistanceSqr(center, candidate) <= 144.0D
                && isFamilyInteriorSide(candidate, stage)
                && !isDoorPathCell(level, candidate)
                && isTunnelCellTraversable(level, candidate);
    }

    private static boolean isFamilyInteriorSide(BlockPos candidate, BingoArrivalStage stage) {
        // Signed distance from the door along the direction towards the waiting spot. With the
        // waiting spot east of the door, a cell two blocks west gives −2.
        Direction entry = horizontalDirection(stage.focus(), stage.waiting());
        int depth = (candidate.m_123341_() - stage.focus().m_123341_()) * entry.m_122429_()
                + (candidate.m_123343_() - stage.focus().m_123343_()) * entry.m_122431_();
        // At least one block past the focus block, on the side away from the waiting spot.
        return depth <= -1;
    }

    private static boolean isEntireFamilyHitboxInside(StoryCharacterEntity npc, BingoArrivalStage stage) {
        // The whole hitbox must have left the focus block's column towards the interior.
        AABB box = npc.m_20191_();
        BlockPos focus = stage.focus();
        // The 0.05 margin lets a box just touching the focus block's edge count. With the waiting
        // spot to the east, the box's east edge must be at most focus x + 0.05.
        return switch (horizontalDirection(focus, stage.waiting())) {
            case EAST -> box.f_82291_ <= focus.m_123341_() + 0.05D;
            case WEST -> box.f_82288_ >= focus.m_123341_() + 0.95D;
            case SOUTH -> box.f_82293_ <= focus.m_123343_() + 0.05D;
            case NORTH -> box.f_82290_ >= focus.m_123343_() + 0.95D;
            default -> false;
        };
    }

    /**
     * The family stays at home while Bingo asks for the search. Once the dialogue and its two
     * prompts finish, the trail and bandit are built, retried every 100 ticks on failure, and
     * every member present gets the flashlight.
     */
    private static void tickSearchRequest(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        ensureFamily(level, leader, session, false);
        if (!interactiveDialogue(level, leader, session, tick, SEARCH_REQUEST, SEARCH_PROMPTS)) return;
        // orElse(0) lets the first attempt run at once.
        if (tick < session.timer("trail.setup.retry").orElse(0L)) return;
        if (!createTrailAndBandit(level, session)) {
            // Defer, then retry
            session.setTimer("trail.setup.retry", tick + TRAIL_RETRY_TICKS);
            return;
        }
        session.clearTimer("trail.setup.retry");
        // Give flashlight to all active members in this dimension
        for (ServerPlayer member : activeMembersInDimension(leader.m_20194_(), session)) {
            giveFlashlightIfMissing(member);
        }
        session.markOnce(ChapterSession.ActionFlag.FLASHLIGHT_GIVEN);
        move(session, ChapterState.BINGO_SEARCH_REQUEST, ChapterState.FIND_BANDIT, tick, ChapterSession.Checkpoint.SEARCH);
    }

    /**
     * Restores the flashlight on login or resync for states from FIND_BANDIT to CHASE_HOME, by
     * enum order.
     */
    private static void ensureFlashlightFor(ServerPlayer player, ChapterSession session) {
        if (session.state().ordinal() >= ChapterState.FIND_BANDIT.ordinal() && session.state().ordinal() <= ChapterState.CHASE_HOME.ordinal()) {
            giveFlashlightIfMissing(player);
        }
    }

    /**
     * Checks the inventory first, then tries to add the item, and drops it from the player only if
     * adding fails.
     */
    private static void giveFlashlightIfMissing(ServerPlayer player) {
        ItemStack flashlight = new ItemStack(ModItems.FLASHLIGHT.get());
        if (player.m_150109_().m_36063_(flashlight)) return;
        if (player.m_36356_(flashlight)) return;
        player.m_36176_(flashlight, false);
    }

    /**
     * Trail step. The trail is rebuilt or revalidated on the first tick, after a retry delay, and
     * every 100 ticks. The bandit faces players within 20 blocks, and markers within 6 blocks are
     * passed in order. Reaching the bandit within 8 blocks, or within 14 once every marker is
     * passed, starts the warning.
     */
    private static void tickFindBandit(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        Long lastAudit = LAST_LAND_AUDIT.get(session.sessionId());
        // tick < lastAudit treats a clock that went backwards as due.
        boolean dueAudit = lastAudit == null || tick < lastAudit || tick - lastAudit >= 100L;
        if (dueAudit) {
            LAST_LAND_AUDIT.put(session.sessionId(), tick);
        }
        boolean trailReady = hasCompleteTrailShape(session);
        Long retryAt = session.timer("trail.setup.retry").orElse(null);
        if (retryAt != null && tick < retryAt) {
            return;
        }
        if (!trailReady || dueAudit || retryAt != null) {
            if (!createTrailAndBandit(level, session)) {
                session.setTimer("trail.setup.retry", tick + TRAIL_RETRY_TICKS);
                return;
            }
            session.clearTimer("trail.setup.retry");
        }
        StoryCharacterEntity bandit = ensureBandit(level, session);
        if (bandit != null && bandit.m_20280_(player) <= 400.0D) {
            faceEntityAt(bandit, player.m_20182_());
        }

        int nextIndex = session.nextTrailIndex();
        // Markers are passed strictly in order: a marker the player skipped holds back the count
        // even when later ones are close.
        while (nextIndex < session.trail().size()
                && player.m_20238_(Vec3.m_82512_(session.trail().get(nextIndex))) <= 36.0D) {
            nextIndex++;
        }
        session.setNextTrailIndex(nextIndex);

        // 400, 64 and 196 are squared: 20, 8 and 14 blocks.
        if (bandit != null && (bandit.m_20280_(player) <= 64.0D
                || (nextIndex >= session.trail().size() && bandit.m_20280_(player) <= 196.0D))) {
            bandit.clearFollowTarget();
            move(session, ChapterState.FIND_BANDIT, ChapterState.BANDIT_WARNING, tick, null);
            sendCinematic(player, "bandit_warning", 100);
        }
    }

    /**
     * Reveal: BLUEY_NORMAL is removed once and Bluey is set to the GORE form. The gore character
     * stands beside the bandit facing the encounter spot. Roar, stinger and cinematic play once,
     * the reveal line starts 30 ticks later, and when it ends the attack begins.
     */
    private static void tickGoreReveal(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = ensureEncounterAnchor(level, session);
        if (home == null) {
            return;
        }
        if (!session.hasFlag(ChapterSession.ActionFlag.NORMAL_BLUEY_REMOVED)) {
            StoryCharacterEntity normal = actor(level, session, ChapterSession.NpcRole.BLUEY_NORMAL);
            if (normal != null) {
                normal.m_146870_();
            }
            session.setNpcUuid(ChapterSession.NpcRole.BLUEY_NORMAL, null);
            session.markOnce(ChapterSession.ActionFlag.NORMAL_BLUEY_REMOVED);
        }
        session.setBlueyForm(ChapterSession.BlueyForm.GORE);
        BlockPos stage = goreRevealStage(level, session);
        if (stage == null) {
            return;
        }
        StoryCharacterEntity gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, stage);
        if (gore != null) {
            // Moved back to the stage only when standing off firm land.
            if (!isFirmLandPosition(level, gore.m_20183_())) {
                moveEntity(gore, stage);
            }
            gore.m_21557_(true);
            faceEntityAt(gore, Vec3.m_82512_(home));
        }
        // Runs once; gore.reveal.started is a presence marker.
        if (session.timer("gore.reveal.started").isEmpty()) {
            if (gore != null) {
                moveEntity(gore, stage);
                faceEntityAt(gore, Vec3.m_82512_(home));
                gore.playAnimation("reveal_roar");
            }
            play(level, player.m_20183_(), ModSounds.BLUEY_MALDITA_REVEAL_STINGER, SoundSource.HOSTILE, 1.2F);
            sendCinematic(player, "gore_bluey_reveal", 100);
            session.setTimer("gore.reveal.started", Long.MAX_VALUE);
            session.setTimer("gore.reveal.dialogue", tick + 30L);
        }
        if (!session.timerElapsed("gore.reveal.dialogue", tick)) {
            return;
        }
        if (dialogue(level, player, session, tick, GORE_REVEAL)) {
            move(session, ChapterState.GORE_REVEAL, ChapterState.BANDIT_ATTACK, tick, null);
        }
    }

    /**
     * Attack: after the attack line, a 150-tick sequence is scheduled from its start. It has a
     * scream at 12, chews at 72 and 114, an extra voice at 104, a gasp at 134, bites from the
     * animation's tick table, and the finish at 150. At the finish the bandit is removed and
     * marked dead, and the chase starts.
     */
    private static void tickBanditAttack(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = ensureEncounterAnchor(level, session);
        if (home == null) {
            return;
        }
        BlockPos stage = goreAttackStage(level, session);
        if (stage == null) {
            return;
        }
        StoryCharacterEntity gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, stage);
        if (gore != null) {
            if (!isFirmLandPosition(level, gore.m_20183_())) {
                moveEntity(gore, stage);
            }
            gore.m_21557_(true);
            faceEntityAt(gore, Vec3.m_82512_(home));
        }
        StoryCharacterEntity bandit = ensureBandit(level, session);
        if (!dialogue(level, player, session, tick, BANDIT_ATTACK)) {
            return;
        }
        // attack.finish doubles as the marker that the sequence is scheduled, so the schedule is
        // written once.
        if (session.timer("attack.finish").isEmpty()) {
            if (gore != null) {
                moveEntity(gore, stage);
                faceEntityAt(gore, Vec3.m_82512_(home));
                gore.playAnimation("eat_bandit");
            }
            if (bandit != null) {
                bandit.clearFollowTarget();
                bandit.playAnimation("attacked");
            }
            sendCinematic(player, "eat_bandit", 150);
            session.setTimer("attack.bandit.devoured_scream", tick + 12L);
            session.setTimer("attack.bite.1", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[0]);
            session.setTimer("attack.chew.1", tick + 72L);
            session.setTimer("attack.bite.2", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[1]);
            session.setTimer("attack.extra.voice", tick + 104L);
            session.setTimer("attack.chew.2", tick + 114L);
            session.setTimer("attack.bite.3", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[2]);
            session.setTimer("attack.bandit.death_gasp", tick + 134L);
            session.setTimer("attack.finish", tick + 150L);
        }
        fireTimedAttackSound(level, session, tick, "attack.bandit.devoured_scream",
                ModSounds.BANDIT_EATEN_SCREAM_FULL, SoundSource.VOICE, 0.8F, 1.0F);
        fireTimedAttackBite(level, session, tick, "attack.bite.1", 0);
        fireTimedAttackSound(level, session, tick, "attack.chew.1",
                ModSounds.BLUEY_MALDITA_CHEW, SoundSource.HOSTILE, 0.54F, 1.0F);
        fireTimedAttackBite(level, session, tick, "attack.bite.2", 1);
        fireTimedAttackSound(level, session, tick, "attack.chew.2",
                ModSounds.BLUEY_MALDITA_CHEW, SoundSource.HOSTILE, 0.50F, 0.88F);
        fireTimedAttackBite(level, session, tick, "attack.bite.3", 2);
        fireTimedAttackSound(level, session, tick, "attack.bandit.death_gasp",
                ModSounds.BANDIT_DEATH_GASP, SoundSource.VOICE, 0.55F, 0.92F);
        // Fired timers are set to Long.MAX_VALUE, which this check and the fire helpers treat as
        // spent.
        long extraAt = session.timer("attack.extra.voice").orElse(Long.MAX_VALUE);
        if (extraAt != Long.MAX_VALUE && tick >= extraAt) {
            Vec3 pos = attackEffectPosition(level, session, 1);
            if (pos != null) {
                level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        DialogueCatalog.OPTIONAL_BLUEY_MALDITA_EXTRA.soundEvent(), SoundSource.VOICE, 0.78F, 1.0F);
            }
            session.setTimer("attack.extra.voice", Long.MAX_VALUE);
        }
        if (!session.timerElapsed("attack.finish", tick)) {
            return;
        }
        spawnAttackBlood(level, session, 3, 64, attackEffectPosition(level, session, 3));
        if (bandit != null) {
            bandit.setTalking(false);
            bandit.clearFollowTarget();
            bandit.m_146870_();
        }
        session.setNpcUuid(ChapterSession.NpcRole.BANDIT, null);
        session.setRequiredEscapeRoles(List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN));
        session.setBanditOutcome(ChapterSession.BanditOutcome.DEAD);
        session.markOnce(ChapterSession.ActionFlag.BANDIT_OUTCOME_COMMITTED);
        if (gore != null) {
            gore.m_21557_(false);
            gore.playAnimation("stalk_walk");
            gore.setFollowTarget(player.m_20148_());
        }
        // The attacked player leads the chase.
        SCENE_LEADERS.put(session.sessionId(), player.m_20148_());
        move(session, ChapterState.BANDIT_ATTACK, ChapterState.CHASE_HOME, tick, ChapterSession.Checkpoint.GORE);
        sendCinematic(player, "run_home", 70);
    }

    /**
     * Chase: the gore character follows the leader, screams at seeded intervals and swipes when
     * within 3 blocks. Reaching Bingo within 3.5 blocks starts GORE_BREACH. Coming within 12
     * blocks sends the gore character to patrol outside instead.
     */
    private static void tickChase(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        StoryCharacterEntity waitingBingo = holdEscapeFamilyAtHome(level, session);
        boolean waitingAtHome = waitingBingo != null && waitingBingo.m_20280_(player) <= CHASE_BINGO_RESCUE_DISTANCE_SQR;
        boolean alreadyCaptured = session.timer("gore.refuge.captured").isPresent();
        boolean bingoNearby = waitingBingo != null && waitingBingo.m_20280_(player) <= CHASE_REFUGE_CAPTURE_DISTANCE_SQR;
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        if (gore == null) {
            // A missing gore entity respawns outside the refuge when the player is near home or it
            // was already sent to patrol; otherwise it respawns 8 blocks north of the player.
            if (waitingAtHome || alreadyCaptured || bingoNearby) {
                BlockPos breachStage = resolveRefugeExteriorStage(level, session, player.m_20183_());
                if (breachStage != null) {
                    gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, breachStage);
                }
            } else {
                gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, offset(player.m_20183_(), 0, 0, -8));
            }
        }
        if (waitingAtHome) {
            if (gore != null) {
                captureGoreForRefugePatrol(level, session, gore, tick);
            }
            if (move(session, ChapterState.CHASE_HOME, ChapterState.GORE_BREACH, tick, ChapterSession.Checkpoint.HOME_RETURN)) {
                sendCinematic(player, "gore_breach", 90);
            }
            return;
        }
        if (gore == null) {
            return;
        }
        if (alreadyCaptured || bingoNearby) {
            captureGoreForRefugePatrol(level, session, gore, tick);
            return;
        }
        gore.m_21557_(false);
        gore.setFollowTarget(player.m_20148_());
        tickChaseScream(level, session, gore, tick);
        if (session.timerElapsed("chase.hit", tick)) {
            session.clearTimer("chase.hit");
            if (gore.m_20280_(player) <= 16.0D && gore.canReachForSwipe(player)) {
                play(level, player.m_20183_(), ModSounds.BLUEY_MALDITA_SWIPE_HIT, SoundSource.HOSTILE, 0.85F);
                // Damage is capped so health never drops below 2: at 5 health the swipe deals 3,
                // and at 2 or less it deals none.
                float damage = Math.min(4.0F, Math.max(0.0F, player.m_21223_() - 2.0F));
                if (damage > 0.0F) {
                    player.m_6469_(level.m_269111_().m_269333_(gore), damage);
                }
                // Knockback of strength 0.75 along the offset from the player to the gore
                // character.
                player.m_147240_(0.75D, gore.m_20185_() - player.m_20185_(), gore.m_20189_() - player.m_20189_());
            }
        }
        fireTimedSound(level, session, tick, "chase.whoosh", gore.m_20183_(), ModSounds.BLUEY_MALDITA_SWIPE_WHOOSH);
        if (session.timerElapsed("chase.swipe.finish", tick)) {
            session.clearTimer("chase.swipe.finish");
            gore.playAnimation("stalk_walk");
        }
        // A swipe within 3 blocks runs at most once every 34 ticks: whoosh at +9, hit check at
        // +12, back to walking at +25. The hit re-checks reach and a 4-block range when it lands.
        if (gore.m_20280_(player) <= 9.0D && gore.canReachForSwipe(player)
                && cooldown(session, "chase.swipe.cooldown", tick, 34L)) {
            gore.playAnimation("swipe");
            session.setTimer("chase.whoosh", tick + 9L);
            session.setTimer("chase.hit", tick + 12L);
            session.setTimer("chase.swipe.finish", tick + 25L);
        }
    }

    /**
     * Switches the gore character from chasing to patrolling outside. The first time, it drops the
     * follow target, records a breach anchor outside the refuge and marks the capture. Later calls
     * keep it off the player and run one patrol tick.
     */
    private static void captureGoreForRefugePatrol(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, long tick) {
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        if (!session.timer("gore.refuge.captured").isPresent()) {
            if (gore.hasFollowTarget()) {
                gore.clearFollowTarget();
            } else {
                gore.m_21573_().m_26573_();
            }
            session.setTimer("gore.refuge.captured", Long.MAX_VALUE);
            BlockPos exteriorStage = resolveRefugeExteriorStage(level, session, gore.m_20183_());
            if (exteriorStage == null) {
                gore.m_21573_().m_26573_();
                gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
                return;
            }
            session.setBreachAnchor(exteriorStage);
        } else if (gore.hasFollowTarget()) {
            gore.clearFollowTarget();
        }
        gore.m_21557_(false);
        if (!StoryCharacterEntity.GORE_CHASE_ANIMATION.equals(gore.getAnimationKey())) {
            gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
        }
        tickGoreAroundHome(level, session, tick);
    }

    private static void tickChaseScream(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, long tick) {
        String nextKey = "chase.scream.next";
        // The scream count is kept in a timer, since the session stores numbers as timers.
        int screamIndex = (int) session.timer("chase.scream.index").orElse(0L).longValue();
        if (session.timer(nextKey).isEmpty()) {
            session.setTimer(nextKey, tick + chaseScreamDelay(session, screamIndex));
            return;
        }
        if (!session.timerElapsed(nextKey, tick)) {
            return;
        }
        // Even counts play the first scream at pitch 1.0, odd counts the second at 0.94.
        RegistryObject<SoundEvent> sound = (screamIndex & 1) == 0
                ? ModSounds.BLUEY_MALDITA_CHASE_SCREAM_1
                : ModSounds.BLUEY_MALDITA_CHASE_SCREAM_2;
        level.m_6263_(null, gore.m_20185_(), gore.m_20186_() + gore.m_20206_() * 0.65D, gore.m_20189_(),
                sound.get(), SoundSource.HOSTILE, 1.2F, (screamIndex & 1) == 0 ? 1.0F : 0.94F);
        int nextIndex = screamIndex + 1;
        session.setTimer("chase.scream.index", nextIndex);
        session.setTimer(nextKey, tick + chaseScreamDelay(session, nextIndex));
    }

    // Per-session pseudo-random delay of 80 to 140 ticks between chase screams.
    private static long chaseScreamDelay(ChapterSession session, int screamIndex) {
        // Mixes both halves of the session id with the scream index, so each session gets its own
        // repeatable sequence.
        long seed = session.sessionId().getMostSignificantBits()
                ^ Long.rotateLeft(session.sessionId().getLeastSignificantBits(), 19)
                ^ ((long) screamIndex * -7046029254386353131L);
        return 80L + Math.floorMod(seed, 61L);
    }

    /**
     * Breach: chase timers are cleared, the patrol runs and the family waits inside. With the
     * player within 7 blocks of Bingo the refuge dialogue runs and a pending prompt is resent
     * every 80 ticks. When it finishes, DIG_TUNNEL starts with fresh dig progress.
     */
    private static void tickBreach(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return;
        }
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        clearLegacyBreachTimers(session);
        tickGoreAroundHome(level, session, tick);
        StoryCharacterEntity waitingBingo = holdEscapeFamilyAtHome(level, session);
        boolean bingoNearby = waitingBingo != null && waitingBingo.m_20280_(player) <= REFUGE_BINGO_INTERACTION_DISTANCE_SQR;
        if (!bingoNearby) {
            return;
        }
        if (session.storyPromptPhase().isPending()) {
            if (cooldown(session, "refuge.prompt.reminder", tick, 80L)) {
                openStoryPrompt(player, session);
            }
            return;
        }

        ChapterSession.StoryPromptPhase previousPhase = session.storyPromptPhase();
        boolean dialogueFinished = interactiveDialogue(level, player, session, tick, REFUGE_DIALOGUE, REFUGE_PROMPTS);
        if (!dialogueFinished) {
            // A prompt opened on this tick schedules its first reminder 80 ticks later.
            if (!previousPhase.isPending() && session.storyPromptPhase().isPending()) {
                session.setTimer("refuge.prompt.reminder", tick + 80L);
            }
            return;
        }

        // Blocks broken before digging started do not count.
        session.clearTunnelBrokenBlocks();
        move(session, ChapterState.GORE_BREACH, ChapterState.DIG_TUNNEL, tick, null);
    }

    /**
     * Digging: the patrol goes on, Bingo and Muffin follow the player and drop into the shaft
     * after them, and the depth check can end the state.
     */
    private static void tickDigTunnel(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        tickGoreAroundHome(level, session, tick);
        beginEscapeFamilyFollowing(level, player, session);
        pullEscapeFamilyIntoShaft(level, player, session, tick);
        validateTunnel(level, player, session, tick);
    }

    /**
     * Keeps Bingo and Muffin at waiting spots two blocks to either side of the interior, doors off
     * and not following. Returns Bingo, or null when Bingo could not be placed.
     */
    private static StoryCharacterEntity holdEscapeFamilyAtHome(ServerLevel level, ChapterSession session) {
        StoryCharacterEntity bingo = null;
        int slot = -2;
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
            BlockPos waitingPosition = refugeWaitingPosition(level, session, slot);
            StoryCharacterEntity npc = ensureNpc(level, session, role, waitingPosition);
            if (npc != null) {
                npc.setStoryDoorsAllowed(false);
                npc.m_21557_(false);
                npc.clearFollowTarget();
                // Pulled back only when more than 3 blocks off.
                if (waitingPosition != null && npc.m_20238_(Vec3.m_82512_(waitingPosition)) > 9.0D) {
                    moveEntity(npc, waitingPosition);
                }
                if (role == ChapterSession.NpcRole.BINGO) {
                    bingo = npc;
                }
            }
            slot += 4;
        }
        return bingo;
    }

    /**
     * Safe spot within 4 blocks of the slot, else the raw slot cell.
     */
    private static BlockPos refugeWaitingPosition(ServerLevel level, ChapterSession session, int slot) {
        BlockPos target = nearHome(session, slot, 1);
        BlockPos opening = findSafeStandingNear(level, target, 4);
        return opening != null ? opening : target;
    }

    /**
     * True when Bingo exists within 7 blocks of the player.
     */
    private static boolean isPlayerNearRefugeBingo(ServerPlayer player, ChapterSession session) {
        StoryCharacterEntity bingo = actor(player.m_284548_(), session, ChapterSession.NpcRole.BINGO);
        return bingo != null && bingo.m_20280_(player) <= REFUGE_BINGO_INTERACTION_DISTANCE_SQR;
    }

    /**
     * Sets Bingo and Muffin following the player with story doors on; the following timer records
     * that this began.
     */
    private static void beginEscapeFamilyFollowing(ServerLevel level, ServerPlayer player, ChapterSession session) {
        if (session.timer(ESCAPE_FAMILY_FOLLOWING_TIMER).isEmpty()) {
            session.setTimer(ESCAPE_FAMILY_FOLLOWING_TIMER, Long.MAX_VALUE);
        }
        int slot = -2;
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
            StoryCharacterEntity npc = ensureNpc(level, session, role, refugeWaitingPosition(level, session, slot));
            if (npc != null) {
                npc.setStoryDoorsAllowed(true);
                npc.m_21557_(false);
                npc.setFollowTarget(player.m_20148_());
            }
            slot += 4;
        }
    }

    /**
     * Outside patrol. The orbit is the stored breach anchor while it is still a safe exterior
     * spot, else a new one. If the gore character stands somewhere unsafe, it paths back to
     * safety, trying the waypoints next, or is teleported after a delay. Otherwise it walks the
     * waypoint ring, advancing on arrival or every 100 ticks and re-pathing every 20 ticks.
     */
    private static void tickGoreAroundHome(ServerLevel level, ChapterSession session, long now) {
        if (session.homeAnchor() == null) {
            return;
        }
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        clearLegacyBreachTimers(session);

        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        BlockPos orbit = session.breachAnchor();
        // Passing null for the door stage drops the door-height cap from the exterior test.
        if (!isSafeRefugeExterior(level, session, orbit, null, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
            orbit = resolveRefugeExteriorStage(level, session, gore == null ? orbit : gore.m_20183_());
        }
        if (orbit == null) {
            if (gore != null) {
                if (gore.hasFollowTarget()) {
                    gore.clearFollowTarget();
                }
                gore.m_21573_().m_26573_();
                gore.m_21557_(false);
                gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
            }
            return;
        }
        if (gore == null) {
            gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, orbit);
        }
        if (gore == null) {
            return;
        }
        if (gore.hasFollowTarget()) {
            gore.clearFollowTarget();
        }
        gore.m_21557_(false);
        if (!StoryCharacterEntity.GORE_CHASE_ANIMATION.equals(gore.getAnimationKey())) {
            gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
        }
        if (!isSafeRefugeExterior(level, session, gore.m_20183_(), null, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
            BlockPos safeRecoveryTarget = session.breachAnchor();
            if (!isSafeRefugeExterior(level, session, safeRecoveryTarget, null, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
                safeRecoveryTarget = orbit;
            }
            if (safeRecoveryTarget == null) {
                return;
            }
            boolean started = false;
            int repathAttempted = 0;
            if (session.timer("gore.patrol.repath").isEmpty() || session.timerElapsed("gore.patrol.repath", now)) {
                repathAttempted = 1;
                boolean safeRecoveryStarted;
                BlockPos startedTarget = safeRecoveryTarget;
                safeRecoveryStarted = startGoreExteriorPath(level, session, gore, startedTarget, 1.35);
                // The stored target failed, so each waypoint is tried in order until a path
                // starts.
                for (int offsetIndex = 0; !safeRecoveryStarted && offsetIndex < GORE_HOME_RUN_OFFSETS.length; offsetIndex++) {
                    BlockPos fallback = exteriorPatrolWaypoint(level, session, offsetIndex, null);
                    if (fallback != null && startGoreExteriorPath(level, session, gore, fallback, 1.35)) {
                        safeRecoveryStarted = true;
                        startedTarget = fallback;
                        break;
                    }
                }
                if (safeRecoveryStarted) {
                    safeRecoveryTarget = startedTarget;
                    started = true;
                    session.setBreachAnchor(safeRecoveryTarget);
                }
                session.setTimer("gore.patrol.repath", now + GORE_PATROL_REPATH_TICKS);
            }
            // A started path arms progress tracking; an attempt where no path started arms the
            // teleport fallback instead.
            if (started) {
                noteGorePatrolProgress(session, gore, now);
            } else if (repathAttempted != 0) {
                recoverStuckGoreOutside(level, session, gore, safeRecoveryTarget, now);
            }
            monitorGorePatrolProgress(level, session, gore, safeRecoveryTarget, nearestExteriorPatrolIndex(level, session, safeRecoveryTarget, null), now);
            faceEntityAt(gore, Vec3.m_82512_(safeRecoveryTarget));
            tickGorePatrolSoundscape(level, session, gore, safeRecoveryTarget, now);
            return;
        }
        Optional<Long> savedIndex = session.timer("gore.patrol.index");
        // Resumes the saved waypoint index, or the waypoint nearest the gore character when none
        // is saved.
        int waypointIndex = savedIndex.isPresent()
                ? Math.floorMod(savedIndex.get().intValue(), GORE_HOME_RUN_OFFSETS.length)
                : nearestExteriorPatrolIndex(level, session, gore.m_20183_(), null);
        BlockPos target = exteriorPatrolWaypoint(level, session, waypointIndex, null);
        // Skips waypoints with no safe ground, at most one full lap.
        for (int attempt = 0; target == null && attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
            waypointIndex = Math.floorMod(waypointIndex + 1, GORE_HOME_RUN_OFFSETS.length);
            target = exteriorPatrolWaypoint(level, session, waypointIndex, null);
        }
        if (target == null) {
            gore.m_21573_().m_26573_();
            gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
            return;
        }
        // Squared 4: within 2 blocks counts as reached.
        boolean reached = gore.m_20238_(Vec3.m_82512_(target)) <= 4.0;
        if (session.timer("gore.patrol.advance").isEmpty()) {
            session.setTimer("gore.patrol.advance", now + GORE_HOME_RUN_WAYPOINT_TICKS);
        }
        if (reached || session.timerElapsed("gore.patrol.advance", now)) {
            BlockPos nextTarget = null;
            int nextIndex = waypointIndex;
            for (int attempt = 0; attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
                nextIndex = Math.floorMod(nextIndex + 1, GORE_HOME_RUN_OFFSETS.length);
                nextTarget = exteriorPatrolWaypoint(level, session, nextIndex, null);
                if (nextTarget != null) {
                    break;
                }
            }
            if (nextTarget != null) {
                waypointIndex = nextIndex;
                target = nextTarget;
            }
            session.setTimer("gore.patrol.advance", now + GORE_HOME_RUN_WAYPOINT_TICKS);
        }
        if (session.timer("gore.patrol.repath").isEmpty() || session.timerElapsed("gore.patrol.repath", now)) {
            boolean pathStarted = startGoreExteriorPath(level, session, gore, target, 1.35);
            // On path failure the index walks forward through the ring, keeping the last one tried
            // even when none started.
            for (int attempt = 0; !pathStarted && attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
                waypointIndex = Math.floorMod(waypointIndex + 1, GORE_HOME_RUN_OFFSETS.length);
                BlockPos fallback = exteriorPatrolWaypoint(level, session, waypointIndex, null);
                if (fallback == null) {
                    continue;
                }
                pathStarted = startGoreExteriorPath(level, session, gore, fallback, 1.35);
                if (pathStarted) {
                    target = fallback;
                }
            }
            session.setTimer("gore.patrol.repath", now + GORE_PATROL_REPATH_TICKS);
            if (!pathStarted) {
                gore.m_21573_().m_26573_();
                recoverStuckGoreOutside(level, session, gore, target, now);
            } else {
                noteGorePatrolProgress(session, gore, now);
            }
        }
        // Index and breach anchor are saved every tick, so the next tick and a resumed session
        // pick up the same target.
        session.setTimer("gore.patrol.index", waypointIndex);
        session.setBreachAnchor(target);
        monitorGorePatrolProgress(level, session, gore, target, waypointIndex, now);
        faceEntityAt(gore, Vec3.m_82512_(target));
        tickGorePatrolSoundscape(level, session, gore, target, now);
    }

    /**
     * Stores a baseline position and a check time only when missing, so repeated calls do not move
     * the baseline.
     */
    private static void noteGorePatrolProgress(ChapterSession session, StoryCharacterEntity gore, long now) {
        if (session.timer("gore.patrol.progress.pos").isEmpty()) {
            session.setTimer("gore.patrol.progress.pos", gore.m_20183_().m_121878_());
        }
        if (session.timer("gore.patrol.progress.check").isEmpty()) {
            session.setTimer("gore.patrol.progress.check", now + GORE_PATROL_PROGRESS_CHECK_TICKS);
        }
    }

    /**
     * Every 30 ticks it compares the current block with the baseline. Neither within 2 blocks of
     * the target nor 1 block moved means stuck: the next waypoint with a startable path becomes
     * the target and the teleport fallback is armed. Any progress cancels a pending teleport.
     */
    private static void monitorGorePatrolProgress(ServerLevel level, ChapterSession session, StoryCharacterEntity gore,
                                                  BlockPos target, int waypointIndex, long now) {
        noteGorePatrolProgress(session, gore, now);
        if (!session.timerElapsed("gore.patrol.progress.check", now)) {
            return;
        }
        BlockPos baseline = session.timer("gore.patrol.progress.pos")
                .map(BlockPos::m_122022_)
                .orElse(gore.m_20183_());
        boolean reached = gore.m_20238_(Vec3.m_82512_(target)) <= 4.0;
        boolean moved = horizontalDistanceSqr(baseline, gore.m_20183_()) >= GORE_PATROL_MIN_PROGRESS_SQR;
        session.setTimer("gore.patrol.progress.pos", gore.m_20183_().m_121878_());
        session.setTimer("gore.patrol.progress.check", now + GORE_PATROL_PROGRESS_CHECK_TICKS);
        if (!reached && !moved) {
            BlockPos retarget = null;
            int retargetIndex = waypointIndex;
            for (int attempt = 0; attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
                retargetIndex = Math.floorMod(retargetIndex + 1, GORE_HOME_RUN_OFFSETS.length);
                retarget = exteriorPatrolWaypoint(level, session, retargetIndex, null);
                if (retarget != null && startGoreExteriorPath(level, session, gore, retarget, 1.35)) {
                    break;
                }
                retarget = null;
            }
            if (retarget != null) {
                session.setTimer("gore.patrol.index", retargetIndex);
                session.setBreachAnchor(retarget);
                target = retarget;
            }
            recoverStuckGoreOutside(level, session, gore, target, now);
        } else {
            session.clearTimer("gore.patrol.recover");
        }
    }

    /**
     * Two-step fallback: the first call arms a 60-tick timer. When it elapses, the gore character
     * is teleported to the target or a fresh exterior spot, stopped, and its baseline and repath
     * timer are reset. Nothing happens without a safe exterior spot.
     */
    private static void recoverStuckGoreOutside(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, BlockPos target, long now) {
        BlockPos recovery = target;
        if (!isSafeRefugeExterior(level, session, recovery, null, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
            recovery = resolveRefugeExteriorStage(level, session, gore.m_20183_());
        }
        if (!isSafeRefugeExterior(level, session, recovery, null, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
            return;
        }
        if (session.timer("gore.patrol.recover").isEmpty()) {
            session.setTimer("gore.patrol.recover", now + GORE_PATROL_RECOVERY_TICKS);
            return;
        }
        if (!session.timerElapsed("gore.patrol.recover", now)) {
            return;
        }
        moveEntity(gore, recovery);
        gore.m_20256_(Vec3.f_82478_);
        gore.f_19789_ = 0.0f;
        gore.m_21557_(false);
        gore.playAnimation(StoryCharacterEntity.GORE_CHASE_ANIMATION);
        gore.m_21573_().m_26573_();
        session.setBreachAnchor(recovery);
        session.setTimer("gore.patrol.progress.pos", recovery.m_121878_());
        session.setTimer("gore.patrol.progress.check", now + GORE_PATROL_PROGRESS_CHECK_TICKS);
        session.clearTimer("gore.patrol.recover");
        session.clearTimer("gore.patrol.repath");
    }

    /**
     * Starts a path only if it avoids doors and heads outward. Before reaching the exterior
     * surface, no node may come more than 0.75 blocks closer to home than the start; after the
     * first exterior node, every later node must be exterior too. Starting 9 blocks out, a node at
     * 8.2 blocks rejects the path.
     */
    private static boolean startGoreExteriorPath(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, BlockPos target, double speed) {
        Path path = gore.m_21573_().m_7864_(target, 0);
        if (path == null || !path.m_77403_() || path.m_77398_() == 0) {
            return false;
        }
        BlockPos home = session.homeInterior();
        if (home == null) {
            home = session.homeAnchor();
        }
        if (home == null) {
            return false;
        }
        double currentDistance = Math.sqrt(horizontalDistanceSqr(home, gore.m_20183_()));
        double minimumPathDistance = Math.max(0.0, currentDistance - 0.75);
        boolean reachedExterior = isExteriorSurfacePathNode(level, home, gore.m_20183_());
        for (int i = 0; i < path.m_77398_(); i++) {
            BlockPos node = path.m_77396_(i);
            if (isDoorPathCell(level, node)) {
                return false;
            }
            double nodeDistance = Math.sqrt(horizontalDistanceSqr(home, node));
            boolean exteriorNode = isExteriorSurfacePathNode(level, home, node);
            if (reachedExterior) {
                if (!exteriorNode) {
                    return false;
                }
            } else {
                if (nodeDistance < minimumPathDistance) {
                    return false;
                }
                if (exteriorNode) {
                    reachedExterior = true;
                }
            }
        }
        return reachedExterior && gore.m_21573_().m_26536_(path, speed);
    }

    /**
     * An exterior surface node is at least 7 blocks from home, the first open cell of its column,
     * walkable and fluid-free, on natural ground with four solid, dry, non-leaf blocks below.
     */
    private static boolean isExteriorSurfacePathNode(ServerLevel level, BlockPos home, BlockPos pos) {
        if (horizontalDistanceSqr(home, pos) < GORE_EXTERIOR_MIN_DISTANCE_SQR) {
            return false;
        }
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        if (surfaceY != pos.m_123342_() || !isTunnelCellTraversable(level, pos) || !level.m_8055_(pos).m_60819_().m_76178_()) {
            return false;
        }
        BlockPos ground = pos.m_7495_();
        if (!isNaturalBanditGround(level.m_8055_(ground))) {
            return false;
        }
        for (int dy = 1; dy <= 4; dy++) {
            BlockPos opening = ground.m_6625_(dy);
            BlockState state = level.m_8055_(opening);
            if (state.m_60795_() || !state.m_60819_().m_76178_()
                    || state.m_204336_(BlockTags.f_13035_)
                    || isIceOrHazard(state)
                    || state.m_60812_(level, opening).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the cell, the one above or the one below is a door.
     */
    private static boolean isDoorPathCell(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_() instanceof DoorBlock
                || level.m_8055_(pos.m_7494_()).m_60734_() instanceof DoorBlock
                || level.m_8055_(pos.m_7495_()).m_60734_() instanceof DoorBlock;
    }

    /**
     * Footsteps every 7 to 9 ticks while the gore character is on the ground and more than a block
     * from the target, using the ground block's step sound. Scratching plays every 85 to 154
     * ticks, the first time 70 to 114 ticks after the timer is set.
     */
    private static void tickGorePatrolSoundscape(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, BlockPos target, long now) {
        boolean moving = gore.m_20096_() && gore.m_20238_(Vec3.m_82512_(target)) > 1.0;
        if (moving && (session.timer("gore.patrol.step").isEmpty() || session.timerElapsed("gore.patrol.step", now))) {
            BlockPos footstep = gore.m_20183_().m_7495_();
            BlockState state = level.m_8055_(footstep);
            if (!state.m_60795_() && state.m_60819_().m_76178_()) {
                SoundType type = state.getSoundType(level, footstep, gore);
                SoundEvent sound = type.m_56776_();
                level.m_6263_(null, gore.m_20185_(), gore.m_20186_(), gore.m_20189_(), sound, SoundSource.HOSTILE, 0.56f, 0.68f + level.f_46441_.m_188501_() * 0.12f);
            }
            session.setTimer("gore.patrol.step", now + 7L + level.f_46441_.m_188503_(3));
        }
        if (session.timer("gore.patrol.scratch").isEmpty()) {
            session.setTimer("gore.patrol.scratch", now + 70L + level.f_46441_.m_188503_(45));
        } else if (session.timerElapsed("gore.patrol.scratch", now)) {
            level.m_6263_(null, gore.m_20185_(), gore.m_20186_() + 0.8, gore.m_20189_(), ModSounds.BLUEY_MALDITA_HOUSE_SCRATCH.get(), SoundSource.HOSTILE, 0.52f, 0.94f + level.f_46441_.m_188501_() * 0.12f);
            session.setTimer("gore.patrol.scratch", now + 85L + level.f_46441_.m_188503_(70));
        }
    }

    /**
     * Once the player is 2 or more below home, Bingo and then Muffin are placed in the shaft above
     * the player and fall after them; Muffin goes 10 ticks after Bingo. After the first drop, a
     * member is dropped again at most every 20 ticks while more than 2.25 above the player or 5
     * blocks away.
     */
    private static void pullEscapeFamilyIntoShaft(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
        BlockPos home = session.homeAnchor();
        BlockPos playerPos = player.m_20183_();
        if (home == null || home.m_123342_() - playerPos.m_123342_() < 2) {
            return;
        }
        List<ChapterSession.NpcRole> rolesToDrop = List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN);
        for (int index = 0; index < rolesToDrop.size(); index++) {
            ChapterSession.NpcRole role = rolesToDrop.get(index);
            StoryCharacterEntity npc = actor(level, session, role);
            if (npc == null) {
                continue;
            }
            String droppedKey = "escape.family.jumped." + role.name();
            boolean firstDrop = session.timer(droppedKey).isEmpty();
            if (role == ChapterSession.NpcRole.MUFFIN) {
                if (session.timer("escape.family.jumped." + ChapterSession.NpcRole.BINGO.name()).isEmpty()) {
                    continue;
                }
                if (session.timer("escape.family.muffin.jump.ready").isEmpty()) {
                    session.setTimer("escape.family.muffin.jump.ready", now + 10L);
                    continue;
                }
                if (!session.timerElapsed("escape.family.muffin.jump.ready", now)) {
                    continue;
                }
            }
            double dx = npc.m_20185_() - player.m_20185_();
            double dz = npc.m_20189_() - player.m_20189_();
            boolean needsRecovery = npc.m_20186_() > player.m_20186_() + 2.25 || dx * dx + dz * dz > 5.0 * 5.0;
            String recoveryKey = "escape.family.drop.recover." + role.name();
            // Skipped unless this is the first drop, or the member has fallen behind and the
            // 20-tick recovery wait has elapsed.
            if (!firstDrop && (!needsRecovery || session.timer(recoveryKey).isPresent() && !session.timerElapsed(recoveryKey, now))) {
                continue;
            }
            BlockPos drop = findOpenShaftFallCell(level, playerPos, home);
            if (drop != null) {
                if (npc.hasFollowTarget()) {
                        npc.clearFollowTarget();
                } else {
                    npc.m_21573_().m_26573_();
                }
                npc.m_21557_(false);
                moveEntity(npc, drop);
                // A small downward velocity, so the member starts falling at once.
                npc.m_20334_(0.0, -0.42, 0.0);
                npc.f_19789_ = 0.0f;
                npc.playAnimation("run");
                session.setTimer(droppedKey, Long.MAX_VALUE);
                session.setTimer(recoveryKey, now + 20L);
                if (role == ChapterSession.NpcRole.BINGO) {
                    session.setTimer("escape.family.muffin.jump.ready", now + 10L);
                }
            }
        }
    }

    /**
     * Searches the player's own column from 5 above the player, but not above home + 1, down to 1
     * above the player, and returns the first open cell.
     */
    private static BlockPos findOpenShaftFallCell(ServerLevel level, BlockPos player, BlockPos home) {
        int startY = Math.min(home.m_123342_() + 1, player.m_123342_() + 5);
        int floorY = player.m_123342_() + 1;
        for (int y = startY; y >= floorY; y--) {
            BlockPos candidate = new BlockPos(player.m_123341_(), y, player.m_123343_());
            if (isOpenFallCell(level, candidate)) {
                return candidate.m_7949_();
            }
        }
        return null;
    }

    /**
     * Open when the cell and the one above hold no fluid, hazard or collision, inside the build
     * limits.
     */
    private static boolean isOpenFallCell(ServerLevel level, BlockPos pos) {
        if (pos.m_123342_() <= level.m_141937_() || pos.m_123342_() >= level.m_151558_() - 1) {
            return false;
        }
        for (BlockPos check : List.of(pos, pos.m_7494_())) {
            BlockState state = level.m_8055_(check);
            if (!state.m_60819_().m_76178_()
                    || isIceOrHazard(state)
                    || !state.m_60812_(level, check).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Index of the waypoint nearest the given position; 0 when no waypoint resolves.
     */
    private static int nearestExteriorPatrolIndex(ServerLevel level, ChapterSession session, BlockPos gore, BingoArrivalStage arrivalStage) {
        int bestIndex = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int index = 0; index < GORE_HOME_RUN_OFFSETS.length; index++) {
            BlockPos waypoint = exteriorPatrolWaypoint(level, session, index, arrivalStage);
            if (waypoint == null) {
                continue;
            }
            double distance = horizontalDistanceSqr(gore, waypoint);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = index;
            }
        }
        return bestIndex;
    }

    /**
     * Snaps the indexed offset around home to the nearest safe exterior column within 3 blocks,
     * ring by ring.
     */
    private static BlockPos exteriorPatrolWaypoint(ServerLevel level, ChapterSession session, int index, BingoArrivalStage arrivalStage) {
        BlockPos home = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        if (home == null) {
            return null;
        }
        int[] offset = GORE_HOME_RUN_OFFSETS[Math.floorMod(index, GORE_HOME_RUN_OFFSETS.length)];
        Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
        BlockPos center = home.m_7918_(offset[0], 0, offset[1]);
        for (int radius = 0; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    Optional<BlockPos> waypoint = dryLandAt(level, center.m_123341_() + dx, center.m_123343_() + dz, columnCache);
                    if (waypoint.isPresent() && isSafeRefugeExterior(level, session, waypoint.get(), arrivalStage, GORE_EXTERIOR_MIN_DISTANCE_SQR)) {
                        return waypoint.get();
                    }
                }
            }
        }
        return null;
    }


    /**
     * The dig is done when the player stands 8 or more below home and at least 8 broken blocks lie
     * below the anchor within 12 blocks. The tunnel is then recorded from home to the player's
     * spot with an empty path, and WAIT_DAWN is entered.
     */
    private static void validateTunnel(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return;
        }
        BlockPos exit = player.m_20183_();
        boolean descended = home.m_123342_() - exit.m_123342_() >= REQUIRED_TUNNEL_DEPTH
                && downwardTunnelProgress(session) >= 8
                && validDownwardBrokenBlocks(session) >= REQUIRED_TUNNEL_BLOCKS;
        if (!descended) {
            return;
        }
        session.setTunnel(home, exit, List.of());
        enterWaitDawn(level, player, session, ChapterState.DIG_TUNNEL, now);
    }

    /**
     * Snapshot progress: the smaller of the deepest valid break and the count of valid breaks,
     * capped at 8. Breaking 10 blocks on the layer 1 below shows 1; a straight shaft 5 deep shows
     * 5.
     */
    private static int downwardTunnelProgress(ChapterSession session) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return 0;
        }
        int maxDepth = 0;
        int validBlocks = 0;
        for (BlockPos pos : session.tunnelBrokenBlocks()) {
            if (!isValidDownwardBrokenBlock(home, pos)) {
                continue;
            }
            validBlocks++;
            maxDepth = Math.max(maxDepth, home.m_123342_() - pos.m_123342_());
        }
        return Math.min(8, Math.min(maxDepth, validBlocks));
    }

    private static int validDownwardBrokenBlocks(ChapterSession session) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return 0;
        }
        int count = 0;
        for (BlockPos pos : session.tunnelBrokenBlocks()) {
            if (isValidDownwardBrokenBlock(home, pos)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Strictly below the anchor and within 12 blocks horizontally.
     */
    private static boolean isValidDownwardBrokenBlock(BlockPos home, BlockPos pos) {
        return pos != null
                && pos.m_123342_() < home.m_123342_()
                && horizontalDistanceSqr(home, pos) <= DOWNWARD_TUNNEL_RADIUS * DOWNWARD_TUNNEL_RADIUS;
    }

	/**
	 * Enters WAIT_DAWN only if Bingo and Muffin can be placed deep beside the player. Then the
	 * ambient stops, the muffled threat fires on the next tick, the clock jumps to 23,000 within
	 * the current day and the dawn cinematic plays.
	 */
	private static boolean enterWaitDawn(ServerLevel level, ServerPlayer player, ChapterSession session, ChapterState fromState, long now) {
		if (!stageEscapeFamilyBelow(level, player, session, true)) return false;
		if (!move(session, fromState, ChapterState.WAIT_DAWN, now, ChapterSession.Checkpoint.ESCAPED)) return false;
		stopTrackedAmbient(player, session);
		session.setTimer("tunnel.threat.next", now + 1L);
		setRecordingDayTime(level, 23_000L);
		sendCinematic(player, "wait_for_dawn", 80);
		return true;
	}

	/**
	 * Finds a cell for Bingo and Muffin: their own spot if already deep and near the player, else
	 * a search within 3 blocks beside the player, else, when allowed, a carved niche. All
	 * destinations are reserved first, then both members are spawned and moved. Any member left
	 * outside the deep zone returns false.
	 */
	private static boolean stageEscapeFamilyBelow(ServerLevel level, ServerPlayer player, ChapterSession session, boolean prepareNichesFallback) {
		BlockPos tunnelCenter = session.homeAnchor();
		if (tunnelCenter == null) return false;
		List<ChapterSession.NpcRole> roles = List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN);
		Set<BlockPos> reserved = new HashSet<>();
		// The player's own cell is reserved, so nobody is placed in it.
		reserved.add(player.m_20183_());
		Map<ChapterSession.NpcRole, BlockPos> destinations = new EnumMap<>(ChapterSession.NpcRole.class);
		int xOffset = -1;
		for (var role : roles) {
			StoryCharacterEntity npc = actor(level, session, role);
			BlockPos destination = npc != null && isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_()) && !reserved.contains(npc.m_20183_()) ? npc.m_20183_().m_7949_() : null;
			if (destination == null) {
				destination = findTunnelStandingNear(level, player.m_20183_().m_7918_(xOffset, 0, 1), 3, reserved);
				if (destination == null && prepareNichesFallback) destination = prepareEscapeRecoveryNiche(level, player.m_20183_(), reserved);
			}
			if (destination == null) return false;
			reserved.add(destination);
			destinations.put(role, destination);
			xOffset += 2;
		}
		Map<ChapterSession.NpcRole, StoryCharacterEntity> npcs = new EnumMap<>(ChapterSession.NpcRole.class);
		for (var role : roles) {
			StoryCharacterEntity npc = ensureNpc(level, session, role, destinations.get(role));
			if (npc == null) return false;
			npcs.put(role, npc);
		}
		for (var role : roles) {
			StoryCharacterEntity npc = npcs.get(role);
			BlockPos destination = destinations.get(role);
			if (!isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_()) || npc.m_20183_().m_123331_(destination) > 1.0D) moveEntity(npc, destination);
			npc.clearFollowTarget();
			npc.m_20256_(Vec3.f_82478_);
			npc.f_19789_ = 0.0F;
			npc.m_21557_(false);
			npc.playAnimation("idle");
			if (!isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_())) return false;
		}
		return true;
	}

	/**
	 * Deep enough means walkable, 6 or more below the tunnel centre, and within 10 blocks of the
	 * player.
	 */
	private static boolean isEscapeFamilyMemberBelow(ServerLevel level, ServerPlayer player, BlockPos tunnelCenter, BlockPos npcPos) {
		return isTunnelCellTraversable(level, npcPos) && tunnelCenter.m_123342_() - npcPos.m_123342_() >= 6 && npcPos.m_123331_(player.m_20183_()) <= 100.0D;
	}

	// Clears a two-block-high standing spot next to the given position as a last resort.
	private static BlockPos prepareEscapeRecoveryNiche(ServerLevel level, BlockPos around, Set<BlockPos> reserved) {
		for (Direction direction : TRAIL_DIRECTIONS) {
			BlockPos anchor = around.m_121945_(direction);
			if (reserved.contains(anchor) || !canPrepareEscapeNiche(level, anchor)) continue;
			for (BlockPos cell : List.of(anchor, anchor.m_7494_())) {
				if (!level.m_8055_(cell).m_60795_()) level.m_7731_(cell, Blocks.f_50016_.m_49966_(), 3);
			}
			if (isTunnelCellTraversable(level, anchor)) return anchor.m_7949_();
		}
		return null;
	}

	/**
	 * A niche can only be cut where both cells are breakable with no fluid, block entity, hazard
	 * or excluded block, above a solid, dry, sturdy, non-leaf floor.
	 */
	private static boolean canPrepareEscapeNiche(ServerLevel level, BlockPos anchor) {
		if (anchor.m_123342_() <= level.m_141937_() || anchor.m_123342_() >= level.m_151558_() - 1) return false;
		BlockPos floor = anchor.m_7495_();
		BlockState floorState = level.m_8055_(floor);
		if (floorState.m_60795_() || !floorState.m_60819_().m_76178_() || floorState.m_204336_(BlockTags.f_13035_) || isIceOrHazard(floorState) || !floorState.m_60783_(level, floor, Direction.UP)) return false;
		for (BlockPos space : List.of(anchor, anchor.m_7494_())) {
			BlockState state = level.m_8055_(space);
			if (!state.m_60819_().m_76178_() || state.m_155947_() || isIceOrHazard(state) || state.m_204336_(BlockTags.f_13070_) || state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50142_) || state.m_60713_(Blocks.f_50257_) || state.m_60713_(Blocks.f_50258_) || state.m_60713_(Blocks.f_50446_) || !state.m_60795_() && state.m_60800_(level, space) < 0.0F) return false;
		}
		return true;
	}

	// Searches square rings of growing radius, trying the nearest heights first.
	private static BlockPos findTunnelStandingNear(ServerLevel level, BlockPos around, int radius, Set<BlockPos> reserved) {
		for (int offsetRadius = 0; offsetRadius <= radius; offsetRadius++) {
			for (int yOffset : new int[]{0, 1, -1, 2, -2}) {
				for (int x = -offsetRadius; x <= offsetRadius; x++) {
					for (int z = -offsetRadius; z <= offsetRadius; z++) {
						if (Math.max(Math.abs(x), Math.abs(z)) != offsetRadius) continue;
						BlockPos candidate = around.m_7918_(x, yOffset, z);
						if (reserved.contains(candidate) || !isTunnelCellTraversable(level, candidate)) continue;
						return candidate.m_7949_();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Escort: Bingo and Muffin keep following, and reaching 8 below home enters WAIT_DAWN.
	 */
	private static void tickEscort(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		// Bingo and Muffin follow the player through the tunnel.
		beginEscapeFamilyFollowing(level, player, session);
		BlockPos tunnelCenter = session.homeAnchor();
		if (tunnelCenter != null && tunnelCenter.m_123342_() - player.m_20183_().m_123342_() >= REQUIRED_TUNNEL_DEPTH) {
			enterWaitDawn(level, player, session, ChapterState.ESCORT_TUNNEL, now);
			return;
		}
	}

	/**
	 * Dawn wait: the threat sounds play and the family is restaged every 40 ticks without carving.
	 * After 100 ticks in the state, once the time of day is under 1,000, the refuge is destroyed
	 * and EMERGE starts.
	 */
	private static void tickDawn(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		tickTunnelThreatSoundscape(level, session, now);
		if (now % 40L == 0L) stageEscapeFamilyBelow(level, player, session, false);
		for (var role : session.requiredEscapeRoles()) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) npc.clearFollowTarget();
		}
		// floorMod keeps this right for large or negative day times; 23,000 to 23,999 still counts
		// as night.
		boolean day = Math.floorMod(level.m_46468_(), 24_000L) < 1_000L;
		if (!day || now - session.stateEnteredTick() < 100L) return;
		if (!ensureRefugeDestroyed(level, player, session, true)) return;
		move(session, ChapterState.WAIT_DAWN, ChapterState.EMERGE, now, null);
	}

	/**
	 * Removes the gore character and trail on every call, but damages the refuge only once,
	 * guarded by DESTRUCTION_APPLIED. Returns false only when there is no home.
	 */
	private static boolean ensureRefugeDestroyed(ServerLevel level, ServerPlayer player, ChapterSession session, boolean playSound) {
		BlockPos home = session.homeAnchor();
		if (home == null) return false;
		removeGoreAndTrail(level, session);
		if (session.hasFlag(ChapterSession.ActionFlag.DESTRUCTION_APPLIED)) return true;
		if (playSound) play(level, home, ModSounds.REFUGE_COLLAPSE, SoundSource.BLOCKS, 1.25F);
		applyRefugeDamage(level, player, session);
		session.markOnce(ChapterSession.ActionFlag.DESTRUCTION_APPLIED);
		return true;
	}

	/**
	 * The first call schedules the threat 120 ticks out; after that it repeats every 360 to 520
	 * ticks at the home.
	 */
	private static void tickTunnelThreatSoundscape(ServerLevel level, ChapterSession session, long now) {
		BlockPos home = session.homeAnchor();
		if (home == null) return;
		if (session.timer("tunnel.threat.next").isEmpty()) {
			session.setTimer("tunnel.threat.next", now + 120L);
			return;
		}
		if (!session.timerElapsed("tunnel.threat.next", now)) return;
		level.m_6263_(null, home.m_123341_() + 0.5, home.m_123342_() + 1.0, home.m_123343_() + 0.5, ModSounds.BLUEY_MALDITA_TUNNEL_MUFFLED_THREAT.get(), SoundSource.HOSTILE, 0.68F, 0.94F + level.f_46441_.m_188501_() * 0.08F);
		session.setTimer("tunnel.threat.next", now + 360L + level.f_46441_.m_188503_(161));
	}

	/**
	 * The player counts as out once no lower than 1 below home and no lower than 1 below the
	 * column's surface. Smoke and the collapse cinematic then play once, and AFTERMATH starts.
	 */
	private static void tickEmerge(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		if (!ensureRefugeDestroyed(level, player, session, true)) return;
		BlockPos playerPos = player.m_20183_();
		BlockPos tunnelPos = session.homeAnchor();
		int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos.m_123341_(), playerPos.m_123343_());
		boolean escapedTunnel = tunnelPos != null && playerPos.m_123342_() >= tunnelPos.m_123342_() - 1 && playerPos.m_123342_() >= surfaceY - 1;
		if (!escapedTunnel) return;
		if (session.timer("emerge.reveal.sent").isEmpty()) {
			raidAftermathSmoke(level, tunnelPos, session.sessionId().getLeastSignificantBits());
			sendCinematic(player, "refuge_collapse", REFUGE_COLLAPSE_DURATION_TICKS);
			session.setTimer("emerge.reveal.sent", Long.MAX_VALUE);
		}
		removeGoreAndTrail(level, session);
		move(session, ChapterState.EMERGE, ChapterState.AFTERMATH, now, null);
	}

	/**
	 * Keeps Bingo and Muffin near the player, teleporting any that are more than 10 blocks away.
	 * After 400 ticks it grants rewards and moves to COMPLETE.
	 */
	private static void tickAftermath(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		int offsetX = -2;
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = ensureNpc(level, session, role, nearPlayer(player, offsetX, 2));
			if (npc != null && npc.m_20280_(player) > 100.0D) moveEntity(npc, ground(level, nearPlayer(player, offsetX, 2)));
			offsetX += 2;
		}
		if (now - session.stateEnteredTick() < AFTERMATH_OBSERVATION_TICKS) return;
		session.markOnce(ChapterSession.ActionFlag.REWARDS_GRANTED);
		move(session, ChapterState.AFTERMATH, ChapterState.COMPLETE, now, ChapterSession.Checkpoint.COMPLETE);
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) npc.clearFollowTarget();
		}
		queueChapterCompletion(player, session);
		sendSnapshot(player, session, true);
	}

	/**
	 * Re-queues every tick, but each player's marker timer lets the cue go out once.
	 */
	private static void tickComplete(ServerPlayer player, ChapterSession session, long now) {
		queueChapterCompletion(player, session);
	}

	/**
	 * Queues the completion cue for each online member, or only the host when none is listed.
	 */
	private static void queueChapterCompletion(ServerPlayer host, ChapterSession session) {
		List<ServerPlayer> players = onlineMembers(host.m_20194_(), session);
		if (players.isEmpty()) players = List.of(host);
		for (ServerPlayer player : players) {
			queueChapterCompletionFor(player, session);
		}
	}

	/**
	 * Per-player marker timer, so each player gets the cue once; login clears it so it is shown
	 * again.
	 */
	private static void queueChapterCompletionFor(ServerPlayer player, ChapterSession session) {
		String key = completionCueKey(player);
		if (session.timer(key).isPresent()) return;
		session.setTimer(key, Long.MAX_VALUE);
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CinematicPacket("chapter_complete", CHAPTER_COMPLETE_TITLE_TICKS));
	}

	/**
	 * Keyed by player id, so each member has a separate marker in the shared session.
	 */
	private static String completionCueKey(ServerPlayer player) {
		return "chapter.complete.cue." + player.m_20148_();
	}

	/**
	 * Linear script: plays the line at dialogue.index once dialogue.next is reached. Returns true
	 * on the first call after the last step's delay.
	 */
	private static boolean dialogue(ServerLevel level, ServerPlayer player, ChapterSession session, long now, List<DialogueStep> steps) {
		int index = session.timer("dialogue.index").map(Long::intValue).orElse(0);
		if (now < session.timer("dialogue.next").orElse(now)) return false;
		if (index >= steps.size()) return true;
		var step = steps.get(index);
		startLine(level, player, session, now, step.line());
		session.setTimer("dialogue.index", index + 1L);
		session.setTimer("dialogue.next", now + step.advanceTicks());
		return false;
	}

	/**
	 * Like dialogue, but before each index it checks for a prompt. An unanswered prompt for the
	 * current state is opened, and the script waits until handleBingoQuestion marks it answered. A
	 * prompt at index == steps.size() is asked before returning true.
	 */
	private static boolean interactiveDialogue(ServerLevel level, ServerPlayer player, ChapterSession session, long now, List<DialogueStep> steps, Map<Integer, ChapterSession.StoryPromptPhase> promptsAt) {
		if (session.storyPromptPhase().isPending()) return false;
		int index = session.timer("dialogue.index").map(Long::intValue).orElse(0);
		if (now < session.timer("dialogue.next").orElse(now)) return false;
		ChapterSession.StoryPromptPhase prompt = promptsAt.get(index);
		if (prompt != null && session.timer(promptAnsweredTimer(prompt)).isEmpty()) {
			// A prompt for another state is never opened, and the script stops there.
			if (prompt.expectedState() != session.state()) return false;
			session.setStoryPromptPhase(prompt);
			openStoryPrompt(player, session);
			return false;
		}
		if (index >= steps.size()) return true;
		var step = steps.get(index);
		startLine(level, player, session, now, step.line());
		session.setTimer("dialogue.index", index + 1L);
		session.setTimer("dialogue.next", now + step.advanceTicks());
		return false;
	}

	/**
	 * Plays a line on its speaker. Family speakers stop and face the player, and the speaker talks
	 * until now plus the line length. Without a speaker entity the sound plays at the player.
	 */
	private static void startLine(ServerLevel level, ServerPlayer player, ChapterSession session, long now, DialogueLine line) {
		var role = role(line.speaker());
		StoryCharacterEntity npc = actor(level, session, role);
		BlockPos soundPos = player.m_20183_();
		if (npc != null) {
			if (isNormalFamilyRole(role)) {
				if (npc.hasFollowTarget()) {
					npc.clearFollowTarget();
				} else {
					npc.m_21573_().m_26573_();
				}
				faceEntityAt(npc, player.m_20182_());
			}
			npc.setTalking(true);
			npc.playAnimation(line.animation());
			soundPos = npc.m_20183_();
			long until = now + line.durationTicks();
			// Max keeps a shorter overlapping line from cutting a longer earlier one short.
			session.setTimer(talkTimer(role), Math.max(until, session.timer(talkTimer(role)).orElse(0L)));
		}
		level.m_5594_(null, soundPos, line.soundEvent(), SoundSource.VOICE, 1.0F, 1.0F);
	}

	private static void faceTalkingFamilyAtPlayer(ServerLevel level, ServerPlayer player, ChapterSession session) {
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.BLUEY_NORMAL, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null && npc.isTalking()) {
				faceEntityAt(npc, player.m_20182_());
			}
		}
	}

	private static boolean isNormalFamilyRole(ChapterSession.NpcRole role) {
		return role == ChapterSession.NpcRole.BINGO
			|| role == ChapterSession.NpcRole.BLUEY_NORMAL
			|| role == ChapterSession.NpcRole.MUFFIN;
	}

	/**
	 * Ends talking for roles whose timer elapsed and idles them, unless they show the attacked
	 * pose; the bandit idles in the hurt pose.
	 */
	private static void finishExpiredTalking(ServerLevel level, ChapterSession session, long now) {
		for (var role : ChapterSession.NpcRole.values()) {
			String key = talkTimer(role);
			if (!session.timerElapsed(key, now)) continue;
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) {
				npc.setTalking(false);
				if (!"attacked".equals(npc.getAnimationKey())) npc.playAnimation(role == ChapterSession.NpcRole.BANDIT ? "hurt_idle" : "idle");
			}
			session.clearTimer(key);
		}
	}

	/**
	 * Script reset: index 0, the next line at the given tick, and all talk timers cleared.
	 */
	private static void restartDialogue(ChapterSession session, long now) {
		session.setTimer("dialogue.index", 0L);
		session.setTimer("dialogue.next", now);
		for (var role : ChapterSession.NpcRole.values()) session.clearTimer(talkTimer(role));
	}

	/**
	 * Every successful transition clears any prompt and restarts the script one tick later, so
	 * each state's dialogue begins at its first line.
	 */
	private static boolean move(ChapterSession session, ChapterState from, ChapterState to, long now, ChapterSession.Checkpoint checkpoint) {
		boolean changed = session.transition(from, to, now, checkpoint);
		if (changed) {
			session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
			restartDialogue(session, now + 1L);
		}
		return changed;
	}

	/**
	 * Spawns the three family members, either at arrival points following the player or at home
	 * two blocks apart along x.
	 */
	private static void ensureFamily(ServerLevel level, ServerPlayer player, ChapterSession session, boolean followPlayer) {
		int offsetX = -2;
		int place = 0;
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.BLUEY_NORMAL, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = ensureNpc(level, session, role, followPlayer ? arrivalPoint(level, session, place++) : nearHome(session, offsetX, 1));
			if (npc != null && followPlayer) npc.setFollowTarget(player.m_20148_());
			offsetX += 2;
		}
		session.markOnce(ChapterSession.ActionFlag.FAMILY_SPAWNED);
	}

	/**
	 * Keeps the bandit on firm land at his anchor, moving the anchor to dry ground within 24
	 * blocks when needed. He stays frozen and not following, and idles in the hurt pose unless
	 * talking or attacked.
	 */
	private static StoryCharacterEntity ensureBandit(ServerLevel level, ChapterSession session) {
		BlockPos anchor = session.banditAnchor();
		if (anchor == null) return null;
		if (!isFirmLandPosition(level, anchor)) {
			BlockPos safe = findDryGroundNear(level, anchor, anchor.m_123342_(), 24, null, 0.0D, new HashMap<>());
			if (safe == null) return null;
			anchor = safe;
			session.setBanditAnchor(anchor);
		}
		StoryCharacterEntity bandit = ensureNpc(level, session, ChapterSession.NpcRole.BANDIT, anchor);
		if (bandit != null) {
			if (!isFirmLandPosition(level, bandit.m_20183_()) || bandit.m_20183_().m_123331_(anchor) > 4.0D) moveEntity(bandit, anchor);
			bandit.m_21557_(true);
			bandit.clearFollowTarget();
			if (!bandit.isTalking() && !"hurt_idle".equals(bandit.getAnimationKey()) && !"attacked".equals(bandit.getAnimationKey())) bandit.playAnimation("hurt_idle");
		}
		return bandit;
	}

	/**
	 * Returns the living tracked entity for the role; else reuses a tagged entity within 32 blocks
	 * of the spawn spot; else spawns a new one tagged with session and role. A null anchor means
	 * the world spawn, and a spot that is not walkable is moved to dry ground.
	 */
	private static StoryCharacterEntity ensureNpc(ServerLevel level, ChapterSession session, ChapterSession.NpcRole role, BlockPos anchor) {
		StoryCharacterEntity existing = actor(level, session, role);
		if (existing != null && existing.m_6084_()) return existing;
		BlockPos spawnAt = anchor == null ? level.m_220360_() : anchor;
		BlockPos at = isTunnelCellTraversable(level, spawnAt) ? spawnAt.m_7949_() : ground(level, spawnAt);
		if (at == null) return null;
		AABB box = new AABB(at).m_82400_(32.0D);
		List<StoryCharacterEntity> matches = level.m_6443_(StoryCharacterEntity.class, box, e -> belongsTo(e, session, role));
		if (!matches.isEmpty()) {
			StoryCharacterEntity found = matches.get(0);
			session.setNpcUuid(role, found.m_20148_());
			return found;
		}
		var spawned = ModEntities.STORY_CHARACTER.get().m_20615_(level);
		if (spawned == null) return null;
		spawned.setKind(kind(role));
		spawned.setStoryOwned(true);
		spawned.getPersistentData().m_128362_(ENTITY_SESSION, session.sessionId());
		spawned.getPersistentData().m_128359_(ENTITY_ROLE, role.name());
		moveEntity(spawned, at);
		// Only an entity the level accepted is recorded.
		if (!level.m_7967_(spawned)) return null;
		session.setNpcUuid(role, spawned.m_20148_());
		if (role == ChapterSession.NpcRole.BINGO) session.markOnce(ChapterSession.ActionFlag.BINGO_SPAWNED);
		return spawned;
	}

	/**
	 * Resolves the role's stored id in this level; a dead or unknown entity counts as absent.
	 */
	private static StoryCharacterEntity actor(ServerLevel level, ChapterSession session, ChapterSession.NpcRole role) {
		UUID id = session.npcUuid(role).orElse(null);
		if (id == null) return null;
		Entity entity = level.m_8791_(id);
		return entity instanceof StoryCharacterEntity npc && npc.m_6084_() ? npc : null;
	}

    /**
     * Lists become unmodifiable copies and the anchor an immutable position; List.copyOf rejects
     * null elements, and a null anchor throws.
     */
    private record TrailPlan(List<BlockPos> markers, List<BlockPos> path, BlockPos banditAnchor) {
        private TrailPlan {
            markers = List.copyOf(markers);
            path = List.copyOf(path);
            banditAnchor = banditAnchor.m_7949_();
        }
    }

    private record BingoQuestionPrompt(String context, String question) {}

    private record StoryQuestionPrompt(String speaker, String heading, String context, String response) {}

    /**
     * current and target feed the client's progress counter.
     */
    private record Snapshot(String title, String objective, int current, int target) {}

    /**
     * Matches both the session id and the role name tags.
     */
    private static boolean belongsTo(StoryCharacterEntity entity, ChapterSession session, ChapterSession.NpcRole role) {
        CompoundTag tag = entity.getPersistentData();
        return tag.m_128403_(ENTITY_SESSION)
                && session.sessionId().equals(tag.m_128342_(ENTITY_SESSION))
                && role.name().equals(tag.m_128461_(ENTITY_ROLE));
    }

    /**
     * Plans a new trail only when the stored one fails validation, discarding the old bandit, gore
     * character and markers. It then makes sure all 36 markers and the bandit exist, and returns
     * true only when both are in place.
     */
    private static boolean createTrailAndBandit(ServerLevel level, ChapterSession session) {
        if (session.homeAnchor() == null) return false;

        if (!hasValidLandTrail(level, session)) {
            TrailPlan plan = planContinuousLandTrail(level, session);
            if (plan == null
                    || !hasValidLandTrail(level, session.homeAnchor(),
                    plan.markers(), plan.path(), plan.banditAnchor())) {
                return false;
            }
            discardEncounterTrailEntities(level, session);
            session.setTrail(plan.markers(), plan.path());
            session.setBanditAnchor(plan.banditAnchor());
        }

        int trailEntities = ensureTrailEntities(level, session);
        StoryCharacterEntity bandit = ensureBandit(level, session);
        if (trailEntities != TRAIL_POINT_COUNT || bandit == null) return false;
        session.markOnce(ChapterSession.ActionFlag.TRAIL_CREATED);
        return true;
    }

    /**
     * Counts markers in place on firm land and spawns missing ones; markers on cells that are no
     * longer firm land are not counted.
     */
    private static int ensureTrailEntities(ServerLevel level, ChapterSession session) {
        int valid = 0;
        for (int i = 0; i < session.trail().size(); i++) {
            BlockPos pos = session.trail().get(i);
            if (!isFirmLandPosition(level, pos)) continue;
            final int trailIndex = i;
            if (!level.m_6443_(BloodTrailEntity.class, new AABB(pos).m_82400_(1.2), marker ->
                    marker.getPersistentData().m_128403_(ENTITY_SESSION)
                            && session.sessionId().equals(marker.getPersistentData().m_128342_(ENTITY_SESSION))
                            && marker.getPersistentData().m_128451_(TRAIL_INDEX) == trailIndex).isEmpty()) {
                valid++;
                continue;
            }
            BloodTrailEntity marker = ModEntities.BLOOD_TRAIL.get().m_20615_(level);
            if (marker == null) continue;
            marker.setVariant(i);
            if (i + 1 < session.trail().size()) {
                BlockPos next = session.trail().get(i + 1);
                // Rotation atan2(dz, dx) in degrees: a next marker to the east gives 0 and one to
                // the south gives 90.
                marker.setTrailRotation((float) Math.toDegrees(Math.atan2(
                        next.m_123343_() - pos.m_123343_(),
                        next.m_123341_() - pos.m_123341_())));
            }
            marker.getPersistentData().m_128362_(ENTITY_SESSION, session.sessionId());
            marker.getPersistentData().m_128405_(TRAIL_INDEX, i);
            marker.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.03, pos.m_123343_() + 0.5, 0.0F, 0.0F);
            if (level.m_7967_(marker)) valid++;
        }
        return valid;
    }

    /**
     * Removes the gore character and every blood marker of the session within 256 blocks of home.
     */
    private static void removeGoreAndTrail(ServerLevel level, ChapterSession session) {
        LAST_LAND_AUDIT.remove(session.sessionId());
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        if (gore != null) gore.m_146870_();
        session.setNpcUuid(ChapterSession.NpcRole.GORE_BLUEY, null);

        BlockPos center = session.homeAnchor() == null ? level.m_220360_() : session.homeAnchor();
        List<BloodTrailEntity> markers = level.m_6443_(BloodTrailEntity.class, new AABB(center).m_82400_(256.0),
                marker -> marker.getPersistentData().m_128403_(ENTITY_SESSION)
                        && session.sessionId().equals(marker.getPersistentData().m_128342_(ENTITY_SESSION)));
        for (BloodTrailEntity marker : markers) marker.m_146870_();
    }

    /**
     * Scans the beds within 20 blocks of the home anchor, the radius placed() counts. The result
     * replaces the whole guest-bed list, so removed beds drop out on the next scan.
     */
    private static void scanGuestBeds(ServerLevel level, ChapterSession session) {
        if (session.homeAnchor() == null) return;
        List<BlockPos> beds = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(session.homeAnchor().m_7918_(-20, -20, -20),
                session.homeAnchor().m_7918_(20, 20, 20))) {
            BlockState state = level.m_8055_(pos);
            if (!(state.m_60734_() instanceof BedBlock)) continue;
            BlockPos foot = bedFoot(pos, state);
            if (!foot.equals(session.homeBedFoot()) && withinHome(session, foot, 20) && !beds.contains(foot)) beds.add(foot.m_7949_());
        }
        session.replaceGuestBeds(beds);
    }

    /**
     * For a head half, the foot is one step opposite the bed's facing.
     */
    private static BlockPos bedFoot(BlockPos pos, BlockState state) {
        if (!(state.m_60734_() instanceof BedBlock)) return pos.m_7949_();
        BedPart part = state.m_61143_(BedBlock.f_49440_);
        Direction facing = state.m_61143_(BedBlock.f_54117_);
        return (part == BedPart.HEAD ? pos.m_121945_(facing.m_122424_()) : pos).m_7949_();
    }

    /**
     * Picks the ambient loop and interval for the state. On a change the old loop is stopped for
     * all online members, and the new one starts at once and replays every interval ticks at the
     * leader.
     */
    private static void tickAmbient(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        RegistryObject<SoundEvent> ambient = null;
        int interval = 0;
        float volume = 0.55F;
        switch (session.state()) {
            case EMERGE, AFTERMATH -> { ambient = ModSounds.AMBIENT_DAWN_AFTERMATH; interval = 360; }
            case FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE, BINGO_SEARCH_REQUEST -> { ambient = ModSounds.AMBIENT_NIGHT_LOOP; interval = 480; }
            case FIND_BANDIT, BANDIT_WARNING -> { ambient = ModSounds.AMBIENT_BLOOD_TRAIL; interval = 400; volume = 0.70F; }
            case CHASE_HOME, GORE_BREACH, DIG_TUNNEL, ESCORT_TUNNEL -> { ambient = ModSounds.CHASE_LOOP; interval = CHASE_AUDIO_DURATION_TICKS; volume = 0.32F; }
            case WAIT_DAWN -> { ambient = ModSounds.AMBIENT_TUNNEL_SAFETY; interval = TUNNEL_AUDIO_DURATION_TICKS; volume = 0.28F; }
            default -> {}
        }

        ResourceLocation currentAmbient = ambient == null ? null : ambient.getId();
        ResourceLocation activeAmbient = LAST_AMBIENT_SOUND.get(session.sessionId());
        if (!Objects.equals(activeAmbient, currentAmbient)) {
            if (activeAmbient != null) {
                for (ServerPlayer channelPlayer : onlineMembers(player.m_20194_(), session)) {
                    channelPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(activeAmbient, SoundSource.AMBIENT));
                }
            }
            session.clearTimer("ambient.next");
            if (currentAmbient == null) {
                LAST_AMBIENT_SOUND.remove(session.sessionId());
            } else {
                LAST_AMBIENT_SOUND.put(session.sessionId(), currentAmbient);
            }
        }
        if (ambient == null) return;
        if (session.timer("ambient.next").isEmpty() || session.timerElapsed("ambient.next", tick)) {
            play(level, player.m_20183_(), ambient, SoundSource.AMBIENT, volume);
            session.setTimer("ambient.next", tick + interval);
        }
    }

    /**
     * Stops and forgets the tracked loop for all online members.
     */
    private static void stopTrackedAmbient(ServerPlayer player, ChapterSession session) {
        ResourceLocation ambient = LAST_AMBIENT_SOUND.remove(session.sessionId());
        if (ambient != null) {
            for (ServerPlayer channelPlayer : onlineMembers(player.m_20194_(), session)) {
                channelPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ambient, SoundSource.AMBIENT));
            }
        }
        session.clearTimer("ambient.next");
    }

    private static void stopStorySoundsFor(ServerPlayer player) {
        for (SoundSource source : List.of(SoundSource.VOICE, SoundSource.HOSTILE, SoundSource.AMBIENT, SoundSource.BLOCKS)) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, source));
        }
    }

    /**
     * Sends to every online member, or to the given player when none is listed.
     */
    private static void sendSnapshot(ServerPlayer player, ChapterSession session, boolean force) {
        List<ServerPlayer> players = onlineMembers(player.m_20194_(), session);
        if (players.isEmpty()) players = List.of(player);
        for (ServerPlayer target : players) sendSnapshotTo(target, session, force);
    }

    /**
     * The digest covers state, texts, counts and the terminal flag. force sends regardless and
     * refreshes the cached digest.
     */
    private static void sendSnapshotTo(ServerPlayer player, ChapterSession session, boolean force) {
        Snapshot snapshot = snapshot(session);
        int digest = Objects.hash(session.state().serializedName(), snapshot.title(), snapshot.objective(), snapshot.current(), snapshot.target(), session.state().isTerminal());
        if (!force && LAST_SNAPSHOT.getOrDefault(player.m_20148_(), Integer.MIN_VALUE) == digest) return;
        LAST_SNAPSHOT.put(player.m_20148_(), digest);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new QuestSnapshotPacket(session.state().serializedName(), snapshot.title(), snapshot.objective(), snapshot.current(), snapshot.target(), session.state().isTerminal()));
    }

    /**
     * Client text for each state, with counters where progress exists. The switch has no default,
     * so every ChapterState needs a case to compile.
     */
    private static Snapshot snapshot(ChapterSession session) {
        return switch (session.state()) {
            case NOT_STARTED, SAFE_HOME -> new Snapshot("Misión 1: Encuentra un lugar seguro", "Construye tu hogar y coloca una cama.", 0, 1);
            case EMERGE -> new Snapshot("Regresa a la superficie", "Sube cuando haya amanecido.", 0, 1);
            case AFTERMATH -> new Snapshot("Después de la noche", "Observa durante unos segundos cómo quedó el refugio.", 0, 1);
            case BINGO_CHOICE -> new Snapshot("La petición de Bingo", "Decide si ayudarás a Bingo, Bluey y Muffin.", 0, 1);
            case BINGO_ARRIVAL, BINGO_INTRO -> new Snapshot("Una visita inesperada", "Acércate a Bingo y escucha su historia.", 0, 1);
            case BINGO_DECLINED -> new Snapshot("La petición de Bingo", "Bingo se fue triste. Volverá para que puedas reconsiderarlo.", 0, 1);
            case BINGO_ACCEPTED_EXIT -> new Snapshot("La petición de Bingo", "Espera a que Bingo vaya por Bluey y Muffin.", 1, 1);
            case GUEST_BEDS -> new Snapshot("Misión 2: Camas para la familia", "Construye tres camas para Bingo, Bluey y Muffin.", Math.min(REQUIRED_GUEST_BEDS, session.guestBeds().size()), REQUIRED_GUEST_BEDS);
            case FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE -> new Snapshot("La familia llega", "Recibe a Bingo, Bluey y Muffin en el refugio.", 0, 1);
            case BINGO_SEARCH_REQUEST -> new Snapshot("Misión 3: Encuentra a Bandit", "Escucha a Bingo y recibe la linterna.", 0, 1);
            case FIND_BANDIT -> new Snapshot("Misión 3: Encuentra a Bandit", "Sigue las manchas de sangre con tu linterna.", session.nextTrailIndex(), session.trail().size());
            case BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> new Snapshot("El secreto de Bluey", "Escucha a Bandit y prepárate para correr.", 0, 1);
            case CHASE_HOME -> new Snapshot("¡Corre al refugio!", "Escapa de Bluey maldita y vuelve a tu hogar.", 0, 1);
            case GORE_BREACH -> new Snapshot("De vuelta en el refugio", "Escucha a Bingo y prepárate: Bluey maldita está afuera.", 0, 1);
            case DIG_TUNNEL -> new Snapshot("Misión 4: Cava una salida", "Cava 8 bloques hacia abajo desde el refugio.", downwardTunnelProgress(session), 8);
            case ESCORT_TUNNEL -> new Snapshot("Escapa con Bingo y Muffin", "Guíalos por el túnel hasta la salida segura.", escortProgress(session), session.requiredEscapeRoles().size());
            case WAIT_DAWN -> new Snapshot("Sobrevive hasta el amanecer", "Permanece en el túnel con Bingo y Muffin.", 0, 1);
            case COMPLETE -> new Snapshot("Capítulo 1 terminado", "Bingo y Muffin sobrevivieron. Bandit murió durante el ataque.", 1, 1);
        };
    }

    /**
     * Escort counter: full once WAIT_DAWN or a later state is reached, otherwise 0.
     */
    private static int escortProgress(ChapterSession session) {
        if (session.state() == ChapterState.WAIT_DAWN || session.state().ordinal() > ChapterState.WAIT_DAWN.ordinal()) {
            return session.requiredEscapeRoles().size();
        }
        return 0;
    }

    private static void openBingoQuestion(ServerPlayer source, ChapterSession session) {
        for (ServerPlayer player : activeMembersInDimension(source.m_20194_(), session)) openBingoQuestionFor(player, session);
    }

    /**
     * Sends the question for the current intro phase, carrying session id and revision so stale
     * answers are dropped.
     */
    private static void openBingoQuestionFor(ServerPlayer player, ChapterSession session) {
        if (session.state() != ChapterState.BINGO_INTRO || !session.bingoIntroPhase().isQuestion()) return;
        BingoQuestionPrompt prompt = switch (session.bingoIntroPhase()) {
            case ASK_WHAT_HAPPENED -> new BingoQuestionPrompt(
                    "Bingo pidió ayuda. Parece asustada y espera que le respondas.",
                    "¿Qué pasó? Cuéntame.");
            case ASK_MOTHER -> new BingoQuestionPrompt(
                    "Bingo dice que su mamá desapareció y que su familia no tiene refugio.",
                    "¿Qué le pasó a tu mamá?");
            case ASK_FATHER -> new BingoQuestionPrompt(
                    "Bingo escuchó ruidos extraños la noche en que desapareció su mamá.",
                    "¿Y qué pasó con tu papá?");
            default -> null;
        };
        if (prompt == null) return;
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenBingoQuestionPacket(session.sessionId(), session.stateRevision(), session.bingoIntroPhase().name(),
                        "bingo", "Conversación con Bingo", prompt.context(), prompt.question()));
    }

    private static void openStoryPrompt(ServerPlayer source, ChapterSession session) {
        for (ServerPlayer player : activeMembersInDimension(source.m_20194_(), session)) openStoryPromptFor(player, session);
    }

    /**
     * Opens the pending prompt only while it matches the current state.
     */
    private static void openStoryPromptFor(ServerPlayer player, ChapterSession session) {
        ChapterSession.StoryPromptPhase phase = session.storyPromptPhase();
        if (!phase.isPending() || phase.expectedState() != session.state()) return;
        StoryQuestionPrompt prompt = storyPrompt(phase);
        if (prompt == null) return;
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenBingoQuestionPacket(session.sessionId(), session.stateRevision(), phase.name(),
                        prompt.speaker(), prompt.heading(), prompt.context(), prompt.response()));
    }

    private static StoryQuestionPrompt storyPrompt(ChapterSession.StoryPromptPhase phase) {
        return switch (phase) {
            case FAMILY_HOUSE_REPLY -> new StoryQuestionPrompt("muffin", "Conversación con Muffin",
                    "Muffin: «Señor, su casa está muy fea, ¿no cree?»",
                    "Pues váyanse a la ALV.");
            case FAMILY_ALLOW_ENTRY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo se disculpa por Muffin y pregunta si las tres pueden entrar.",
                    "Sí, pasen.");
            case SEARCH_READY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «Señor, ¿le puedo pedir un favor?»",
                    "Sí, dime.");
            case SEARCH_DIRECTION -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo tiene miedo y te pide que encuentres a su papá.",
                    "Sí. ¿Por dónde lo viste?");
            case BANDIT_REASON -> new StoryQuestionPrompt("bandit", "Conversación con Bandit",
                    "Bandit, herido, te advierte: «No debiste venir aquí.»",
                    "Bingo me pidió que te buscara. ¿Qué pasó?");
            case BANDIT_BLUEY -> new StoryQuestionPrompt("bandit", "Conversación con Bandit",
                    "Bandit asegura que Bluey fue quien atacó a la familia.",
                    "¿Bluey? ¿Tu propia hija?");
            case REFUGE_STATUS -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Qué está pasando?»",
                    "Bluey nos persigue. ¿Ustedes están bien?");
            case REFUGE_BLUEY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Me puede decir qué pasa con Bluey?»",
                    "Bluey atacó a Bandit. Ya no es la Bluey que conoces.");
            case REFUGE_DANGER -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Bluey quiere hacernos daño?»",
                    "Sí. Tenemos que salir de aquí.");
            case REFUGE_BANDIT -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Sabe algo de mi papá?»",
                    "Lo siento, Bingo… Bandit murió.");
            case NONE -> null;
        };
    }

    /**
     * Key marking a prompt answered, for example story.prompt.answered.refuge_bandit.
     */
    private static String promptAnsweredTimer(ChapterSession.StoryPromptPhase phase) {
        return "story.prompt.answered." + phase.name().toLowerCase(Locale.ROOT);
    }

    /**
     * States whose prompts login keeps.
     */
    private static boolean isInteractiveStoryState(ChapterState state) {
        return state == ChapterState.FAMILY_INTRO || state == ChapterState.BINGO_SEARCH_REQUEST
                || state == ChapterState.BANDIT_WARNING
                || state == ChapterState.GORE_BREACH;
    }

    /**
     * Records the revision the choice was opened for, then sends the choice to every member
     * present.
     */
    private static void openChoice(ServerPlayer player, ChapterSession session) {
        session.setTimer("choice.opened.revision", session.stateRevision());
        for (ServerPlayer member : activeMembersInDimension(player.m_20194_(), session))
            openChoiceFor(member, session);
    }

    private static void openChoiceFor(ServerPlayer player, ChapterSession session) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenChoicePacket(
                session.sessionId(), session.stateRevision(),
                "Bingo",
                "¿Podemos quedarnos en tu refugio? Necesito ayuda para mi hermana Bluey y mi prima Muffin."));
    }

    /**
     * Reopens at most one screen: the choice, the intro question, or the pending prompt.
     */
    private static void openPendingForPlayer(ServerPlayer player, ChapterSession session) {
        if (!player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId()))
            return;
        if (session.state() == ChapterState.BINGO_CHOICE)
            openChoiceFor(player, session);
        else if (session.state() == ChapterState.BINGO_INTRO && session.bingoIntroPhase().isQuestion())
            openBingoQuestionFor(player, session);
        else if (session.storyPromptPhase().isPending())
            openStoryPromptFor(player, session);
    }

    /**
     * Every lookup also adds the player to the global session's members.
     */
    private static Optional<ChapterSession> sessionFor(ServerPlayer player) {
        return Optional.ofNullable(player.m_20194_()).map(MinecraftServer::m_129783_).map(ChapterSavedData::get)
                .flatMap(data -> data.globalSession().map(session -> {
                    session.addMember(player.m_20148_());
                    return session;
                }));
    }

    private static List<ServerPlayer> onlineMembers(MinecraftServer server, ChapterSession session) {
        if (server == null)
            return List.of();
        List<ServerPlayer> members = new ArrayList<>();
        for (UUID id : session.members()) {
            ServerPlayer player = server.m_6846_().m_11259_(id);
            if (player != null)
                members.add(player);
        }
        return members;
    }

    private static List<ServerPlayer> activeMembersInDimension(MinecraftServer server, ChapterSession session) {
        List<ServerPlayer> active = new ArrayList<>();
        for (ServerPlayer player : onlineMembers(server, session))
            if (player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId()))
                active.add(player);
        return active;
    }

    /**
     * Leader by state: highest player while emerging; nearest Bingo during home scenes; nearest
     * the bandit on the trail; the previous leader during the chase; lowest player in the tunnel.
     * Otherwise it is the previous leader, then the owner, then the first member. The result is
     * saved for the next tick.
     */
    private static ServerPlayer resolveSceneLeader(ServerLevel level, ChapterSession session,
            List<ServerPlayer> members) {
        if (members.isEmpty())
            return null;
        UUID previous = SCENE_LEADERS.get(session.sessionId());
        ServerPlayer previousPlayer = members.stream()
                .filter(player -> player.m_20148_().equals(previous))
                .findFirst().orElse(null);
        ServerPlayer selected;
        switch (session.state()) {
        case EMERGE, AFTERMATH -> selected = members.stream()
                .max(Comparator.comparingDouble(Entity::m_20186_))
                .orElse(members.get(0));
        case BINGO_CHOICE, BINGO_ARRIVAL, BINGO_INTRO, BINGO_DECLINED, BINGO_ACCEPTED_EXIT, FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE, BINGO_SEARCH_REQUEST, GORE_BREACH -> {
            StoryCharacterEntity actor = actor(level, session, ChapterSession.NpcRole.BINGO);
            selected = actor == null
                    ? previousPlayer == null ? members.get(0) : previousPlayer : nearestPlayer(members, actor.m_20182_());
        }
        case FIND_BANDIT, BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> {
            StoryCharacterEntity actor = actor(level, session, ChapterSession.NpcRole.BANDIT);
            BlockPos camp = session.banditAnchor();
            selected = nearestPlayer(members, actor != null ? actor.m_20182_()
                    : camp == null ? members.get(0).m_20182_() : Vec3.m_82512_(camp));
        }
        case CHASE_HOME -> selected = previousPlayer != null ? previousPlayer
                : nearestPlayer(members, session.banditAnchor() == null
                        ? Vec3.m_82512_(session.homeAnchor() == null ? members.get(0).m_20183_() : session.homeAnchor())
                        : Vec3.m_82512_(session.banditAnchor()));
        case DIG_TUNNEL, ESCORT_TUNNEL, WAIT_DAWN -> selected = members.stream()
                .min(Comparator.comparingDouble(Entity::m_20186_))
                .orElse(members.get(0));
        default -> selected = previousPlayer != null ? previousPlayer
                : members.stream().filter(player -> player.m_20148_().equals(session.ownerId())).findFirst()
                        .orElse(members.get(0));
        }
        SCENE_LEADERS.put(session.sessionId(), selected.m_20148_());
        return selected;
    }

    private static ServerPlayer nearestPlayer(List<ServerPlayer> members, Vec3 point) {
        return members.stream().min(Comparator.comparingDouble(player -> player.m_20238_(point)))
                .orElse(members.get(0));
    }

    /**
     * Clears every role's talking flag and talk timer in the session's level.
     */
    private static void stopAllTalking(MinecraftServer server, ChapterSession session) {
        if (server == null)
            return;
        ServerLevel level = server.m_129880_(ResourceKey
                .m_135785_(Registries.f_256858_, session.dimensionId()));
        if (level == null)
            return;
        for (ChapterSession.NpcRole role : ChapterSession.NpcRole.values()) {
            StoryCharacterEntity actor = actor(level, session, role);
            if (actor != null)
                actor.setTalking(false);
            session.clearTimer(talkTimer(role));
        }
    }

    /**
     * Night pins to 13,000 of the current day when time is before 13,000 or at 23,000 or later. At
     * day time 30,000 (time 6,000) it becomes 37,000.
     */
    private static void holdNight(ServerLevel level) {
        long dayTime = level.m_46468_();
        long time = Math.floorMod(dayTime, 24_000L);
        if (time < 13_000L || time >= 23_000L)
            level.m_8615_(dayTime - time + 13_000L);
    }

    /**
     * Day jumps back to 6,000 of the current day once time reaches 12,000; 36,500 becomes 30,000.
     */
    private static void holdDay(ServerLevel level) {
        long dayTime = level.m_46468_();
        long time = Math.floorMod(dayTime, 24_000L);
        if (time >= 12_000L)
            level.m_8615_(dayTime - time + 6_000L);
    }

    /**
     * Relies on ChapterState declaration order.
     */
    private static boolean holdsDay(ChapterState state) {
        return state.ordinal() >= ChapterState.SAFE_HOME.ordinal()
                && state.ordinal() <= ChapterState.GUEST_BEDS.ordinal();
    }

    private static boolean holdsNight(ChapterState state) {
        return state.ordinal() >= ChapterState.FAMILY_ARRIVAL.ordinal()
                && state.ordinal() <= ChapterState.ESCORT_TUNNEL.ordinal();
    }

    /**
     * Returns true and re-arms the timer for interval ticks when it is missing or elapsed.
     */
    private static boolean cooldown(ChapterSession session, String key, long now, long interval) {
        if (session.timer(key).isPresent() && !session.timerElapsed(key, now))
            return false;
        session.setTimer(key, now + interval);
        return true;
    }

    /**
     * Fires one bite once: sound at the contact point, blood particles and a decal, then the timer
     * is spent. Bite 1 tears and the others crunch; bite 2 is pitched lower and has more
     * particles.
     */
    private static void fireTimedAttackBite(ServerLevel level, ChapterSession session, long now,
            String key, int biteTrailIndex) {
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        var sound = biteTrailIndex == 1 ? ModSounds.BLUEY_MALDITA_FLESH_TEAR : ModSounds.BLUEY_MALDITA_FLESH_CRUNCH;
        float pitchVariation = biteTrailIndex == 2 ? 0.84F : 1.0F;
        Vec3 effectPosition = attackEffectPosition(level, session, biteTrailIndex);
        if (effectPosition != null)
            level.m_6263_(null, effectPosition.f_82479_, effectPosition.f_82480_, effectPosition.f_82481_,
                    sound.get(), SoundSource.HOSTILE, biteTrailIndex == 1 ? 0.72F : 0.75F, pitchVariation);
        spawnAttackBlood(level, session, biteTrailIndex, biteTrailIndex == 2 ? 48 : 32, effectPosition);
        session.setTimer(key, Long.MAX_VALUE);
    }

    /**
     * Same one-shot pattern, played at the first-bite contact point.
     */
    private static void fireTimedAttackSound(ServerLevel level, ChapterSession session, long now,
            String key, RegistryObject<SoundEvent> sound, SoundSource source,
            float volume, float pitch) {
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        Vec3 effectPosition = attackEffectPosition(level, session, 1);
        if (effectPosition != null)
            level.m_6263_(null, effectPosition.f_82479_, effectPosition.f_82480_, effectPosition.f_82481_,
                    sound.get(), source, volume, pitch);
        session.setTimer(key, Long.MAX_VALUE);
    }

    /**
     * Blood point between the bandit's mouth height and the gore character's body. It moves
     * further along for later bites: 55% by default, then 62%, 74% and 82% for bites 1 to 3.
     */
    private static Vec3 attackEffectPosition(ServerLevel level, ChapterSession session, int biteTrailIndex) {
        StoryCharacterEntity bandit = actor(level, session, ChapterSession.NpcRole.BANDIT);
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        BlockPos anchor = session.banditAnchor();
        Vec3 banditMouth = bandit != null ? bandit.m_20182_().m_82520_(0.0,
                Math.max(0.35, bandit.m_20206_() * 0.42), 0.0)
                : anchor == null ? null : Vec3.m_82512_(anchor).m_82520_(0.0, 0.35, 0.0);
        if (banditMouth == null)
            return gore == null ? null : gore.m_20182_().m_82520_(0.0, gore.m_20206_() * 0.68, 0.0);
        if (gore == null)
            return banditMouth;
        // Rosa abre sangre justo donde sus dientes hacen contacto con
        // Bluey maldita: un punto entre ambos cuerpos según la mordida.
        Vec3 goreFlesh = gore.m_20182_().m_82520_(0.0, Math.max(0.55, gore.m_20206_() * 0.68), 0.0);
        double contactAmount = switch (biteTrailIndex) {
        case 1 -> 0.62;
        case 2 -> 0.74;
        case 3 -> 0.82;
        default -> 0.55;
        };
        return banditMouth.m_165921_(goreFlesh, contactAmount);
    }

    /**
     * Particles at the effect point, then a blood decal on dry ground within 5 blocks of the
     * anchor, offset per bite. Its negative trail index keeps decals apart from markers, whose
     * indices start at 0.
     */
    private static void spawnAttackBlood(ServerLevel level, ChapterSession session, int biteTrailIndex,
            int particleCount, Vec3 explicitEffectPosition) {
        BlockPos anchor = session.banditAnchor();
        if (anchor == null)
            return;
        Vec3 effectPosition = explicitEffectPosition == null
                ? Vec3.m_82512_(anchor).m_82520_(0.0, 0.35, 0.0)
                : explicitEffectPosition;
        // Pequeñas partículas en el punto de la mordida; el decal persistente se coloca
        // aparte en el suelo.
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_,
                Blocks.f_50504_.m_49966_()), effectPosition.f_82479_,
                effectPosition.f_82480_, effectPosition.f_82481_, particleCount, 0.55, 0.48, 0.55, 0.10);
        level.m_8767_(ParticleTypes.f_123798_, effectPosition.f_82479_, effectPosition.f_82480_ + 0.13,
                effectPosition.f_82481_, Math.max(4, particleCount / 8), 0.38, 0.28, 0.38, 0.08);
        int dx = switch (biteTrailIndex) {
        case 1 -> 1;
        case 3 -> -1;
        default -> 0;
        };
        int dz = switch (biteTrailIndex) {
        case 2 -> 1;
        case 3 -> -1;
        default -> 0;
        };
        BlockPos safeDecalPosition = findDryGroundNear(level, anchor.m_7918_(dx, 0, dz),
                anchor.m_123342_(), 5, null, 0.0, new HashMap<>());
        if (safeDecalPosition == null)
            safeDecalPosition = isFirmLandPosition(level, anchor) ? anchor : ground(level, anchor);
        if (safeDecalPosition == null)
            return;
        BloodTrailEntity trailEntity = ModEntities.BLOOD_TRAIL.get().m_20615_(level);
        if (trailEntity == null)
            return;
        trailEntity.setVariant(biteTrailIndex);
        trailEntity.setTrailRotation(Math.floorMod(session.sessionId().hashCode() + biteTrailIndex * 73, 360));
        trailEntity.getPersistentData().m_128362_(ENTITY_SESSION, session.sessionId());
        trailEntity.getPersistentData().m_128405_(TRAIL_INDEX, -100 - biteTrailIndex);
        trailEntity.m_7678_(safeDecalPosition.m_123341_() + 0.5, safeDecalPosition.m_123342_() + 0.03,
                safeDecalPosition.m_123343_() + 0.5, 0, 0);
        level.m_7967_(trailEntity);
    }

    /**
     * Plays the sound once its timer is due, then marks it spent.
     */
    private static void fireTimedSound(ServerLevel level, ChapterSession session, long now, String key,
            BlockPos origin, RegistryObject<SoundEvent> sound) {
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        play(level, origin, sound, SoundSource.HOSTILE, 0.85F);
        session.setTimer(key, Long.MAX_VALUE);
    }

    private static void play(ServerLevel level, BlockPos origin, RegistryObject<SoundEvent> sound,
            SoundSource source, float volume) {
        if (origin != null)
            level.m_5594_(null, origin, sound.get(), source, volume, 1.0F);
    }

    /**
     * The dominant axis wins, with ties going to x: from (0,0) to (3,−3) gives EAST. Null ends
     * give EAST.
     */
    private static Direction horizontalDirection(BlockPos from, BlockPos to) {
        if (from == null || to == null)
            return Direction.EAST;
        int deltaX = to.m_123341_() - from.m_123341_();
        int deltaZ = to.m_123343_() - from.m_123343_();
        if (Math.abs(deltaX) >= Math.abs(deltaZ))
            return deltaX >= 0 ? Direction.EAST : Direction.WEST;
        return deltaZ >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Refuge damage, seeded from the session id so each cell always gets the same roll. It
     * protects the tunnel, cells around non-bed block entities and boxes around members and
     * characters. Every unprotected bed is broken; other blocks are chosen by chance or crater,
     * and up to 900 break in seeded order.
     */
    private static void applyRefugeDamage(ServerLevel level, ServerPlayer player, ChapterSession session) {
        BlockPos center = session.homeAnchor();
        if (center == null)
            return;
        long seed = session.sessionId().getMostSignificantBits()
                ^ Long.rotateLeft(session.sessionId().getLeastSignificantBits(), 23);
        Set<Long> tunnelCells = protectedRaidTunnel(session);
        // La agresión destruye refugio, no personas: los bloques dentro de la caja
        // ampliada de cada miembro y de cada personaje quedan protegidos.
        List<AABB> occupiedCollision = new ArrayList<>();
        // Boxes are inflated 1.35 and 1.6 around players and 1.15 and 1.25 around characters.
        List<ServerPlayer> collisionPlayers = activeMembersInDimension(player.m_20194_(), session);
        if (collisionPlayers.isEmpty())
            collisionPlayers = List.of(player);
        for (ServerPlayer collisionPlayer : collisionPlayers)
            occupiedCollision.add(collisionPlayer.m_20191_().m_82377_(1.35, 1.60, 1.35));
        for (ChapterSession.NpcRole role : ChapterSession.NpcRole.values()) {
            StoryCharacterEntity actor = actor(level, session, role);
            if (actor != null)
                occupiedCollision.add(actor.m_20191_().m_82377_(1.15, 1.25, 1.15));
        }
        // Protege las celdas alrededor de los bloques con entidad, salvo las camas.
        Set<Long> raidProtectedCells = new HashSet<>();
        for (BlockPos protectedPosition : BlockPos.m_121940_(
                center.m_7918_(-REFUGE_RAID_RADIUS, -3, -REFUGE_RAID_RADIUS), center.m_7918_(REFUGE_RAID_RADIUS, 12, REFUGE_RAID_RADIUS))) {
            BlockState protectedState = level.m_8055_(protectedPosition);
            if (!protectedState.m_155947_()
                    || protectedState.m_60734_() instanceof BedBlock)
                continue;
            for (int ox = -1; ox <= 1; ox++)
                for (int oy = -1; oy <= 1; oy++)
                    for (int oz = -1; oz <= 1; oz++)
                        raidProtectedCells.add(protectedPosition.m_7918_(ox, oy, oz).m_121878_());
        }
        List<BlockPos> bedsToDestroy = new ArrayList<>();
        List<BlockPos> candidates = new ArrayList<>();
        for (int x = -REFUGE_RAID_RADIUS; x <= REFUGE_RAID_RADIUS; x++)
            for (int z = -REFUGE_RAID_RADIUS; z <= REFUGE_RAID_RADIUS; z++) {
                int horizontal = x * x + z * z;
                if (horizontal > 324)
                    continue;
                for (int y = -3; y <= 12; y++) {
                    BlockPos target = center.m_7918_(x, y, z);
                    if (level.m_8055_(target).m_60734_() instanceof BedBlock) {
                        if (!isRaidProtected(target, center, tunnelCells, raidProtectedCells, occupiedCollision))
                            bedsToDestroy.add(target.m_7949_());
                        continue;
                    }
                    if (isRaidProtected(target, center, tunnelCells, raidProtectedCells, occupiedCollision)
                            || !canRaidBreak(level, target))
                        continue;
                    long hash = mixRaidSeed(target.m_121878_() ^ seed);
                    long damageRoll = Math.floorMod(hash, 100L);
                    boolean crater = isInsideRaidCrater(x, y, z, seed);
                    boolean exposed = isExposedBlock(level, target);
                    // La probabilidad baja con la distancia al centro, es fija bajo
                    // el ancla y sube en bloques expuestos; el cráter rompe siempre.
                    int chance = Math.max(28, 82 - (int) Math.sqrt(horizontal) * 2);
                    // Example: an exposed block 5 blocks out at y ≥ 0 gets max(28, 82 − 10) + 18 =
                    // 90.
                    if (y < 0)
                        chance = 24;
                    else if (exposed)
                        chance = Math.min(94, chance + 18);
                    if (crater || damageRoll < chance)
                        candidates.add(target.m_7949_());
                }
            }
        bedsToDestroy.sort(Comparator.comparingLong(bed -> mixRaidSeed(bed.m_121878_() ^ seed)));
        for (BlockPos bed : bedsToDestroy)
            if (level.m_8055_(bed).m_60734_() instanceof BedBlock)
                level.m_46961_(bed, false);
        // Se rompen como máximo 900 bloques por llamada, en orden pseudoaleatorio.
        candidates.sort(Comparator.comparingLong(position ->
                mixRaidSeed(position.m_121878_() ^ seed)));
        int remaining = REFUGE_RAID_MAX_REMOVED;
        for (BlockPos candidate : candidates) {
            if (remaining <= 0)
                break;
            if (isRaidProtected(candidate, center, tunnelCells, raidProtectedCells, occupiedCollision))
                continue;
            if (!canRaidBreak(level, candidate))
                continue;
            if (level.m_46961_(candidate, false))
                remaining--;
        }
        raidParticles(level, center, seed);
    }

    /**
     * Tunnel cells, broken or planned, each with a one-block margin.
     */
    private static Set<Long> protectedRaidTunnel(ChapterSession session) {
        Set<Long> protectedCells = new HashSet<>();
        Set<BlockPos> created = new HashSet<>();
        created.addAll(session.tunnelBrokenBlocks());
        created.addAll(session.tunnelPath());
        for (BlockPos position : created) {
            // Protege el túnel con un margen de un bloque alrededor.
            addProtectedRaidCell(protectedCells, position);
        }
        return protectedCells;
    }

    private static void addProtectedRaidCell(Set<Long> cells, BlockPos position) {
        for (int ox = -1; ox <= 1; ox++)
            for (int oy = -1; oy <= 1; oy++)
                for (int oz = -1; oz <= 1; oz++)
                    cells.add(position.m_7918_(ox, oy, oz).m_121878_());
    }

    /**
     * Everything 4 or more below home is protected.
     */
    private static boolean isRaidProtected(BlockPos target, BlockPos center, Set<Long> tunnelCells,
            Set<Long> raidProtectedCells, List<AABB> occupiedCollision) {
        if (target.m_123342_() <= center.m_123342_() - 4)
            return true;
        if (tunnelCells.contains(target.m_121878_()) || raidProtectedCells.contains(target.m_121878_()))
            return true;
        Vec3 blockCenter = Vec3.m_82512_(target);
        for (AABB occupiedBox : occupiedCollision)
            if (occupiedBox.m_82390_(blockCenter))
                return true;
        return false;
    }

    private static boolean canRaidBreak(ServerLevel level, BlockPos target) {
        BlockState state = level.m_8055_(target);
        // Solo bloques no vacíos, sin fluido, sin entidad, rompibles y fuera
        // de la etiqueta y los bloques excluidos.
        return !state.m_60795_()
                && state.m_60819_().m_76178_()
                && !state.m_155947_()
                && !state.m_204336_(BlockTags.f_13070_)
                && !state.m_60713_(Blocks.f_50752_)
                && !state.m_60713_(Blocks.f_50142_)
                && !state.m_60713_(Blocks.f_50257_)
                && !state.m_60713_(Blocks.f_50258_)
                && !state.m_60713_(Blocks.f_50446_)
                && state.m_60800_(level, target) >= 0.0F;
    }

    /** Whether a local offset lies in one of four craters, rotated and mirrored by the seed. */
    private static boolean isInsideRaidCrater(int x, int y, int z, long seed) {
        int rotation = (int) Math.floorMod(seed, 4L);
        int rotatedX = switch (rotation) {
            case 1 -> -z;
            case 2 -> -x;
            case 3 -> z;
            default -> x;
        };
        int rotatedZ = switch (rotation) {
            case 1 -> x;
            case 2 -> -z;
            case 3 -> -x;
            default -> z;
        };
        if ((seed & 1L) != 0L) rotatedX = -rotatedX;
        for (int[] crater : new int[][]{{-9, -6, 5}, {8, 4, 5}, {3, -10, 4}, {-6, 9, 4}}) {
            int dx = rotatedX - crater[0];
            int dz = rotatedZ - crater[1];
            // dy = y + 1, so each crater sphere is centred one block below the anchor's height.
            int dy = y + 1;
            if (dx * dx + dz * dz + dy * dy <= crater[2] * crater[2]) return true;
        }
        return false;
    }

    /**
     * True when any of the six neighbours is air.
     */
    private static boolean isExposedBlock(ServerLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (level.m_8055_(pos.m_121945_(direction)).m_60795_()) return true;
        }
        return false;
    }

    private static long mixRaidSeed(long seed) {
        // Xor-shift and multiply rounds spread every input bit over the result.
        long mixed = (seed ^ seed >>> 33) * -49064778989728563L;
        mixed = (mixed ^ mixed >>> 33) * -4265267296055464877L;
        return mixed ^ mixed >>> 33;
    }

    private static void raidParticles(ServerLevel level, BlockPos center, long seed) {
        level.m_8767_(ParticleTypes.f_123759_, center.m_123341_() + 0.5, center.m_123342_() + 2.0, center.m_123343_() + 0.5,
                420, 13.5, 5.5, 13.5, 0.14);
        level.m_8767_(ParticleTypes.f_123813_, center.m_123341_() + 0.5, center.m_123342_() + 1.0, center.m_123343_() + 0.5,
                48, 12.0, 4.5, 12.0, 0.05);
        raidSmokeColumns(level, center, seed, 24);
    }

    private static void raidAftermathSmoke(ServerLevel level, BlockPos center, long seed) {
        level.m_8767_(ParticleTypes.f_123777_, center.m_123341_() + 0.5, center.m_123342_() + 1.0, center.m_123343_() + 0.5,
                60, 8.5, 2.5, 8.5, 0.018);
        raidSmokeColumns(level, center, seed, 34);
    }

    /** Five smoke columns spiralling outward at seed-derived angles. */
    private static void raidSmokeColumns(ServerLevel level, BlockPos center, long seed, int count) {
        for (int column = 0; column < 5; column++) {
            // Angles are seed + 97° per column, taken mod 360; radii are 4, 6.25, 8.5, 10.75 and
            // 13.
            double angle = Math.floorMod(seed + column * 97L, 360L) * Math.PI / 180.0;
            double radius = 4.0 + column * 2.25;
            level.m_8767_(ParticleTypes.f_123777_, center.m_123341_() + 0.5 + Math.cos(angle) * radius, center.m_123342_() + 0.5,
                    center.m_123343_() + 0.5 + Math.sin(angle) * radius, count, 1.35, 0.9, 1.35, 0.025);
        }
    }

    /** Non-air, non-bed blocks without block entities that are not unbreakable. */
    private static boolean canStoryBreak(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && !(state.m_60734_() instanceof BedBlock) && !state.m_155947_()
                && state.m_60800_(level, pos) >= 0.0F;
    }

    /**
     * Two particle bursts one block above the cell; the second has a fifteenth of the count, at
     * least 2.
     */
    private static void particles(ServerLevel level, BlockPos pos, int count) {
        if (pos == null) return;
        level.m_8767_(ParticleTypes.f_123759_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                count, 2.5, 1.8, 2.5, 0.08);
        level.m_8767_(ParticleTypes.f_123813_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                Math.max(2, count / 15), 1.8, 1.0, 1.8, 0.02);
    }

    /** Sends the cinematic to every active session member in the dimension, or to the player alone. */
    private static void sendCinematic(ServerPlayer player, String id, int duration) {
        ChapterSession session = sessionFor(player).orElse(null);
        List<ServerPlayer> targets = session == null ? List.of(player) : activeMembersInDimension(player.m_20194_(), session);
        if (targets.isEmpty()) targets = List.of(player);
        for (ServerPlayer target : targets) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new CinematicPacket(id, duration));
        }
    }

    private static boolean withinHome(ChapterSession session, BlockPos pos, int radius) {
        if (session.homeAnchor() == null) return false;
        return session.homeAnchor().m_123331_(pos) <= (double) radius * radius;
    }

    /**
     * Null-safe offset, so nearHome returns null when the session has no home.
     */
    private static BlockPos offset(BlockPos pos, int x, int y, int z) { return pos == null ? null : pos.m_7918_(x, y, z); }
    /** Position offset horizontally from where the player stands. */
    private static BlockPos nearPlayer(ServerPlayer player, int x, int z) { return player.m_20183_().m_7918_(x, 0, z); }

    /** Offset from the home interior, or from the home anchor when no interior is known. */
    private static BlockPos nearHome(ChapterSession session, int x, int z) { return offset(session.homeInterior() == null ? session.homeAnchor() : session.homeInterior(), x, 0, z); }

    /**
     * Each slot steps 2 further out in x and 1 closer in z: slot 0 lands near (±10, ±7) and slot 2
     * near (±14, ±5).
     */
    private static BlockPos arrivalPoint(ServerLevel level, ChapterSession session, int slot) {
        BlockPos home = session.homeAnchor() == null ? level.m_220360_() : session.homeAnchor();
        long bits = session.sessionId().getLeastSignificantBits();
        int side = (bits & 1L) == 0L ? 1 : -1;
        int axisSide = (bits & 2L) == 0L ? 1 : -1;
        // The session id picks which side of home the arrival lands on.
        return ground(level, home.m_7918_(side * (10 + slot * 2), 0, axisSide * (7 - slot)));
    }

    /** Dry ground two blocks to the side of the bandit anchor, at a squared distance of at least 3 from it. */
    private static BlockPos goreRevealStage(ServerLevel level, ChapterSession session) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Direction approach = horizontalDirection(session.homeAnchor(), target);
        BlockPos wideSpot = target.m_5484_(approach.m_122427_(), 2);
        return resolveGoreLandStage(level, session, wideSpot, 3.0);
    }

    /**
     * One step beside the bandit, at least 0.5 squared away.
     */
    private static BlockPos goreAttackStage(ServerLevel level, ChapterSession session) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Direction approach = horizontalDirection(session.homeAnchor(), target);
        BlockPos nearSpot = target.m_121945_(approach.m_122427_());
        return resolveGoreLandStage(level, session, nearSpot, 0.5);
    }

    /**
     * Dry ground within 8 blocks of the preferred cell and far enough from the bandit. Failing
     * that it walks earlier trail markers backwards, then rings up to 7 around the bandit.
     */
    private static BlockPos resolveGoreLandStage(ServerLevel level, ChapterSession session, BlockPos preferred, double minimumTargetDistanceSqr) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        BlockPos nearby = findDryGroundNear(level, preferred, target.m_123342_(), 8,
                target, minimumTargetDistanceSqr, cache);
        if (nearby != null) return nearby;

        // Fall back to trail markers walking back from the end, then to rings around the bandit.
        List<BlockPos> trail = session.trail();
        for (int i = trail.size() - 2; i >= 0; i--) {
            BlockPos point = trail.get(i);
            if (isFirmLandPosition(level, point)
                    && horizontalDistanceSqr(point, target) >= minimumTargetDistanceSqr) return point;
        }
        for (int ring = 1; ring <= 7; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    Optional<BlockPos> dry = dryLandAt(level,
                            target.m_123341_() + dx, target.m_123343_() + dz, cache);
                    if (dry.isPresent() && horizontalDistanceSqr(dry.get(), target) >= minimumTargetDistanceSqr) {
                        return dry.get();
                    }
                }
            }
        }
        return null;
    }

    /** Turns the NPC's body and head to face the target horizontally. */
    private static void faceEntityAt(StoryCharacterEntity npc, Vec3 target) {
        if (npc == null || target == null) return;
        double dx = target.f_82479_ - npc.m_20185_();
        double dz = target.f_82481_ - npc.m_20189_();
        if (dx * dx + dz * dz < 0.0001) return;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        npc.m_146922_(yaw);
        npc.m_5616_(yaw);
        npc.m_5618_(yaw);
    }

    private static void discardBandit(ServerLevel level, ChapterSession session) {
        StoryCharacterEntity bandit = actor(level, session, ChapterSession.NpcRole.BANDIT);
        if (bandit == null) return;
        bandit.m_146870_();
        session.setNpcUuid(ChapterSession.NpcRole.BANDIT, null);
    }

    /** Tries origins near home until one yields a full 133-step path with 36 markers. */
    private static TrailPlan planContinuousLandTrail(ServerLevel level, ChapterSession session) {
        BlockPos home = session.homeAnchor();
        if (home == null) return null;
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        List<BlockPos> origins = trailOriginCandidates(level, home, cache);
        if (origins.isEmpty()) return null;
        // The seed mixes the level seed, owner and home, so the same world and home give the same
        // trail.
        long seed = level.m_7328_() ^ session.ownerId().getMostSignificantBits()
                ^ session.ownerId().getLeastSignificantBits() ^ home.m_121878_();
        Set<Long> reserved = new HashSet<>();
        // Origins inside a region an earlier failed search reserved are skipped.
        for (BlockPos origin : origins) {
            long originKey = columnKey(origin.m_123341_(), origin.m_123343_());
            if (reserved.contains(originKey)) continue;
            List<BlockPos> path = findDryLandPath(level, home, origin, cache, seed ^ originKey, reserved);
            if (path.size() != TRAIL_PATH_SIZE) continue;
            List<BlockPos> markers = sampleTrailMarkers(path);
            if (markers.size() != TRAIL_POINT_COUNT) continue;
            return new TrailPlan(markers, path, path.get(path.size() - 1));
        }
        return null;
    }

    /** Dry columns within twelve blocks of home, closest, flattest and most open first. */
    private static List<BlockPos> trailOriginCandidates(ServerLevel level, BlockPos home,
                                                        Map<Long, Optional<BlockPos>> cache) {
        List<BlockPos> candidates = new ArrayList<>();
        for (int ring = 0; ring <= TRAIL_ORIGIN_RADIUS; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    dryLandAt(level, home.m_123341_() + dx, home.m_123343_() + dz, cache).ifPresent(candidates::add);
                }
            }
        }
        // Sort key: distance² plus 4 per block of height difference, minus 64 per level neighbour.
        candidates.sort(Comparator.comparingDouble(c -> horizontalDistanceSqr(home, c)
                + Math.abs(c.m_123342_() - home.m_123342_()) * 4.0 - dryLandClearance(level, c, cache) * 64.0));
        return candidates;
    }

    /** Guided search first, then a breadth-first search with a seeded direction order. */
    private static List<BlockPos> findDryLandPath(ServerLevel level, BlockPos home, BlockPos origin,
                                                  Map<Long, Optional<BlockPos>> cache, long seed, Set<Long> reserved) {
        List<BlockPos> guided = findGuidedDryLandPath(level, home, origin, cache, seed);
        if (guided.size() == TRAIL_PATH_SIZE) return guided;

        long originKey = columnKey(origin.m_123341_(), origin.m_123343_());
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Map<Long, Long> parents = new HashMap<>();
        Map<Long, Integer> distances = new HashMap<>();
        Map<Long, BlockPos> positions = new HashMap<>();
        queue.add(origin); parents.put(originKey, originKey); distances.put(originKey, 0); positions.put(originKey, origin);
        // Seeded start index into the direction order, so ties in the search break differently per
        // seed.
        int directionOffset = Math.floorMod((int) (seed ^ (seed >>> 32)), TRAIL_DIRECTIONS.length);
        int visited = 0;

        while (!queue.isEmpty() && visited++ < TRAIL_BFS_NODE_BUDGET) {
            BlockPos current = queue.removeFirst();
            long currentKey = columnKey(current.m_123341_(), current.m_123343_());
            int distance = distances.get(currentKey);
            // Only cells exactly 132 steps out are tried as the bandit site; they are not expanded
            // further.
            if (distance == TRAIL_PATH_BLOCKS) {
                if (isOpenBanditEncounterSite(level, home, current, cache)) {
                    return reconstructLandPath(originKey, currentKey, parents, positions);
                }
                continue;
            }
            for (int i = 0; i < TRAIL_DIRECTIONS.length; i++) {
                Direction direction = TRAIL_DIRECTIONS[(directionOffset + i) % TRAIL_DIRECTIONS.length];
                int nextX = current.m_123341_() + direction.m_122429_(), nextZ = current.m_123343_() + direction.m_122431_();
                long nextKey = columnKey(nextX, nextZ);
                if (parents.containsKey(nextKey)) continue;
                Optional<BlockPos> dry = dryLandAt(level, nextX, nextZ, cache);
                if (dry.isEmpty()) continue;
                BlockPos next = dry.get();
                int rise = next.m_123342_() - current.m_123342_();
                // Steps may rise 1 or drop 2.
                if (rise > 1 || rise < -2) continue;
                parents.put(nextKey, currentKey); distances.put(nextKey, distance + 1); positions.put(nextKey, next);
                queue.addLast(next);
            }
        }
        // Budget or queue exhausted: every reached column is reserved.
        reserved.addAll(parents.keySet());
        return List.of();
    }

    /** Tries eight seeded headings, each with a budgeted depth-first search. */
    private static List<BlockPos> findGuidedDryLandPath(ServerLevel level, BlockPos home, BlockPos origin,
                                                        Map<Long, Optional<BlockPos>> cache, long seed) {
        // Starting heading from the seed, then the other seven in turn.
        int startingHeading = Math.floorMod((int) (seed ^ (seed >>> 32)), 8);
        for (int headingStep = 0; headingStep < TRAIL_GUIDED_ATTEMPTS; headingStep++) {
            double heading = (Math.PI * 2.0 * ((startingHeading + headingStep) % 8)) / 8.0;
            List<BlockPos> path = new ArrayList<>(TRAIL_PATH_SIZE);
            Set<Long> visited = new HashSet<>();
            path.add(origin); visited.add(columnKey(origin.m_123341_(), origin.m_123343_()));
            if (extendGuidedDryLandPath(level, home, origin, heading, seed ^ headingStep,
                    cache, path, visited, new int[]{TRAIL_GUIDED_NODE_BUDGET})) {
                return List.copyOf(path);
            }
        }
        return List.of();
    }

    /**
     * Depth-first extension to 133 cells; the final cell must be an open encounter site.
     */
    private static boolean extendGuidedDryLandPath(
            ServerLevel level, BlockPos home, BlockPos origin, double heading, long seed,
            Map<Long, Optional<BlockPos>> cache, List<BlockPos> path, Set<Long> visited, int[] remainingBudget) {
        if (path.size() == TRAIL_PATH_SIZE)
            return isOpenBanditEncounterSite(level, home, path.get(path.size() - 1), cache);
        if (remainingBudget[0]-- <= 0) return false;
        BlockPos current = path.get(path.size() - 1);
        BlockPos previous = path.size() > 1 ? path.get(path.size() - 2) : null;
        List<BlockPos> candidates = new ArrayList<>(TRAIL_DIRECTIONS.length);
        for (Direction direction : TRAIL_DIRECTIONS) {
            int nextX = current.m_123341_() + direction.m_122429_();
            int nextZ = current.m_123343_() + direction.m_122431_();
            if (visited.contains(columnKey(nextX, nextZ))) continue;
            Optional<BlockPos> dry = dryLandAt(level, nextX, nextZ, cache);
            if (dry.isEmpty()) continue;
            BlockPos candidate = dry.get();
            int rise = candidate.m_123342_() - current.m_123342_();
            if (rise > 1 || rise < -2) continue;
            candidates.add(candidate);
        }
        // Try the highest-scoring neighbours first; backtrack when a branch fails.
        candidates.sort(Comparator.comparingDouble(
                c -> -guidedTrailScore(level, origin, current, previous, c, heading, seed, cache)));
        for (BlockPos candidate : candidates) {
            long key = columnKey(candidate.m_123341_(), candidate.m_123343_());
            visited.add(key); path.add(candidate);
            if (extendGuidedDryLandPath(level, home, origin, heading, seed, cache, path, visited, remainingBudget))
                return true;
            path.remove(path.size() - 1); visited.remove(key);
        }
        return false;
    }

    private static double guidedTrailScore(ServerLevel level, BlockPos origin, BlockPos current,
                                           BlockPos previous, BlockPos candidate, double heading,
                                           long seed, Map<Long, Optional<BlockPos>> cache) {
        double dx = candidate.m_123341_() - origin.m_123341_();
        double dz = candidate.m_123343_() - origin.m_123343_();
        double forward = dx * Math.cos(heading) + dz * Math.sin(heading);
        double sideline = Math.abs(-dx * Math.sin(heading) + dz * Math.cos(heading));
        double settlementClearance = dryLandClearance(level, candidate, cache);
        double continuation = previous != null
                && candidate.m_123341_() - current.m_123341_() == current.m_123341_() - previous.m_123341_()
                && candidate.m_123343_() - current.m_123343_() == current.m_123343_() - previous.m_123343_()
                ? 3.0 : 0.0;
        double jitter = (Long.rotateLeft(columnKey(candidate.m_123341_(), candidate.m_123343_()) ^ seed, 21) & 1023L) / 1024.0;
        // Forward progress dominates at 24 per block, against sideways drift, clearance at 5 per
        // neighbour, continuation at 3 and jitter below 1.
        return forward * 24.0 - sideline * 0.75 + settlementClearance * 5.0 + continuation + jitter;
    }

    /**
     * Walks parents back from the terminal, then reverses; returns empty unless exactly 133 cells
     * are found.
     */
    private static List<BlockPos> reconstructLandPath(long originKey, long terminalKey,
                                                      Map<Long, Long> parents, Map<Long, BlockPos> positions) {
        var reversed = new ArrayList<BlockPos>(TRAIL_PATH_SIZE);
        for (long key = terminalKey;;) {
            BlockPos position = positions.get(key);
            if (position == null) return List.of();
            reversed.add(position);
            if (key == originKey) break;
            Long parent = parents.get(key);
            if (parent == null || parent == key) return List.of();
            key = parent;
        }
        Collections.reverse(reversed);
        return reversed.size() == TRAIL_PATH_SIZE ? List.copyOf(reversed) : List.of();
    }

    /**
     * Markers at running gap totals 4, 8, 11, 15, … 132.
     */
    private static List<BlockPos> sampleTrailMarkers(List<BlockPos> path) {
        if (path.size() != TRAIL_PATH_SIZE) return List.of();
        var sampled = new ArrayList<BlockPos>(TRAIL_POINT_COUNT);
        int distance = 0;
        for (int i = 0; i < TRAIL_POINT_COUNT; i++) {
            distance += TRAIL_MARKER_GAPS[i % TRAIL_MARKER_GAPS.length];
            if (distance >= path.size()) return List.of();
            sampled.add(path.get(distance));
        }
        return distance == TRAIL_PATH_BLOCKS ? List.copyOf(sampled) : List.of();
    }

    /**
     * Level neighbours: dry land within one block of height.
     */
    private static int dryLandClearance(ServerLevel level, BlockPos origin, Map<Long, Optional<BlockPos>> cache) {
        int clearance = 0;
        for (Direction direction : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
            Optional<BlockPos> neighbor = dryLandAt(level, origin.m_123341_() + direction.m_122429_(),
                    origin.m_123343_() + direction.m_122431_(), cache);
            if (neighbor.isPresent() && Math.abs(neighbor.get().m_123342_() - origin.m_123342_()) <= 1) clearance++;
        }
        return clearance;
    }

    /** Anchors are set and the trail has its full marker and path lengths. */
    private static boolean hasCompleteTrailShape(ChapterSession session) {
        return session.homeAnchor() != null && session.banditAnchor() != null
                && session.trail().size() == TRAIL_POINT_COUNT && session.trailPath().size() == TRAIL_PATH_SIZE;
    }

    /**
     * Shape check first, then the full land validation.
     */
    private static boolean hasValidLandTrail(ServerLevel level, ChapterSession session) {
        return hasCompleteTrailShape(session)
                && hasValidLandTrail(level, session.homeAnchor(), session.trail(), session.trailPath(), session.banditAnchor());
    }

    /** The path must be contiguous dry land and the markers must be sampled from it at the marker gaps. */
    private static boolean hasValidLandTrail(ServerLevel level, BlockPos home, List<BlockPos> markers,
                                             List<BlockPos> path, BlockPos banditAnchor) {
        // The origin must be within 12 blocks of home on each axis, and the bandit at the proper
        // distance.
        if (home == null || banditAnchor == null || markers.size() != TRAIL_POINT_COUNT || path.size() != TRAIL_PATH_SIZE
                || horizontalChebyshevDistance(home, path.get(0)) > TRAIL_ORIGIN_RADIUS
                || !isBanditHomeDistanceValid(home, banditAnchor)) return false;
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        Set<Long> usedColumns = new HashSet<>();
        BlockPos previous = null;
        for (BlockPos point : path) {
            if (!usedColumns.add(columnKey(point.m_123341_(), point.m_123343_()))) return false;
            Optional<BlockPos> dry = dryLandAt(level, point.m_123341_(), point.m_123343_(), cache);
            if (dry.isEmpty() || !dry.get().equals(point)) return false;
            if (previous != null) {
                int horizontalStep = Math.abs(point.m_123341_() - previous.m_123341_())
                        + Math.abs(point.m_123343_() - previous.m_123343_());
                int riseStep = point.m_123342_() - previous.m_123342_();
                if (horizontalStep != 1 || riseStep > 1 || riseStep < -2) return false;
            }
            previous = point;
        }

        Set<Long> markerColumns = new HashSet<>();
        int pathIndex = 0;
        for (int markerIndex = 0; markerIndex < markers.size(); markerIndex++) {
            pathIndex += TRAIL_MARKER_GAPS[markerIndex % TRAIL_MARKER_GAPS.length];
            BlockPos sampled = path.get(pathIndex);
            BlockPos marker = markers.get(markerIndex);
            if (!sampled.equals(marker)
                    || !markerColumns.add(columnKey(marker.m_123341_(), marker.m_123343_()))) return false;
        }
        return pathIndex == TRAIL_PATH_BLOCKS && banditAnchor.equals(path.get(path.size() - 1))
                && banditAnchor.equals(markers.get(markers.size() - 1))
                && isOpenBanditEncounterSite(level, home, banditAnchor, cache);
    }

    /**
     * Removes bandit and gore characters and every marker of the session within 256 blocks of
     * home.
     */
    private static void discardEncounterTrailEntities(ServerLevel level, ChapterSession session) {
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BANDIT, ChapterSession.NpcRole.GORE_BLUEY)) {
            StoryCharacterEntity entity = actor(level, session, role);
            if (entity != null) {
                entity.m_146870_();
            }
            session.setNpcUuid(role, null);
        }
        BlockPos center = session.homeAnchor() == null ? level.m_220360_() : session.homeAnchor();
        AABB searchBox = new AABB(center).m_82400_(256.0D);
        for (StoryCharacterEntity entity : level.m_6443_(StoryCharacterEntity.class, searchBox,
                candidate -> candidate.getPersistentData().m_128403_(ENTITY_SESSION)
                        && session.sessionId().equals(candidate.getPersistentData().m_128342_(ENTITY_SESSION)) &&
                        (ChapterSession.NpcRole.BANDIT.name().equals(candidate.getPersistentData().m_128461_(ENTITY_ROLE)) ||
                                ChapterSession.NpcRole.GORE_BLUEY.name().equals(candidate.getPersistentData().m_128461_(ENTITY_ROLE))))) {
            entity.m_146870_();
        }
        for (BloodTrailEntity entity : level.m_6443_(BloodTrailEntity.class, searchBox,
                candidate -> candidate.getPersistentData().m_128403_(ENTITY_SESSION)
                        && session.sessionId().equals(candidate.getPersistentData().m_128342_(ENTITY_SESSION)))) {
            entity.m_146870_();
        }
    }

    /**
     * Returns the bandit anchor once the trail shape and site are valid, rebuilding at most every
     * 100 ticks.
     */
    private static BlockPos ensureEncounterAnchor(ServerLevel level, ChapterSession session) {
        BlockPos reservedAnchor = session.banditAnchor();
        boolean validReservation = hasCompleteTrailShape(session)
                && isOpenBanditEncounterSite(level, session.homeAnchor(), reservedAnchor, new HashMap<>());
        if (!validReservation) {
            long now = level.m_46467_();
            if (now < session.timer("trail.setup.retry").orElse(0L)) {
                return null;
            }
            if (!createTrailAndBandit(level, session)) {
                session.setTimer("trail.setup.retry", now + TRAIL_RETRY_TICKS);
                return null;
            }
            session.clearTimer("trail.setup.retry");
        }
        BlockPos anchor = session.banditAnchor();
        return isOpenBanditEncounterSite(level, session.homeAnchor(), anchor, new HashMap<>()) ? anchor : null;
    }

    /**
     * A bandit site is the top surface at the right distance, open to the sky, on natural ground,
     * with four clear cells above. Each side needs level, sky-open land two blocks out, and at
     * least 20 of the 29 nearby columns must be open.
     */
    private static boolean isOpenBanditEncounterSite(ServerLevel level, BlockPos home, BlockPos bandit,
                                                     Map<Long, Optional<BlockPos>> columnCache) {
        if (home == null || bandit == null || !isBanditHomeDistanceValid(home, bandit)
                || level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bandit.m_123341_(), bandit.m_123343_()) != bandit.m_123342_()
                || !level.m_45527_(bandit)
                || !level.m_45527_(bandit.m_6630_(2))) {
            return false;
        }
        Optional<BlockPos> cachedGround = dryLandAt(level, bandit.m_123341_(), bandit.m_123343_(), columnCache);
        if (cachedGround.isEmpty() || !cachedGround.get().equals(bandit)) {
            return false;
        }
        BlockState ground = level.m_8055_(bandit.m_7495_());
                if (!isNaturalBanditGround(ground)) {
            return false;
        }
        for (int dy = 0; dy <= 3; dy++) {
            BlockPos body = bandit.m_6630_(dy);
            BlockState state = level.m_8055_(body);
            if (!state.m_60819_().m_76178_() || !state.m_60812_(level, body).m_83281_()) {
                return false;
            }
        }
        for (Direction direction : TRAIL_DIRECTIONS) {
            for (int distance = 1; distance <= 2; distance++) {
                int x = bandit.m_123341_() + direction.m_122429_() * distance;
                int z = bandit.m_123343_() + direction.m_122431_() * distance;
                Optional<BlockPos> cached = dryLandAt(level, x, z, columnCache);
                if (cached.isEmpty()
                        || Math.abs(cached.get().m_123342_() - bandit.m_123342_()) > 1
                        || !level.m_45527_(cached.get())) {
                    return false;
                }
            }
        }
        int openWithinRange = 0;
        for (int dx = -BANDIT_ENCOUNTER_CLEARANCE_RADIUS; dx <= BANDIT_ENCOUNTER_CLEARANCE_RADIUS; dx++) {
            for (int dz = -BANDIT_ENCOUNTER_CLEARANCE_RADIUS; dz <= BANDIT_ENCOUNTER_CLEARANCE_RADIUS; dz++) {
                if (dx * dx + dz * dz <= 9) {
                    Optional<BlockPos> cached = dryLandAt(level, bandit.m_123341_() + dx, bandit.m_123343_() + dz, columnCache);
                    if (cached.isPresent()
                            && Math.abs(cached.get().m_123342_() - bandit.m_123342_()) <= 1
                            && level.m_45527_(cached.get())) {
                        openWithinRange++;
                    }
                }
            }
        }
        return openWithinRange >= BANDIT_ENCOUNTER_MIN_OPEN_COLUMNS;
    }

    private static boolean isNaturalBanditGround(BlockState ground) {
        return ground.m_60713_(Blocks.f_50440_)
                || ground.m_60713_(Blocks.f_50493_)
                || ground.m_60713_(Blocks.f_50546_)
                || ground.m_60713_(Blocks.f_50599_)
                || ground.m_60713_(Blocks.f_152549_)
                || ground.m_60713_(Blocks.f_152544_)
                || ground.m_60713_(Blocks.f_50069_)
                || ground.m_60713_(Blocks.f_152550_)
                || ground.m_60713_(Blocks.f_50122_)
                || ground.m_60713_(Blocks.f_50228_)
                || ground.m_60713_(Blocks.f_50334_)
                || ground.m_60713_(Blocks.f_152496_)
                || ground.m_60713_(Blocks.f_152497_)
                || ground.m_60713_(Blocks.f_152537_)
                || ground.m_60713_(Blocks.f_49992_)
                || ground.m_60713_(Blocks.f_49993_)
                || ground.m_60713_(Blocks.f_50062_)
                || ground.m_60713_(Blocks.f_50394_)
                || ground.m_60713_(Blocks.f_49994_)
                || ground.m_60713_(Blocks.f_50129_);
    }

    /**
     * True when the position is its column's dry-land standing cell.
     */
    private static boolean isFirmLandPosition(ServerLevel level, BlockPos pos) {
        if (pos == null) {
            return false;
        }
        Optional<BlockPos> cached = dryLandAt(level, pos.m_123341_(), pos.m_123343_(), new HashMap<>());
        return cached.isPresent() && cached.get().equals(pos);
    }

    /**
     * Cached per column, including empty results. A column is land when its top free cell is a
     * safe standing spot away from the build limits.
     */
    private static Optional<BlockPos> dryLandAt(ServerLevel level, int x, int z,
                                                Map<Long, Optional<BlockPos>> columnCache) {
        long key = columnKey(x, z);
        Optional<BlockPos> cached = columnCache.get(key);
        if (cached != null) {
            return cached;
        }
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        Optional<BlockPos> result = Optional.empty();
        if (surfaceY > level.m_141937_() + 2 && surfaceY < level.m_151558_() - 2) {
            BlockPos feet = new BlockPos(x, surfaceY, z);
            if (isSafeStandingPosition(level, feet)) {
                result = Optional.of(feet.m_7949_());
            }
        }
        columnCache.put(key, result);
        return result;
    }

    /**
     * Ring search with heights 0, +1, −1, +2, −2.
     */
    private static BlockPos findSafeStandingNear(ServerLevel level, BlockPos origin, int radius) {
        if (origin == null) {
            return null;
        }
        for (int ring = 0; ring <= radius; ring++) {
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                            continue;
                        }
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        if (isSafeStandingPosition(level, pos)) {
                            return pos.m_7949_();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Safe spot: terrestrial support below, with feet and head free of fluid, hazard and
     * collision.
     */
    private static boolean isSafeStandingPosition(ServerLevel level, BlockPos pos) {
        if (pos == null || pos.m_123342_() <= level.m_141937_() + 2 || pos.m_123342_() >= level.m_151558_() - 1) {
            return false;
        }
        BlockPos head = pos.m_7494_();
        BlockPos support = pos.m_7495_();
        BlockState feet = level.m_8055_(pos);
        BlockState body = level.m_8055_(head);
        BlockState ground = level.m_8055_(support);
        return isSafeTerrestrialSupport(level, support, ground)
                && feet.m_60819_().m_76178_()
                && body.m_60819_().m_76178_()
                && !isIceOrHazard(feet)
                && !isIceOrHazard(body)
                && feet.m_60812_(level, pos).m_83281_()
                && body.m_60812_(level, head).m_83281_();
    }

    /**
     * Support must be non-air, dry, non-leaf, non-hazard and sturdy on top, with two solid, dry,
     * non-hazard blocks under it.
     */
    private static boolean isSafeTerrestrialSupport(ServerLevel level, BlockPos support, BlockState state) {
        if (state.m_60795_() || !state.m_60819_().m_76178_() || state.m_204336_(BlockTags.f_13035_)
                || isIceOrHazard(state) || !state.m_60783_(level, support, Direction.UP)) {
            return false;
        }
        for (int depth = 1; depth <= 2; depth++) {
            BlockPos below = support.m_6625_(depth);
            BlockState belowState = level.m_8055_(below);
            if (belowState.m_60795_() || !belowState.m_60819_().m_76178_() || isIceOrHazard(belowState)
                    || belowState.m_60812_(level, below).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks that standing, tunnel and carving checks treat as unusable.
     */
    private static boolean isIceOrHazard(BlockState state) {
        return state.m_60713_(Blocks.f_50126_)
                || state.m_60713_(Blocks.f_50354_)
                || state.m_60713_(Blocks.f_50568_)
                || state.m_60713_(Blocks.f_50449_)
                || state.m_60713_(Blocks.f_152499_)
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_50128_)
                || state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)
                || state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_50685_)
                || state.m_60713_(Blocks.f_50070_)
                || state.m_60713_(Blocks.f_152588_)
                || state.m_60713_(Blocks.f_50142_)
                || state.m_60713_(Blocks.f_50257_)
                || state.m_60713_(Blocks.f_50446_);
    }

    /**
     * The centre column wins when it qualifies; otherwise the lowest score wins, distance² plus 4
     * per block from preferredY.
     */
    private static BlockPos findDryGroundNear(ServerLevel level, BlockPos origin, int preferredY,
                                               int radius, BlockPos farFrom, double minimumDistance,
                                               Map<Long, Optional<BlockPos>> columnCache) {
        if (origin == null) {
            return null;
        }
        Optional<BlockPos> center = dryLandAt(level, origin.m_123341_(), origin.m_123343_(), columnCache);
        if (center.isPresent() && (farFrom == null || horizontalDistanceSqr(center.get(), farFrom) >= minimumDistance)) {
            return center.get();
        }
        BlockPos best = null;
        double bestScore = Double.MAX_VALUE;
        for (int ring = 0; ring <= radius; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }
                    Optional<BlockPos> candidate = dryLandAt(level, origin.m_123341_() + dx, origin.m_123343_() + dz,
                            columnCache);
                    if (candidate.isEmpty() || (farFrom != null && horizontalDistanceSqr(candidate.get(), farFrom) < minimumDistance)) {
                        continue;
                    }
                    double score = dx * dx + dz * dz
                            + Math.abs(candidate.get().m_123342_() - preferredY) * 4.0D;
                    if (score < bestScore) {
                        bestScore = score;
                        best = candidate.get();
                    }
                }
            }
        }
        return best;
    }

    /**
     * Near search within 24 blocks, then rings every 8 blocks from 32 to 128, refined within 8.
     */
    private static BlockPos ground(ServerLevel level, BlockPos horizontal) {
        if (horizontal == null) {
            return null;
        }
        Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
        BlockPos close = findDryGroundNear(level, horizontal, horizontal.m_123342_(), 24, null, 0.0D, columnCache);
        if (close != null) {
            return close;
        }
        for (int distance = 32; distance <= 128; distance += 8) {
            // About one sample per 4 blocks of circumference: at 32 blocks ceil(50.3) = 51.
            int samples = Math.max(24, (int) Math.ceil(2.0D * Math.PI * distance / 4.0D));
            BlockPos best = null;
            double bestScore = Double.MAX_VALUE;
            for (int sample = 0; sample < samples; sample++) {
                double angle = (Math.PI * 2.0D * sample) / samples;
                int x = horizontal.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
                int z = horizontal.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
                Optional<BlockPos> candidate = dryLandAt(level, x, z, columnCache);
                if (candidate.isEmpty()) {
                    continue;
                }
                double score = horizontalDistanceSqr(candidate.get(), horizontal)
                        + Math.abs(candidate.get().m_123342_() - horizontal.m_123342_()) * 4.0D;
                if (score < bestScore) {
                    bestScore = score;
                    best = candidate.get();
                }
            }
            if (best != null) {
                BlockPos refined = findDryGroundNear(level, best, horizontal.m_123342_(), 8, null, 0.0D,
                        columnCache);
                return refined == null ? best : refined;
            }
        }
        return null;
    }

    private static double horizontalDistanceSqr(BlockPos from, BlockPos to) {
        if (from == null || to == null) {
            return Double.MAX_VALUE;
        }
        double dx = from.m_123341_() - to.m_123341_();
        double dz = from.m_123343_() - to.m_123343_();
        return dx * dx + dz * dz;
    }

    // Between 100 and 115 blocks apart horizontally.
    private static boolean isBanditHomeDistanceValid(BlockPos home, BlockPos bandit) {
        double distanceSquared = horizontalDistanceSqr(home, bandit);
        return distanceSquared >= 10_000.0D && distanceSquared <= 13_225.0D;
    }

    private static int horizontalChebyshevDistance(BlockPos left, BlockPos right) {
        if (left == null || right == null) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(left.m_123341_() - right.m_123341_()),
                Math.abs(left.m_123343_() - right.m_123343_()));
    }

    /**
     * Packs x into the high 32 bits and z into the low 32 bits; x = 1 and z = −1 give 0x1FFFFFFFF.
     */
    private static long columnKey(int x, int z) {
        return (((long) x) << 32) ^ (z & 0xFFFFFFFFL);
    }

    /**
     * Block-centred teleport that keeps the entity's rotation.
     */
    private static void moveEntity(Entity entity, BlockPos position) {
        if (position != null) {
            entity.m_7678_(position.m_123341_() + 0.5D, position.m_123342_(), position.m_123343_() + 0.5D,
                    entity.m_146908_(), entity.m_146909_());
        }
    }

    /**
     * No default, so a new NpcRole must be added here to compile.
     */
    private static CharacterKind kind(ChapterSession.NpcRole role) {
        return switch (role) {
            case BINGO -> CharacterKind.BINGO;
            case BLUEY_NORMAL -> CharacterKind.BLUEY;
            case MUFFIN -> CharacterKind.MUFFIN;
            case BANDIT -> CharacterKind.BANDIT;
            case GORE_BLUEY -> CharacterKind.GORE_BLUEY;
        };
    }

    private static ChapterSession.NpcRole role(DialogueLine.Speaker speaker) {
        return switch (speaker) {
            case BINGO -> ChapterSession.NpcRole.BINGO;
            case BLUEY -> ChapterSession.NpcRole.BLUEY_NORMAL;
            case MUFFIN -> ChapterSession.NpcRole.MUFFIN;
            case BANDIT -> ChapterSession.NpcRole.BANDIT;
            case BLUEY_MALDITA -> ChapterSession.NpcRole.GORE_BLUEY;
        };
    }

    /**
     * For example talk.until.gore_bluey.
     */
    private static String talkTimer(ChapterSession.NpcRole role) {
        return "talk.until." + role.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Advances after the line's length plus 6 ticks.
     */
    private static DialogueStep step(DialogueLine line) {
        return new DialogueStep(line, line.durationTicks() + 6);
    }

    /**
     * Advances after 2 ticks, so the next line overlaps this one.
     */
    private static DialogueStep overlap(DialogueLine line) {
        return new DialogueStep(line, 2);
    }
}
