package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.quest.ChapterSession.ActionFlag;
import com.zenvitix.modbluey.quest.ChapterSession.BanditOutcome;
import com.zenvitix.modbluey.quest.ChapterSession.BingoChoice;
import com.zenvitix.modbluey.quest.ChapterSession.BingoIntroPhase;
import com.zenvitix.modbluey.quest.ChapterSession.BlueyForm;
import com.zenvitix.modbluey.quest.ChapterSession.Checkpoint;
import com.zenvitix.modbluey.quest.ChapterSession.NpcRole;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Static per-server scene caches keyed by UUID. LAST_SNAPSHOT is keyed by player id, the sound and
 * audit caches by session id, and SCENE_LEADERS maps a session id to its leading player.
 */
public final class ChapterManager {
    private static final Map<UUID, Integer> LAST_SNAPSHOT = new HashMap<>();
    private static final Map<UUID, ResourceLocation> LAST_AMBIENT_SOUND = new HashMap<>();
    private static final Map<java.util.UUID, Long> LAST_LAND_AUDIT = new HashMap<>();
    private static final Map<UUID, UUID> SCENE_LEADERS = new HashMap<>();

    /**
     * Timer keys cleared only through clearLegacyBreachTimers.
     */
    private static final List<String> LEGACY_BREACH_TIMER_KEYS = List.of(
            "breach.staged",
            "breach.whoosh",
            "breach.impact",
            "breach.finish"
    );

    private static final List<DialogueStep> SEARCH_REQUEST = List.of(
            step(DialogueCatalog.BINGO_13),
            step(DialogueCatalog.BINGO_14),
            step(DialogueCatalog.BINGO_15)
    );
    private static final List<DialogueStep> BANDIT_WARNING = List.of(
            step(DialogueCatalog.BANDIT_16),
            step(DialogueCatalog.BANDIT_17),
            step(DialogueCatalog.BANDIT_18)
    );
    private static final List<DialogueStep> GORE_REVEAL = List.of(
            step(DialogueCatalog.BLUEY_MALDITA_19)
    );
    private static final List<DialogueStep> BANDIT_ATTACK = List.of(
            step(DialogueCatalog.BLUEY_MALDITA_20)
    );

    /**
     * Both positions are passed through m_7949_ on construction, so callers can hand in any
     * BlockPos.
     */
    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        private BingoArrivalStage {
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    /**
     * Everything needed to put the player and the world clock back if a recording setup aborts.
     */
    private record RecordingRollback(Vec3 position, float yaw, float pitch, long dayTime) {
    }

    /**
     * Builds a fresh session jumped straight to the given recording event. It returns false and
     * rolls back to the previous session, position and time on any failure. It returns true only
     * after the new scene is fully staged and the previous session is discarded.
     */
    public static boolean jumpToRecordingEvent(ServerPlayer player, RecordingEvent event) {
        if (player.m_20194_() == null || event == null) return false;
        ServerLevel level = player.m_284548_();
        ChapterSavedData data = ChapterSavedData.get(level);
        ChapterSession replaced = data.globalSession().orElse(null);
        // A live session in another dimension is never replaced from here.
        if (replaced != null && !level.m_46472_().m_135782_().equals(replaced.dimensionId())) return false;

        // Geometry of the replaced session is read before data.create, so it can be carried into
        // the new session. The lists are copied so later changes to the old session do not reach
        // them.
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
        // Home falls back from the old anchor to ground at the player, then to ground at the level
        // position. Failing all three returns before any state has changed.
        BlockPos home = existingHome != null ? existingHome : ground(level, player.m_20183_());
        if (home == null) home = ground(level, level.m_220360_());
        if (home == null) return false;

        // Captured before any teleport or time change, so abortRecordingSetup can restore the
        // exact starting point.
        RecordingRollback rollback = new RecordingRollback(
                player.m_20182_(), player.m_146908_(), player.m_146909_(), level.m_46468_());
        ChapterSession session = data.create(player.m_20148_(), level.m_46472_().m_135782_(), level.m_46467_());
        // Drops the old session's leader entry, or the new id's when there was none, then makes
        // this player the leader.
        SCENE_LEADERS.remove(replaced == null ? session.sessionId() : replaced.sessionId());
        SCENE_LEADERS.put(session.sessionId(), player.m_20148_());
        clearRecordingAttackTimers(session);
        session.setHome(level.m_46472_().m_135782_(), home,
                existingBedFoot == null ? home : existingBedFoot,
                existingInterior == null ? home : existingInterior);
        // Every range check below relies on RecordingEvent numbers following story order.
        if (event.number() >= RecordingEvent.GORE_BREACH.number() && existingBreach != null) {
            session.setBreachAnchor(existingBreach);
        }
        if (replaced != null && replaced.hasFlag(ActionFlag.DESTRUCTION_APPLIED)) {
            session.markOnce(ActionFlag.DESTRUCTION_APPLIED);
        }
        // An old trail is reused only for trail-stage events and only while hasValidLandTrail
        // still accepts it.
        if (event.number() >= RecordingEvent.FIND_BANDIT.number()
                && event.number() <= RecordingEvent.CHASE_HOME.number()
                && hasValidLandTrail(level, home, existingTrail, existingTrailPath, existingBanditAnchor)) {
            session.setTrail(existingTrail, existingTrailPath);
            session.setBanditAnchor(existingBanditAnchor);
        }
        // Jumps straight from NOT_STARTED to the target state. The checkpoint is the last one the
        // normal flow would have reached.
        session.transition(ChapterState.NOT_STARTED, event.state(), level.m_46467_(), recordingCheckpoint(event));
        // Choices, form and outcome that earlier events would have fixed are applied cumulatively
        // by event number.
        if (event.number() >= RecordingEvent.BINGO_CHOICE.number()) session.setBingoIntroPhase(BingoIntroPhase.COMPLETE);
        if (event.number() >= RecordingEvent.GUEST_BEDS.number()) session.setBingoChoice(BingoChoice.YES);
        if (event.number() >= RecordingEvent.GORE_REVEAL.number()) session.setBlueyForm(BlueyForm.GORE);
        if (event.number() >= RecordingEvent.CHASE_HOME.number()) {
            session.setBanditOutcome(BanditOutcome.DEAD);
            session.setRequiredEscapeRoles(List.of(NpcRole.BINGO, NpcRole.MUFFIN));
            session.markOnce(ActionFlag.BANDIT_OUTCOME_COMMITTED);
        }
        // Events up to GUEST_BEDS run by day and up to ESCORT_TUNNEL by night. WAIT_DAWN starts at
        // 23_900 and every later event at 700.
        if (event.number() <= RecordingEvent.GUEST_BEDS.number()) {
            holdDay(level);
        } else if (event.number() <= RecordingEvent.ESCORT_TUNNEL.number()) {
            holdNight(level);
        } else if (event == RecordingEvent.WAIT_DAWN) {
            setRecordingDayTime(level, 23_900L);
        } else {
            setRecordingDayTime(level, 700L);
        }

        // The first teleport goes to the home stage. Later cases may move the player again from
        // here.
        BlockPos stage = recordingHomeStage(level, session);
        if (stage == null || !teleportForRecording(level, player, stage, Vec3.m_82512_(home))) {
            return abortRecordingSetup(level, player, data, session, replaced, rollback);
        }
        if (event.number() >= RecordingEvent.FAMILY_ARRIVAL.number()) {
            session.replaceGuestBeds(recordingGuestBeds(session));
        }
        // The full family is needed only from FAMILY_ARRIVAL to GORE_REVEAL. After the breach only
        // Bingo and Muffin remain.
        boolean needsFamily = event.number() >= RecordingEvent.FAMILY_ARRIVAL.number()
                && event.number() <= RecordingEvent.GORE_REVEAL.number();
        boolean needsPostBreach = event.number() >= RecordingEvent.BANDIT_ATTACK.number()
                && event.number() <= RecordingEvent.COMPLETE.number();
        if (needsFamily) {
            boolean stagedCutscene = event == RecordingEvent.FAMILY_ARRIVAL;
            ensureFamily(level, player, session, stagedCutscene);
        } else if (needsPostBreach) {
            ensureNpc(level, session, NpcRole.BINGO, nearHome(session, -2, 1));
            ensureNpc(level, session, NpcRole.MUFFIN, nearHome(session, 2, 1));
            // Flags mark these steps done, so the regular flow does not spawn or remove them
            // again.
            session.markOnce(ActionFlag.FAMILY_SPAWNED);
            session.markOnce(ActionFlag.NORMAL_BLUEY_REMOVED);
        }
        boolean needsTrail = event.number() >= RecordingEvent.FIND_BANDIT.number()
                && event.number() <= RecordingEvent.CHASE_HOME.number();
        if (needsTrail && !createTrailAndBandit(level, session)) {
            return abortRecordingSetup(level, player, data, session, replaced, rollback);
        }

        switch (event) {
            // Tunnel events need the tunnel and the home threat before the player can stand at the
            // tunnel exit. EMERGE also needs the refuge already destroyed.
            case ESCORT_TUNNEL, WAIT_DAWN, EMERGE -> {
                if (!prepareRecordingTunnel(level, session, existingTunnelEntrance, existingTunnelExit, existingTunnelPath)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                if (!prepareRecordingHomeThreat(level, player, session)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                BlockPos playerStage = switch (event) {
                    case ESCORT_TUNNEL -> session.tunnelExit();
                    case WAIT_DAWN -> session.tunnelExit();
                    case EMERGE -> recordingEmergePosition(session);
                    // Unreachable; the outer case admits only these three events.
                    default -> throw new IllegalStateException();
                };
                BlockPos escapeStage = session.tunnelExit();
                if (playerStage == null || escapeStage == null
                        || !teleportForRecording(level, player, playerStage, Vec3.m_82512_(escapeStage))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                stageRecordingEscapeFamily(level, session, session.tunnelExit());
                if (event == RecordingEvent.EMERGE && !ensureRefugeDestroyed(level, player, session, true)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case BINGO_ARRIVAL -> {
                // A missing arrival stage leaves Bingo unspawned without aborting.
                BingoArrivalStage arrivalStage = bingoArrivalStage(level, session);
                if (arrivalStage != null) {
                    ensureNpc(level, session, NpcRole.BINGO, arrivalStage.waiting());
                }
            }
            case BINGO_INTRO, BINGO_CHOICE -> ensureNpc(level, session, NpcRole.BINGO, ground(level, nearPlayer(player, 2, 1)));
            case FIND_BANDIT -> {
                // Relies on the trail holding at least two points; the player starts at the first,
                // facing the second.
                BlockPos start = session.trail().get(0);
                session.setNextTrailIndex(0);
                if (!teleportForRecording(level, player, start, Vec3.m_82512_(session.trail().get(1)))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            case BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> {
                BlockPos banditAnchor = session.banditAnchor();
                BlockPos camera = recordingBanditCamera(level, session);
                if (banditAnchor == null || camera == null
                        || !teleportForRecording(level, player, camera, Vec3.m_82512_(banditAnchor))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                StoryCharacterEntity bandit = ensureBandit(level, session);
                // A missing bandit is tolerated here; the shot just skips turning it.
                if (bandit != null) faceEntityAt(bandit, player.m_20182_());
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
                    // The gore character is placed on its stage, stops following and faces the
                    // bandit, so the shot is static.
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
                session.markOnce(ActionFlag.BANDIT_OUTCOME_COMMITTED);
                if (!ensureRefugeDestroyed(level, player, session, false)) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
                if (event == RecordingEvent.COMPLETE) session.markOnce(ActionFlag.REWARDS_GRANTED);
                // Teleports again after the destruction step, so the player ends on the home stage
                // facing home.
                if (!teleportForRecording(level, player, stage, Vec3.m_82512_(home))) {
                    return abortRecordingSetup(level, player, data, session, replaced, rollback);
                }
            }
            default -> {
            }
        }

        // Commit phase: nothing of the old session is torn down until every staging step above has
        // succeeded.
        if (needsTrail) giveRecordingFlashlight(player, session);
        stopRecordingScene(player, replaced);
        if (replaced != null) {
            // Old entities are searched around the player's new position as well as the old home.
            discardRecordingSessionEntities(level, replaced, player.m_20183_());
            data.remove(replaced.sessionId());
        }
        // The snapshot is forced because stopRecordingScene cleared the cached one.
        sendSnapshot(player, session, true);
        if (event == RecordingEvent.BINGO_CHOICE) openChoice(player, session);
        if (event == RecordingEvent.COMPLETE) queueChapterCompletion(player, session);
        return true;
    }

    /**
     * Exhaustive over RecordingEvent; adding an event without a case here fails to compile.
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
     * Clears the cached ambient, audit and snapshot state so the next tick resends it. Then it
     * stops all sounds in four categories, since a null sound name stops every sound of that
     * source.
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
     * previous global session, clock and player position. It always returns false so callers can
     * return its result directly.
     */
    private static boolean abortRecordingSetup(ServerLevel level, ServerPlayer player, ChapterSavedData data,
            ChapterSession candidate, ChapterSession replaced, RecordingRollback rollback) {
        discardRecordingSessionEntities(level, candidate, player.m_20183_());
        LAST_AMBIENT_SOUND.remove(candidate.sessionId());
        LAST_LAND_AUDIT.remove(candidate.sessionId());
        data.remove(candidate.sessionId());
        SCENE_LEADERS.remove(candidate.sessionId());
        if (replaced != null) data.replaceGlobal(replaced);
        level.m_8615_(rollback.dayTime());
        player.m_8999_(level, rollback.position().f_82479_, rollback.position().f_82480_, rollback.position().f_82481_,
                rollback.yaw(), rollback.pitch());
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        // The snapshot cache is cleared first so the restored session is resent. Whichever prompt
        // it was waiting on is reopened.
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
     * Searches around both the home and the given center, since session entities may sit near
     * either.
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
     * Only entities tagged with this session's id under BlueyStorySession match; untagged entities
     * never do.
     */
    private static boolean belongsToSession(Entity entity, ChapterSession session) {
        return entity.getPersistentData().m_128403_("BlueyStorySession")
                && session.sessionId().equals(entity.getPersistentData().m_128342_("BlueyStorySession"));
    }

    /**
     * Prefers a safe spot within 4 of the interior and falls back to ground at the anchor. It can
     * return null, which callers treat as a failed setup.
     */
    private static BlockPos recordingHomeStage(ServerLevel level, ChapterSession session) {
        BlockPos interior = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        BlockPos safe = findSafeStandingNear(level, interior, 4);
        return safe == null ? ground(level, session.homeAnchor()) : safe;
    }

    /**
     * Three fixed bed spots around the interior, or around the anchor when no interior is
     * recorded.
     */
    private static List<BlockPos> recordingGuestBeds(ChapterSession session) {
        BlockPos interior = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        return List.of(interior.m_7918_(-2, 0, 1), interior.m_7918_(0, 0, 2), interior.m_7918_(2, 0, 1));
    }

    private static void giveRecordingFlashlight(ServerPlayer player, ChapterSession session) {
        List<ServerPlayer> members = activeMembersInDimension(player.m_20194_(), session);
        // With no active members in the dimension, the flashlight still goes to the requesting
        // player.
        if (members.isEmpty()) members = List.of(player);
        for (ServerPlayer member : members) {
            giveFlashlightIfMissing(member);
        }
        session.markOnce(ActionFlag.FLASHLIGHT_GIVEN);
    }

    /**
     * Uses the third-to-last trail point when the trail is long enough. Otherwise it searches for
     * dry ground near the bandit, and returns null without a bandit anchor.
     */
    private static BlockPos recordingBanditCamera(ServerLevel level, ChapterSession session) {
        List<BlockPos> trail = session.trail();
        if (trail.size() >= 3) return trail.get(trail.size() - 3);
        BlockPos bandit = session.banditAnchor();
        if (bandit == null) return null;
        return findDryGroundNear(level, bandit, bandit.m_123342_(), 12, bandit, 25.0D, new HashMap<>());
    }

    private static boolean prepareRecordingChase(ServerLevel level, ServerPlayer player, ChapterSession session) {
        List<BlockPos> trail = session.trail();
        // The chase camera sits one trail point further back than the bandit camera.
        BlockPos camera = trail.size() >= 4 ? trail.get(trail.size() - 4) : recordingBanditCamera(level, session);
        if (!teleportForRecording(level, player, camera, Vec3.m_82512_(session.homeAnchor()))) return false;
        // The bandit is removed only after the teleport succeeds, so a failed teleport leaves it
        // in place.
        discardBandit(level, session);
        session.setBanditOutcome(BanditOutcome.DEAD);
        session.markOnce(ActionFlag.NORMAL_BLUEY_REMOVED);
        // The gore character starts at the trail end, or at ground by the bandit anchor when the
        // trail is empty, and then chases the player.
        BlockPos start = trail.isEmpty() ? ground(level, session.banditAnchor()) : trail.get(trail.size() - 1);
        StoryCharacterEntity gore = ensureNpc(level, session, NpcRole.GORE_BLUEY, start);
        if (gore == null) return false;
        moveEntity(gore, start);
        gore.m_21557_(false);
        gore.playAnimation("sprint");
        gore.setFollowTarget(player.m_20148_());
        faceEntityAt(gore, player.m_20182_());
        return true;
    }

}
