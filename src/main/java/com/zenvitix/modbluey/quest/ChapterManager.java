package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.CinematicPacket;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.DialogueLine;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.PacketDistributor;

/**
 * Static-only driver of the chapter story. It ticks each saved session, reacts to bed and block
 * events, player answers and connection changes, and pushes snapshots to clients.
 */
public final class ChapterManager {
    private static final int HOME_RADIUS = 16;
    private static final int REQUIRED_GUEST_BEDS = 3;
    private static final int REQUIRED_TUNNEL_BLOCKS = 8;
    private static final int REQUIRED_TUNNEL_DEPTH = 8;
    private static final int DOWNWARD_TUNNEL_RADIUS = 12;
    private static final int REFUGE_RAID_RADIUS = 18;
    private static final int REFUGE_RAID_MAX_REMOVED = 900;
    /**
     * 3.5 blocks squared (3.5 * 3.5 = 12.25).
     */
    private static final double CHASE_BINGO_RESCUE_DISTANCE_SQR = 12.25D;
    /**
     * 12 blocks squared.
     */
    private static final double CHASE_REFUGE_CAPTURE_DISTANCE_SQR = 144.0D;
    /**
     * 1.5 blocks squared.
     */
    private static final double BINGO_DOOR_ARRIVAL_DISTANCE_SQR = 2.25D;
    private static final int BINGO_DOOR_KNOCK_DURATION_TICKS = 64;
    /**
     * At 20 ticks per second, 748 ticks is 37.4 s and 528 ticks is 26.4 s.
     */
    private static final int CHASE_AUDIO_DURATION_TICKS = 748;
    private static final int TUNNEL_AUDIO_DURATION_TICKS = 528;
    private static final int REFUGE_COLLAPSE_DURATION_TICKS = 200;
    private static final int AFTERMATH_OBSERVATION_TICKS = 400;
    private static final int CHAPTER_COMPLETE_TITLE_TICKS = 100;
    private static final int TRAIL_POINT_COUNT = 36;
    private static final int TRAIL_ORIGIN_RADIUS = 12;
    private static final int TRAIL_PATH_BLOCKS = 132;
    /**
     * 133 entries, one more than TRAIL_PATH_BLOCKS.
     */
    private static final int TRAIL_PATH_SIZE = TRAIL_PATH_BLOCKS + 1;
    private static final int BANDIT_HOME_DISTANCE_MIN = 100;
    private static final int BANDIT_HOME_DISTANCE_MAX = 115;
    private static final int BANDIT_ENCOUNTER_CLEARANCE_RADIUS = 3;
    private static final int BANDIT_ENCOUNTER_MIN_OPEN_COLUMNS = 20;
    private static final int TRAIL_BFS_NODE_BUDGET = 100000;
    private static final int TRAIL_GUIDED_ATTEMPTS = 8;
    private static final int TRAIL_GUIDED_NODE_BUDGET = 3000;
    private static final long TRAIL_RETRY_TICKS = 100L;
    private static final int[] TRAIL_MARKER_GAPS = { 4, 4, 3 };
    private static final Direction[] TRAIL_DIRECTIONS = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };
    private static final int GORE_HOME_RUN_WAYPOINT_TICKS = 100;
    private static final long GORE_PATROL_REPATH_TICKS = 20L;
    private static final long GORE_PATROL_PROGRESS_CHECK_TICKS = 30L;
    private static final long GORE_PATROL_RECOVERY_TICKS = 60L;
    private static final double GORE_PATROL_MIN_PROGRESS_SQR = 1.0D;
    /**
     * Eight offset pairs. Each has squared length 10² + 6² = 136, about 11.7 blocks, which sits
     * inside the 49 to 400 band of the exterior bounds.
     */
    private static final int[][] GORE_HOME_RUN_OFFSETS = {
            {-10, -6}, {-6, -10}, {6, -10}, {10, -6},
            {10, 6}, {6, 10}, {-6, 10}, {-10, 6}
    };
    /**
     * Squared bounds covering 7 to 20 blocks (7² = 49, 20² = 400).
     */
    private static final double GORE_EXTERIOR_MIN_DISTANCE_SQR = 49.0D;
    private static final double GORE_EXTERIOR_MAX_DISTANCE_SQR = 400.0D;
    /**
     * 7 blocks squared.
     */
    private static final double REFUGE_BINGO_INTERACTION_DISTANCE_SQR = 49.0D;
    private static final String ESCAPE_FAMILY_FOLLOWING_TIMER = "escape.family.following";
    private static final long NEVER = Long.MAX_VALUE;
    private static final String ENTITY_SESSION = "BlueyStorySession";
    private static final String ENTITY_ROLE = "BlueyStoryRole";
    private static final String TRAIL_INDEX = "BlueyTrailIndex";
    /**
     * Static, in-memory maps. LAST_SNAPSHOT is keyed by player UUID; LAST_AMBIENT_SOUND and
     * SCENE_LEADERS are keyed by session id. Login, logout and resync remove entries.
     */
    private static final Map<UUID, Integer> LAST_SNAPSHOT = new HashMap<>();
    private static final Map<UUID, ResourceLocation> LAST_AMBIENT_SOUND = new HashMap<>();
    private static final Map<UUID, Long> LAST_LAND_AUDIT = new HashMap<>();
    private static final Map<UUID, UUID> SCENE_LEADERS = new HashMap<>();
    private static final List<String> ATTACK_TIMER_KEYS = List.of(
            "attack.bandit.devoured_scream", "attack.bandit.scream.1",
            "attack.bite.1", "attack.chew.1", "attack.bandit.scream.2",
            "attack.bite.2", "attack.extra.voice", "attack.chew.2",
            "attack.bite.3", "attack.bandit.death_gasp", "attack.finish");
    private static final List<String> CHASE_ACTION_TIMER_KEYS = List.of(
            "chase.hit", "chase.whoosh", "chase.swipe.finish",
            "chase.swipe.cooldown", "chase.recover", "chase.scream.next", "chase.scream.index");
    private static final List<String> LEGACY_BREACH_TIMER_KEYS = List.of(
            "breach.staged", "breach.whoosh", "breach.impact", "breach.finish");
    private static final List<DialogueStep> BINGO_ACCEPTED = List.of(step(DialogueCatalog.BINGO_05));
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
    private static final Map<Integer, ChapterSession.StoryPromptPhase> FAMILY_PROMPTS = Map.of(
            5, ChapterSession.StoryPromptPhase.FAMILY_HOUSE_REPLY,
            9, ChapterSession.StoryPromptPhase.FAMILY_ALLOW_ENTRY);
    private static final Map<Integer, ChapterSession.StoryPromptPhase> SEARCH_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.SEARCH_READY,
            2, ChapterSession.StoryPromptPhase.SEARCH_DIRECTION);
    private static final Map<Integer, ChapterSession.StoryPromptPhase> BANDIT_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.BANDIT_REASON,
            2, ChapterSession.StoryPromptPhase.BANDIT_BLUEY);
    private static final Map<Integer, ChapterSession.StoryPromptPhase> REFUGE_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.REFUGE_STATUS,
            3, ChapterSession.StoryPromptPhase.REFUGE_BLUEY,
            4, ChapterSession.StoryPromptPhase.REFUGE_DANGER,
            5, ChapterSession.StoryPromptPhase.REFUGE_BANDIT);

    private ChapterManager() {
    }

    /**
     * Does nothing without the overworld, because ChapterSavedData is read from it.
     */
    public static void tick(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) {
            return;
        }
        ChapterSavedData data = ChapterSavedData.get(overworld);
        // Iterates over a copy, so sessions added or removed while ticking cannot disturb the
        // loop.
        for (ChapterSession session : List.copyOf(data.sessions())) {
            // A session is skipped for this tick if its dimension is not loaded, no member is
            // active there, or no scene leader resolves.
            ServerLevel level = server.m_129880_(ResourceKey.m_135785_(
                    Registries.f_256858_, session.dimensionId()));
            if (level == null) {
                continue;
            }
            List<ServerPlayer> members = activeMembersInDimension(server, session);
            if (members.isEmpty()) {
                continue;
            }
            ServerPlayer leader = resolveSceneLeader(level, session, members);
            if (leader == null) {
                continue;
            }
            long now = level.m_46467_();
            // Expired talking is closed out before this tick's state logic runs.
            finishExpiredTalking(level, session, now);
            // This is checked on every pass, not once, for as long as the outcome stays DEAD.
            if (session.banditOutcome() == ChapterSession.BanditOutcome.DEAD) {
                discardBandit(level, session);
            }
            // Because this is an else-if, a state that holds day never also forces night.
            if (holdsDay(session.state())) {
                holdDay(level);
            } else if (holdsNight(session.state())) {
                holdNight(level);
            }
            tickAmbient(level, leader, session, now);
            tickState(level, leader, session, now);
            faceTalkingFamilyAtPlayer(level, leader, session);
            // Only the periodic, unforced snapshot is limited to when server.m_129921_() is a
            // multiple of 10; event handlers send forced snapshots straight away.
            if (server.m_129921_() % 10 == 0) {
                sendSnapshot(leader, session, false);
            }
        }
    }

    public static void playerTick(ServerPlayer player) {
        DynamicLightManager.tick(player);
    }

    /**
     * Only beds placed in the session's own dimension affect the story.
     */
    public static void placed(ServerPlayer player, BlockPos pos, BlockState state) {
        if (!(state.m_60734_() instanceof BedBlock)) {
            return;
        }
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !player.m_9236_().m_46472_()
                .m_135782_().equals(session.dimensionId())) {
            return;
        }
        BlockPos foot = bedFoot(pos, state);
        long now = player.m_9236_().m_46467_();
        if (session.state() == ChapterState.SAFE_HOME) {
            // The bed foot serves as both the home bed and the home anchor, and the player's
            // position is stored with them.
            session.setHome(session.dimensionId(), foot, foot, player.m_20183_());
            // The home is recorded before move; the day hold and cinematic run only if move
            // accepts the SAFE_HOME to BINGO_ARRIVAL step.
            if (move(session, ChapterState.SAFE_HOME, ChapterState.BINGO_ARRIVAL, now,
                    ChapterSession.Checkpoint.HOME)) {
                holdDay(player.m_284548_());
                sendCinematic(player, "bingo_arrival", 100);
                sendSnapshot(player, session, true);
            }
            return;
        }
        // The home bed never counts as a guest bed, and only beds within 20 blocks of home are
        // added. The snapshot is resent in either case.
        if (session.state() == ChapterState.GUEST_BEDS && !foot.equals(session.homeBedFoot())) {
            if (withinHome(session, foot, 20)) {
                session.addGuestBed(foot);
            }
            sendSnapshot(player, session, true);
        }
    }

    public static void broken(ServerPlayer player, BlockPos pos, BlockState state) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null || !player.m_9236_().m_46472_()
                .m_135782_().equals(session.dimensionId())) {
            return;
        }
        if (state.m_60734_() instanceof BedBlock && session.state() == ChapterState.GUEST_BEDS) {
            session.removeGuestBed(bedFoot(pos, state));
            sendSnapshot(player, session, true);
        }
        // Tunnel progress counts only blocks broken within 48 blocks of home and no more than 3
        // above the home anchor's height.
        if (session.state() == ChapterState.DIG_TUNNEL && withinHome(session, pos, 48)
                && session.homeAnchor() != null && pos.m_123342_() <= session.homeAnchor()
                        .m_123342_() + 3) {
            session.addTunnelBrokenBlock(pos);
            // The tunnel is rechecked as soon as each counted block is added.
            validateTunnel(player.m_284548_(), player, session, player.m_9236_().m_46467_());
            sendSnapshot(player, session, true);
        }
    }

    public static void handleBingoQuestion(ServerPlayer player, UUID sessionId, int revision,
            String phaseName) {
        ChapterSession session = sessionFor(player).orElse(null);
        // Answers are dropped unless the session id, dimension and state revision all still match
        // the current session.
        if (session == null || !session.sessionId().equals(sessionId)
                || !player.m_9236_().m_46472_().m_135782_()
                        .equals(session.dimensionId())
                || session.stateRevision() != revision) {
            return;
        }
        ServerLevel level = player.m_284548_();
        long now = level.m_46467_();
        if (session.state() == ChapterState.BINGO_INTRO) {
            ChapterSession.BingoIntroPhase phase =
                    ChapterSession.BingoIntroPhase.byName(phaseName);
            // Only the question the intro is currently waiting on is accepted; a repeated or
            // out-of-order phase name is ignored.
            if (!phase.isQuestion() || session.bingoIntroPhase() != phase) {
                return;
            }
            // Bingo is placed or kept near the answering player before the reply line starts.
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
        // A prompt answer counts only when it is pending, belongs to the current state and is the
        // prompt the session is waiting on.
        if (!phase.isPending() || phase.expectedState() != session.state()
                || session.storyPromptPhase() != phase) {
            return;
        }
        sendCinematic(player, "dialogue_close", 0);
        // Storing NEVER, the largest long, gives this timer a due time no tick count reaches, so
        // the prompt stays marked as answered instead of being cleared.
        session.setTimer(promptAnsweredTimer(phase), NEVER);
        session.clearTimer("refuge.prompt.reminder");
        session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
        // Schedules the next dialogue step one tick after the answer.
        session.setTimer("dialogue.next", now + 1L);
        sendSnapshot(player, session, true);
    }

    public static void handleChoice(ServerPlayer player, UUID sessionId, int revision,
            boolean accepted) {
        ChapterSession session = sessionFor(player).orElse(null);
        // Requiring BINGO_CHOICE means that once a move below succeeds, a repeated answer fails
        // this check and does nothing.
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
            move(session, ChapterState.BINGO_CHOICE, ChapterState.BINGO_ACCEPTED_EXIT, now, null);
            sendCinematic(player, "bingo_accepted", DialogueCatalog.BINGO_05.durationTicks());
        } else {
            session.setBingoChoice(ChapterSession.BingoChoice.NO);
            if (bingo != null) {
                bingo.playAnimation("rejected_sad");
            }
            move(session, ChapterState.BINGO_CHOICE, ChapterState.BINGO_DECLINED, now, null);
            // 80 ticks is 4 s at 20 ticks per second, the same length as the bingo_declined
            // cinematic below. The retry waits 1200 ticks, one minute.
            session.setTimer("declined.exit", now + 80L);
            session.setTimer("declined.retry", now + 1200L);
            sendCinematic(player, "bingo_declined", 80);
        }
        sendSnapshot(player, session, true);
    }

    /**
     * Creates or joins the session and adds the player as a member. A NOT_STARTED session moves to
     * SAFE_HOME here.
     */
    public static void login(ServerPlayer player) {
        ChapterSession session = ChapterSavedData.get(player.m_284548_())
                .getOrCreateGlobal(player.m_20148_(), player.m_9236_().m_46472_()
                        .m_135782_(), player.m_9236_().m_46467_());
        session.addMember(player.m_20148_());
        // Excludes the joining player, so this is true only when another member is already online.
        boolean otherBlueyOnline = onlineMembers(player.m_20194_(), session).stream()
                .anyMatch(other -> !other.m_20148_().equals(player.m_20148_()));
        if (session.state() == ChapterState.NOT_STARTED) {
            move(session, ChapterState.NOT_STARTED, ChapterState.SAFE_HOME,
                    player.m_9236_().m_46467_(), null);
        }
        // Clears this player's completion cue before queueChapterCompletion runs at the end of
        // login.
        if (session.state() == ChapterState.COMPLETE) {
            session.clearTimer(completionCueKey(player));
        }
        // Arrival timers, talking and dialogue are reset only when nobody else is online, so a
        // joining member does not restart a scene others are already in.
        if (!otherBlueyOnline && session.state() == ChapterState.BINGO_ARRIVAL) {
            session.clearTimer("bingo.arrival.knocked");
            session.clearTimer("bingo.arrival.ready");
        }
        if (!otherBlueyOnline) {
            stopAllTalking(player.m_20194_(), session);
            if (session.state() == ChapterState.BINGO_INTRO) {
                recoverBingoIntroAfterLogin(session);
            } else if (isInteractiveStoryState(session.state())) {
                // A pending prompt left over from a different state is dropped.
                if (session.storyPromptPhase().isPending()
                        && session.storyPromptPhase().expectedState() != session.state()) {
                    session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
                }
            } else {
                // An accepted exit that has already started is left alone. Other cinematic states
                // replay their dialogue 10 ticks after login.
                if (session.state() != ChapterState.BINGO_ACCEPTED_EXIT
                        || session.timer("accepted.exit.started").isEmpty()) {
                    if (session.state().isCinematic()) {
                        restartDialogue(session, player.m_9236_().m_46467_() + 10L);
                    }
                }
            }
        }
        // Removing the cached snapshot makes the forced send below go out in full.
        LAST_SNAPSHOT.remove(player.m_20148_());
        sendSnapshotTo(player, session, true);
        ensureFlashlightFor(player, session);
        openPendingForPlayer(player, session);
        if (session.state() == ChapterState.COMPLETE) {
            queueChapterCompletion(player, session);
        }
    }

    public static void logout(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session != null) {
            boolean otherBlueyOnline = onlineMembers(player.m_20194_(), session).stream()
                    .anyMatch(other -> !other.m_20148_().equals(player.m_20148_()));
            // Talking and the ambient sound cache are cleared only when the last online member
            // leaves.
            if (!otherBlueyOnline) {
                stopAllTalking(player.m_20194_(), session);
                LAST_AMBIENT_SOUND.remove(session.sessionId());
            }
            // Dropping the leader entry lets the next tick pick a new scene leader.
            if (player.m_20148_().equals(SCENE_LEADERS.get(session.sessionId()))) {
                SCENE_LEADERS.remove(session.sessionId());
            }
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        stopStorySoundsFor(player);
        DynamicLightManager.clear(player);
    }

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

    public static void changedDimension(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        if (session == null) {
            return;
        }
        LAST_SNAPSHOT.remove(player.m_20148_());
        // Every dimension change closes dialogue and stops story sounds before any resync.
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new CinematicPacket("dialogue_close", 0));
        stopStorySoundsFor(player);
        // Returning to the session's dimension gets a full resync. Anywhere else the player
        // receives only the snapshot, with no flashlight or pending prompt.
        if (player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId())) {
            resync(player);
        } else {
            sendSnapshotTo(player, session, true);
        }
    }

    public static boolean isNonlethalGorePursuit(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        // Pursuit counts as nonlethal only while the state is CHASE_HOME.
        return session != null && session.state() == ChapterState.CHASE_HOME;
    }

    public static boolean isChapterActive(ServerPlayer player) {
        ChapterSession session = sessionFor(player).orElse(null);
        // Without a home anchor the chapter is never active, whatever the state.
        if (session == null || session.homeAnchor() == null) {
            return false;
        }
        return switch (session.state()) {
            case NOT_STARTED, SAFE_HOME, EMERGE, AFTERMATH, COMPLETE -> false;
            default -> true;
        };
    }

    private record DialogueStep(DialogueLine line, int advanceTicks) {
    }
}
