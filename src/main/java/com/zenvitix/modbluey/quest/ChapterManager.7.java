package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public final class ChapterManager {
    /**
     * Eight fixed spots around home, walked as a ring by stepping the index with floorMod. Each
     * lies about 11.7 blocks out, e.g. sqrt(10*10 + 6*6). Shifting up to 3 blocks toward home
     * still leaves at least sqrt(58), about 7.6, which clears the 7-block exterior radius.
     */
    private static final int[][] GORE_HOME_RUN_OFFSETS = {
            {-10, -6}, {-6, -10}, {6, -10}, {10, -6},
            {10, 6}, {6, 10}, {-6, 10}, {-10, 6}
    };
    /**
     * Cleared every patrol tick so that no chase action resumes during the patrol.
     */
    private static final List<String> CHASE_ACTION_TIMER_KEYS = List.of(
            "chase.hit",
            "chase.whoosh",
            "chase.swipe.finish",
            "chase.swipe.cooldown",
            "chase.recover",
            "chase.scream.next",
            "chase.scream.index"
    );

    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        private BingoArrivalStage {
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    private static void tickGoreAroundHome(ServerLevel level, ChapterSession session, long now) {
        if (session.homeAnchor() == null) {
            return;
        }
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        clearLegacyBreachTimers(session);

        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        BlockPos orbit = session.breachAnchor();
        // 7.0 * 7.0 is a squared radius of 7 blocks.
        if (!isSafeRefugeExterior(level, session, orbit, null, 7.0 * 7.0)) {
            orbit = resolveRefugeExteriorStage(level, session, gore == null ? orbit : gore.m_20183_());
        }
        // With no exterior spot, Gore stops in place and no NPC is spawned.
        if (orbit == null) {
            if (gore != null) {
                if (gore.hasFollowTarget()) {
                    gore.clearFollowTarget();
                }
                gore.m_21573_().m_26573_();
                gore.m_21557_(false);
                gore.playAnimation("sprint");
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
        if (!"sprint".equals(gore.getAnimationKey())) {
            gore.playAnimation("sprint");
        }
        // Gore is outside the safe exterior, e.g. inside the 7-block ring around home. Steer back
        // out and skip the normal ring patrol this tick.
        if (!isSafeRefugeExterior(level, session, gore.m_20183_(), null, 7.0 * 7.0)) {
            BlockPos safeRecoveryTarget = session.breachAnchor();
            if (!isSafeRefugeExterior(level, session, safeRecoveryTarget, null, 7.0 * 7.0)) {
                safeRecoveryTarget = orbit;
            }
            if (safeRecoveryTarget == null) {
                return;
            }
            boolean started = false;
            int activeWaypoint = 0;
            if (session.timer("gore.patrol.repath").isEmpty() || session.timerElapsed("gore.patrol.repath", now)) {
                // Only flags that a repath was attempted this tick, so the stuck recovery below
                // runs after a failed attempt, not on ticks in between.
                activeWaypoint = 1;
                boolean safeRecoveryStarted;
                BlockPos startedTarget = safeRecoveryTarget;
                safeRecoveryStarted = startGoreExteriorPath(level, session, gore, startedTarget, 1.35);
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
                    // The breach anchor moves only when a recovery path actually started.
                    session.setBreachAnchor(safeRecoveryTarget);
                }
                // Set whether or not a path started, so failures retry at most every 20 ticks.
                session.setTimer("gore.patrol.repath", now + 20L);
            }
            if (started) {
                noteGorePatrolProgress(session, gore, now);
            } else if (activeWaypoint != 0) {
                recoverStuckGoreOutside(level, session, gore, safeRecoveryTarget, now);
            }
            monitorGorePatrolProgress(level, session, gore, safeRecoveryTarget, nearestExteriorPatrolIndex(level, session, safeRecoveryTarget, null), now);
            faceEntityAt(gore, Vec3.m_82512_(safeRecoveryTarget));
            tickGorePatrolSoundscape(level, session, gore, safeRecoveryTarget, now);
            return;
        }
        // The waypoint index is kept as a timer value. floorMod keeps a stale or negative value in
        // 0..7.
        Optional<Long> savedIndex = session.timer("gore.patrol.index");
        int waypointIndex = savedIndex.isPresent()
                ? Math.floorMod(savedIndex.get().intValue(), GORE_HOME_RUN_OFFSETS.length)
                : nearestExteriorPatrolIndex(level, session, gore.m_20183_(), null);
        BlockPos target = exteriorPatrolWaypoint(level, session, waypointIndex, null);
        for (int attempt = 0; target == null && attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
            waypointIndex = Math.floorMod(waypointIndex + 1, GORE_HOME_RUN_OFFSETS.length);
            target = exteriorPatrolWaypoint(level, session, waypointIndex, null);
        }
        if (target == null) {
            gore.m_21573_().m_26573_();
            gore.playAnimation("sprint");
            return;
        }
        // 4.0 is a squared distance, i.e. within 2 blocks.
        boolean reached = gore.m_20238_(Vec3.m_82512_(target)) <= 4.0;
        // Forces a move to the next waypoint every 100 ticks, even if the current one is never
        // reached.
        if (session.timer("gore.patrol.advance").isEmpty()) {
            session.setTimer("gore.patrol.advance", now + 100L);
        }
        if (reached || session.timerElapsed("gore.patrol.advance", now)) {
            BlockPos nextTarget = null;
            int nextIndex = waypointIndex;
            // Tries at most all eight slots. If none resolve, the index and target stay as they
            // were.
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
            session.setTimer("gore.patrol.advance", now + 100L);
        }
        if (session.timer("gore.patrol.repath").isEmpty() || session.timerElapsed("gore.patrol.repath", now)) {
            boolean pathStarted = startGoreExteriorPath(level, session, gore, target, 1.35);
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
            session.setTimer("gore.patrol.repath", now + 20L);
            if (!pathStarted) {
                gore.m_21573_().m_26573_();
                recoverStuckGoreOutside(level, session, gore, target, now);
            } else {
                noteGorePatrolProgress(session, gore, now);
            }
        }
        session.setTimer("gore.patrol.index", waypointIndex);
        session.setBreachAnchor(target);
        monitorGorePatrolProgress(level, session, gore, target, waypointIndex, now);
        faceEntityAt(gore, Vec3.m_82512_(target));
        tickGorePatrolSoundscape(level, session, gore, target, now);
    }

    /**
     * Seeds the baseline and check time only when absent, so an existing measurement window is
     * never restarted.
     */
    private static void noteGorePatrolProgress(ChapterSession session, StoryCharacterEntity gore, long now) {
        if (session.timer("gore.patrol.progress.pos").isEmpty()) {
            session.setTimer("gore.patrol.progress.pos", gore.m_20183_().m_121878_());
        }
        if (session.timer("gore.patrol.progress.check").isEmpty()) {
            session.setTimer("gore.patrol.progress.check", now + 30L);
        }
    }

    /**
     * Every 30 ticks, compares Gore's position with the stored baseline. Moving less than 1 block
     * horizontally while more than 2 blocks from the target counts as stuck.
     */
    private static void monitorGorePatrolProgress(ServerLevel level, ChapterSession session, StoryCharacterEntity gore,
                                                  BlockPos target, int waypointIndex, long now) {
        noteGorePatrolProgress(session, gore, now);
        if (!session.timerElapsed("gore.patrol.progress.check", now)) {
            return;
        }
        BlockPos lastSoon = session.timer("gore.patrol.progress.pos")
                .map(BlockPos::m_122022_)
                .orElse(gore.m_20183_());
        boolean reached = gore.m_20238_(Vec3.m_82512_(target)) <= 4.0;
        boolean moved = horizontalDistanceSqr(lastSoon, gore.m_20183_()) >= 1.0;
        session.setTimer("gore.patrol.progress.pos", gore.m_20183_().m_121878_());
        session.setTimer("gore.patrol.progress.check", now + 30L);
        if (!reached && !moved) {
            BlockPos retarget = null;
            int retargetIndex = waypointIndex;
            for (int attempt = 0; attempt < GORE_HOME_RUN_OFFSETS.length; attempt++) {
                retargetIndex = Math.floorMod(retargetIndex + 1, GORE_HOME_RUN_OFFSETS.length);
                retarget = exteriorPatrolWaypoint(level, session, retargetIndex, null);
                if (retarget != null && startGoreExteriorPath(level, session, gore, retarget, 1.35)) {
                    break;
                }
                // Reset so that retarget is non-null only when a path actually started.
                retarget = null;
            }
            if (retarget != null) {
                session.setTimer("gore.patrol.index", retargetIndex);
                session.setBreachAnchor(retarget);
                target = retarget;
            }
            recoverStuckGoreOutside(level, session, gore, target, now);
        } else {
            // Progress was made, so the teleport countdown in recoverStuckGoreOutside starts over
            // next time.
            session.clearTimer("gore.patrol.recover");
        }
    }

    /**
     * Two-phase recovery. The first stuck call arms a 60-tick timer, and the teleport happens only
     * once it elapses. Nothing is armed when no safe exterior spot exists.
     */
    private static void recoverStuckGoreOutside(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, BlockPos target, long now) {
        BlockPos recovery = target;
        if (!isSafeRefugeExterior(level, session, recovery, null, 7.0 * 7.0)) {
            recovery = resolveRefugeExteriorStage(level, session, gore.m_20183_());
        }
        if (!isSafeRefugeExterior(level, session, recovery, null, 7.0 * 7.0)) {
            return;
        }
        if (session.timer("gore.patrol.recover").isEmpty()) {
            session.setTimer("gore.patrol.recover", now + 60L);
            return;
        }
        if (!session.timerElapsed("gore.patrol.recover", now)) {
            return;
        }
        moveEntity(gore, recovery);
        gore.m_20256_(Vec3.f_82478_);
        gore.f_19789_ = 0.0f;
        gore.m_21557_(false);
        gore.playAnimation("sprint");
        gore.m_21573_().m_26573_();
        session.setBreachAnchor(recovery);
        session.setTimer("gore.patrol.progress.pos", recovery.m_121878_());
        session.setTimer("gore.patrol.progress.check", now + 30L);
        session.clearTimer("gore.patrol.recover");
        // Cleared so the next tick repaths immediately from the new spot.
        session.clearTimer("gore.patrol.repath");
    }

    /**
     * A path is accepted only if no node is a door cell and it ends up on the exterior. Before it
     * first reaches the exterior, no node may come closer to home than the current distance minus
     * 0.75; after that, every node must stay exterior. Example: Gore standing 9 blocks out rejects
     * any early node under 8.25 blocks. The path is started only after every node passes.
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
        // Clamped so the minimum never goes negative when Gore is near home.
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
     * An exterior node is at least 7 blocks from home horizontally, sits at surface height, holds
     * no fluid, and stands on natural ground. It also needs all four cells at offsets 1 to 4 from
     * the ground to pass the checks below.
     */
    private static boolean isExteriorSurfacePathNode(ServerLevel level, BlockPos home, BlockPos pos) {
        if (horizontalDistanceSqr(home, pos) < 7.0 * 7.0) {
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
     * The cell itself, the one above and the one below are all tested, so a path cannot brush past
     * a door at any height.
     */
    private static boolean isDoorPathCell(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_() instanceof DoorBlock
                || level.m_8055_(pos.m_7494_()).m_60734_() instanceof DoorBlock
                || level.m_8055_(pos.m_7495_()).m_60734_() instanceof DoorBlock;
    }

    private static void tickGorePatrolSoundscape(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, BlockPos target, long now) {
        // 1.0 is squared: Gore counts as moving only while more than 1 block from the target.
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
        // The first scratch is only armed, never played on the arming tick.
        if (session.timer("gore.patrol.scratch").isEmpty()) {
            session.setTimer("gore.patrol.scratch", now + 70L + level.f_46441_.m_188503_(45));
        } else if (session.timerElapsed("gore.patrol.scratch", now)) {
            level.m_6263_(null, gore.m_20185_(), gore.m_20186_() + 0.8, gore.m_20189_(), ModSounds.BLUEY_MALDITA_HOUSE_SCRATCH.get(), SoundSource.HOSTILE, 0.52f, 0.94f + level.f_46441_.m_188501_() * 0.12f);
            session.setTimer("gore.patrol.scratch", now + 85L + level.f_46441_.m_188503_(70));
        }
    }

    /**
     * Runs only once the player is at least 2 blocks below home. Bingo always drops before Muffin.
     * Muffin waits for Bingo's jump marker plus a 10-tick delay. Later drops happen only when the
     * NPC has fallen behind, at most once per 20 ticks.
     */
    private static void pullEscapeFamilyIntoShaft(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
        BlockPos home = session.homeAnchor();
        BlockPos player2 = player.m_20183_();
        if (home == null || home.m_123342_() - player2.m_123342_() < 2) {
            return;
        }
        // List order matters. Bingo's drop sets Muffin's ready timer in the same pass, so Muffin
        // sees it as not yet elapsed.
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
            // && binds tighter than ||. After the first drop, a drop is skipped when no recovery
            // is needed, or when the recovery timer is set and has not yet elapsed.
            if (!firstDrop && (!needsRecovery || session.timer(recoveryKey).isPresent() && !session.timerElapsed(recoveryKey, now))) {
                continue;
            }
            BlockPos drop = findOpenShaftFallCell(level, player2, home);
            if (drop != null) {
                if (npc.hasFollowTarget()) {
                        npc.clearFollowTarget();
                } else {
                    npc.m_21573_().m_26573_();
                }
                npc.m_21557_(false);
                moveEntity(npc, drop);
                npc.m_20334_(0.0, -0.42, 0.0);
                npc.f_19789_ = 0.0f;
                npc.playAnimation("run");
                // Acts as a permanent "already jumped" marker; only its presence is tested.
                session.setTimer(droppedKey, Long.MAX_VALUE);
                session.setTimer(recoveryKey, now + 20L);
                if (role == ChapterSession.NpcRole.BINGO) {
                    session.setTimer("escape.family.muffin.jump.ready", now + 10L);
                }
            }
        }
    }

    private static BlockPos findOpenShaftFallCell(ServerLevel level, BlockPos player, BlockPos home) {
        // Scans downward from the lower of home+1 and player+5, stopping at player+1, so the
        // player's own cell is never picked. Example: home 70, player 60 scans 65 down to 61.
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

    private static boolean isOpenFallCell(ServerLevel level, BlockPos pos) {
        // Keeps both the cell and the one above it inside the level's height bounds.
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
     * Returns 0 when no waypoint resolves, the same as the first slot.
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

    private static BlockPos exteriorPatrolWaypoint(ServerLevel level, ChapterSession session, int index, BingoArrivalStage arrivalStage) {
        BlockPos home = session.homeInterior() == null ? session.homeAnchor() : session.homeInterior();
        if (home == null) {
            return null;
        }
        int[] offset = GORE_HOME_RUN_OFFSETS[Math.floorMod(index, GORE_HOME_RUN_OFFSETS.length)];
        // A fresh cache per call, so columns are not rescanned within one search.
        Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
        BlockPos center = home.m_7918_(offset[0], 0, offset[1]);
        // Searches square rings of radius 0 to 3 around the slot, up to 49 columns. The first safe
        // column wins, so nearer rings are preferred.
        for (int radius = 0; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    Optional<BlockPos> waypoint = dryLandAt(level, center.m_123341_() + dx, center.m_123343_() + dz, columnCache);
                    if (waypoint.isPresent() && isSafeRefugeExterior(level, session, waypoint.get(), arrivalStage, 7.0 * 7.0)) {
                        return waypoint.get();
                    }
                }
            }
        }
        return null;
    }


    private static void validateTunnel(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return;
        }
        BlockPos exit = player.m_20183_();
        // All three must reach 8. downwardTunnelProgress is capped at 8, so it cannot exceed that
        // threshold.
        boolean descended = home.m_123342_() - exit.m_123342_() >= 8
                && downwardTunnelProgress(session) >= 8
                && validDownwardBrokenBlocks(session) >= 8;
        if (!descended) {
            return;
        }
        session.setTunnel(home, exit, List.of());
        enterWaitDawn(level, player, session, ChapterState.DIG_TUNNEL, now);
    }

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
        // The smaller of the depth reached and the count of valid blocks, capped at 8. Example: 3
        // blocks broken 10 below home gives 3.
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
     * Counts only blocks below home and within 12 blocks of it horizontally.
     */
    private static boolean isValidDownwardBrokenBlock(BlockPos home, BlockPos pos) {
        return pos != null
                && pos.m_123342_() < home.m_123342_()
                && horizontalDistanceSqr(home, pos) <= 12.0 * 12.0;
    }

}
