package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.registry.ModItems;
import com.zenvitix.modbluey.sound.DialogueCatalog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Drives the family part of the chapter, one call per tick. All progress lives in session timers
 * keyed by member index, so the role lists, slot lists and timer names must keep the same order.
 */
public final class ChapterManager {

    private static final List<DialogueStep> SEARCH_REQUEST = List.of(
            step(DialogueCatalog.BINGO_13),
            step(DialogueCatalog.BINGO_14),
            step(DialogueCatalog.BINGO_15)
    );

    private static final Map<Integer, ChapterSession.StoryPromptPhase> SEARCH_PROMPTS = Map.of(
            1, ChapterSession.StoryPromptPhase.SEARCH_READY,
            2, ChapterSession.StoryPromptPhase.SEARCH_DIRECTION
    );

    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        private BingoArrivalStage {
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    /**
     * Walks the three members to their outside slots. A member counts as arrived when close to its
     * slot, or when 160 ticks pass and it is teleported there. The state advances only on a tick
     * where all three count.
     */
    private static void tickFamilyArrival(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        List<ChapterSession.NpcRole> roles = List.of(
                ChapterSession.NpcRole.BINGO,
                ChapterSession.NpcRole.BLUEY_NORMAL,
                ChapterSession.NpcRole.MUFFIN
        );
        List<BlockPos> targets = familyArrivalTargets(level, session, roles.size());
        List<BlockPos> entryApproaches = familyArrivalApproaches(level, session, targets);
        // The slot helpers return an empty list on failure, so a short list means nothing moves
        // this tick and the whole step is retried next tick.
        if (targets.size() != roles.size() || entryApproaches.size() != roles.size()) return;
        int arrived = 0;
        // Clamped at zero so a tick earlier than the state's entry tick still counts as age 0.
        long age = Math.max(0L, tick - session.stateEnteredTick());
        for (int i = 0; i < roles.size(); i++) {
            ChapterSession.NpcRole role = roles.get(i);
            BlockPos target = targets.get(i);
            StoryCharacterEntity npc = ensureNpc(level, session, role, entryApproaches.get(i));
            // Returning here skips the count and markOnce below for this tick, even for members
            // already handled.
            if (npc == null) return;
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
                // Long.MAX_VALUE marks "done": the timer is present but never elapses.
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
            // A path is re-issued when the navigation check is true, when there is no path timer
            // yet, or when 24 ticks have passed since the last one.
            boolean needsPathCommand = navigation.m_26571_()
                    || session.timer(pathTimer).isEmpty()
                    || session.timerElapsed(pathTimer, tick);
            if (needsPathCommand) {
                double speed = i == 0 ? 1.00D : i == 1 ? 0.96D : 1.02D;
                navigation.m_26519_(target.m_123341_() + 0.5D, target.m_123342_(), target.m_123343_() + 0.5D, speed);
                session.setTimer(pathTimer, tick + 24L);
            }
            // The recovery timer starts on the first walking tick. After 160 ticks the member is
            // placed on its slot and counted as arrived.
            if (session.timer(recoverTimer).isEmpty()) {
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
        // Runs on every tick that gets through the loop, not only when everyone has arrived.
        session.markOnce(ChapterSession.ActionFlag.FAMILY_SPAWNED);
        if (arrived == roles.size()) {
            move(session, ChapterState.FAMILY_ARRIVAL, ChapterState.FAMILY_INTRO, tick, null);
        }
    }

    /**
     * Each start point is searched from 8 + i blocks beyond its target along the entry direction,
     * so member 2 starts 10 blocks out. It falls back to the target itself when no cell is found.
     * The shared occupied set keeps the start points apart.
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
     * The first seed is the waiting spot. The others are two blocks to either side and one block
     * further out. Above three roles the last seed is reused. If any member has no slot, the whole
     * result is empty.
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
     * Searches square rings of radius 0 to 4 around the seed. Each ring is tried at heights 0, +1,
     * -1, +2, -2 before the next ring starts. Returns null if nothing fits.
     */
    private static BlockPos findFamilyExteriorStanding(
            ServerLevel level, BingoArrivalStage stage, Direction facing, BlockPos seed, Set<BlockPos> occupied) {
        for (int radius = 0; radius <= 4; radius++) {
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) continue;
                        BlockPos candidate = seed.m_7918_(dx, dy, dz);
                        // Counts blocks from the focus toward the waiting side. A candidate needs
                        // at least 1. Example: facing east with focus x=10, only x ≥ 11 passes.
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
     * Two slots clash when they are less than 1.5 blocks apart horizontally (2.25 squared) and
     * less than 2 blocks apart vertically. An empty set never clashes.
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
     * Keeps the members at their outside slots while the family waits. A member further than 3
     * blocks away (9 squared) is teleported back. Returns false when slots or members are
     * unavailable.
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
            // A member with a follow target only loses that target this tick. Its navigation is
            // stopped only when it has none.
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

    private static void tickFamilySettle(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        // Sorting gives the beds a stable order, so bed i goes to the same member on every tick.
        // Beds past the third are ignored.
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
            // Both checks must hold: the block position is past the focus, and the whole hitbox
            // has left the focus column.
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
            // The recovery teleport below marks a member done without this check. On the next
            // tick, the inside test decides whether the member stays counted.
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
                // Doors are closed to members still waiting their turn.
                npc.setStoryDoorsAllowed(false);
                npc.m_21573_().m_26573_();
                npc.m_21557_(false);
                if (!"idle".equals(npc.getAnimationKey())) npc.playAnimation("idle");
                continue;
            }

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
        // The cinematic is sent only when move returns true.
        if (!move(session, ChapterState.FAMILY_SETTLE, ChapterState.BINGO_SEARCH_REQUEST, tick, ChapterSession.Checkpoint.FAMILY)) return;
        sendCinematic(leader, "bingo_search_request", 100);
    }

    /**
     * The centre is the home interior, or else the home anchor. Each member prefers the cell one
     * block from its bed toward the centre. Any unplaced member empties the result. The caller has
     * already checked that beds holds at least roleCount entries.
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
     * Uses the same ring and height order as the outside search. A cell must also be inside the
     * flood-filled volume, within 12 blocks of the centre horizontally (144 squared), and give the
     * same m_45527_ result as the centre.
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
     * The seed is the first interior cell within ring 3 of the centre. Without one the volume is
     * empty and no interior slot can be found.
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
        // The size is checked only before each cell is expanded, so the set can end a few cells
        // above 4096.
        while (!open.isEmpty() && result.size() < 4096) {
            BlockPos current = open.removeFirst();
            // Spreads in all six directions, including up and down.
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
     * Door path cells are left out, so neither the fill nor any slot lands on them.
     */
    private static boolean isFamilyInteriorVolumeCell(
            ServerLevel level, BlockPos center, BingoArrivalStage stage, BlockPos candidate) {
        return Math.abs(candidate.m_123342_() - center.m_123342_()) <= 5
                && horizontalDistanceSqr(center, candidate) <= 144.0D
                && isFamilyInteriorSide(candidate, stage)
                && !isDoorPathCell(level, candidate)
                && isTunnelCellTraversable(level, candidate);
    }

    /**
     * Example: with entry east and focus x=10, the interior side is x ≤ 9.
     */
    private static boolean isFamilyInteriorSide(BlockPos candidate, BingoArrivalStage stage) {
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
        // Example: with entry east and focus x=10 the limit is 10.05, and with west it is 10.95.
        // Any non-horizontal result never counts as inside.
        return switch (horizontalDirection(focus, stage.waiting())) {
            case EAST -> box.f_82291_ <= focus.m_123341_() + 0.05D;
            case WEST -> box.f_82288_ >= focus.m_123341_() + 0.95D;
            case SOUTH -> box.f_82293_ <= focus.m_123343_() + 0.05D;
            case NORTH -> box.f_82290_ >= focus.m_123343_() + 0.95D;
            default -> false;
        };
    }

    private static void tickSearchRequest(ServerLevel level, ServerPlayer leader, ChapterSession session, long tick) {
        ensureFamily(level, leader, session, false);
        // Trail setup waits until the dialogue reports it has finished.
        if (!interactiveDialogue(level, leader, session, tick, SEARCH_REQUEST, SEARCH_PROMPTS)) return;
        // With no retry timer the default of 0 lets setup run at once.
        if (tick < session.timer("trail.setup.retry").orElse(0L)) return;
        if (!createTrailAndBandit(level, session)) {
            // Defer, then retry
            session.setTimer("trail.setup.retry", tick + 100L);
            return;
        }
        session.clearTimer("trail.setup.retry");
        // Give flashlight to all active members in this dimension
        for (ServerPlayer p : activeMembersInDimension(leader.m_20194_(), session)) {
            giveFlashlightIfMissing(p);
        }
        session.markOnce(ChapterSession.ActionFlag.FLASHLIGHT_GIVEN);
        move(session, ChapterState.BINGO_SEARCH_REQUEST, ChapterState.FIND_BANDIT, tick, ChapterSession.Checkpoint.SEARCH);
    }

    private static void ensureFlashlightFor(ServerPlayer player, ChapterSession session) {
        // The range relies on the declaration order of ChapterState, from FIND_BANDIT through
        // CHASE_HOME.
        if (session.state().ordinal() >= ChapterState.FIND_BANDIT.ordinal() && session.state().ordinal() <= ChapterState.CHASE_HOME.ordinal()) {
            giveFlashlightIfMissing(player);
        }
    }

    private static void giveFlashlightIfMissing(ServerPlayer player) {
        ItemStack fl = new ItemStack(ModItems.FLASHLIGHT.get());
        // Stops at the first call that reports true. The last call runs only when both earlier
        // ones report false.
        if (player.m_150109_().m_36063_(fl)) return;
        if (player.m_36356_(fl)) return;
        player.m_36176_(fl, false);
    }

}
