package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;

public final class ChapterManager {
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
     * Map.of rejects duplicate keys when the class loads, and the map cannot be changed
     * afterwards.
     */
    private static final Map<Integer, ChapterSession.StoryPromptPhase> FAMILY_PROMPTS = Map.of(
        5, ChapterSession.StoryPromptPhase.FAMILY_HOUSE_REPLY,
        9, ChapterSession.StoryPromptPhase.FAMILY_ALLOW_ENTRY
    );

    private static final Map<Integer, ChapterSession.StoryPromptPhase> BANDIT_PROMPTS = Map.of(
        1, ChapterSession.StoryPromptPhase.BANDIT_REASON,
        2, ChapterSession.StoryPromptPhase.BANDIT_BLUEY
    );

    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        /**
         * Both positions must be non-null, since m_7949_ is called on each here.
         */
        private BingoArrivalStage {
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    /**
     * The bandit removal, outcome and flag updates happen first and stay in place even when a
     * later step returns false.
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
        // Without a Gore NPC, the stored breach anchor seeds the search.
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
        goreNpc.playAnimation("sprint");
        tickGoreAroundHome(level, session, level.m_46467_());
        holdEscapeFamilyAtHome(level, session);
        return teleportForRecording(level, player, recordingHomeStage(level, session), Vec3.m_82512_(outside));
    }

    private static void stageRecordingEscapeFamily(ServerLevel level, ChapterSession session, BlockPos desired) {
        int offset = 0;
        // The offset grows for every role, skipped or not, so Muffin aims one block further along
        // x than Bingo. When desired is null, both aim at the recording home stage.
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
     * A stored tunnel is reused only while every cell is still traversable and its end is deep
     * enough. Otherwise a new one is built, which changes blocks in the world.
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
        // The rebuilt path goes through the same two checks before it replaces the stored tunnel.
        if (isUsableRecordingTunnel(level, rebuiltEntrance, rebuiltEmerge, rebuilt)
            && isRecordingTunnelDeep(session.homeAnchor(), rebuiltEmerge)) {
            session.setTunnel(rebuiltEntrance, rebuiltEmerge, rebuilt);
            return true;
        }
        return false;
    }

    private static boolean isUsableRecordingTunnel(ServerLevel level, BlockPos entrance, BlockPos emerge, List<BlockPos> requestedPath) {
        // A path needs at least 8 cells and distinct ends, and must start at the entrance and
        // finish at the emerge cell. A built tunnel has 31 cells, so it clears this minimum.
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

    /**
     * Emerge must be at least 8 below home, so home y 70 allows emerge y 62 or lower. A null on
     * either side fails.
     */
    private static boolean isRecordingTunnelDeep(BlockPos home, BlockPos emerge) {
        return home != null
            && emerge != null
            && home.m_123342_() - emerge.m_123342_() >= 8;
    }

    /**
     * Exactly one horizontal step along x or z, with at most one block up or down; diagonals fail.
     * Example: (0,10,0) to (1,9,0) passes, (0,10,0) to (1,10,1) fails.
     */
    private static boolean areTunnelStepsAdjacent(BlockPos previous, BlockPos current) {
        int horizontal = Math.abs(previous.m_123341_() - current.m_123341_())
            + Math.abs(previous.m_123343_() - current.m_123343_());
        int vertical = Math.abs(previous.m_123342_() - current.m_123342_());
        return horizontal == 1 && vertical <= 1;
    }

    private static boolean isTunnelCellTraversable(ServerLevel level, BlockPos cell) {
        // Cells at or below m_141937_, or at or above m_151558_() - 1, are rejected, which keeps
        // the head and floor lookups below in range.
        if (cell == null || cell.m_123342_() <= level.m_141937_() || cell.m_123342_() >= level.m_151558_() - 1) {
            return false;
        }
        BlockPos head = cell.m_7494_();
        BlockPos floor = cell.m_7495_();
        BlockState feet = level.m_8055_(cell);
        BlockState above = level.m_8055_(head);
        BlockState below = level.m_8055_(floor);
        // Feet and head must pass the fluid, collision and hazard checks. The floor must be
        // non-air, fluid-free, outside the BlockTags.f_13035_ tag, not a hazard, and pass the
        // upward-face check.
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

    private static List<BlockPos> buildRecordingTunnel(ServerLevel level, BlockPos home) {
        if (home == null) {
            return List.of();
        }
        Map<Long, Optional<BlockPos>> landCache = new HashMap<>();
        // Directions are tried in this fixed order, and the first one that carves a fully
        // traversable path is returned.
        for (Direction direction : List.of(
            Direction.EAST,
            Direction.WEST,
            Direction.SOUTH,
            Direction.NORTH
        )) {
            List<BlockPos> surfaceCells = new ArrayList<>();
            boolean clear = true;
            // Surface is sampled from 4 to 34 blocks out, which is 31 columns. Any column without
            // dry land drops the whole direction. The cache is shared by all four directions.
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
            // The floor runs 9 below the lowest sampled surface, and at least 9 below home.
            // Example: home y 70 and lowest surface 64 give min(55, 61) = 55, so the far end
            // passes isRecordingTunnelDeep.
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
                // The first 12 cells descend linearly with progress (index + 1) / 12, so index 11
                // reaches tunnelY exactly and even the first cell sits below its surface column.
                if (index < rampLength) {
                    double progress = (index + 1) / (double) rampLength;
                    y = (int) Math.floor(surface.m_123342_() + (tunnelY - surface.m_123342_()) * progress);
                }
                BlockPos next = new BlockPos(surface.m_123341_(), y, surface.m_123343_());
                // Neighbouring cells may differ by at most one in height. Example: a flat surface
                // at 70 with tunnelY 55 gives 68, 67, 66, 65, 63, and the jump of 2 rejects this
                // direction.
                if (!path.isEmpty() && Math.abs(next.m_123342_() - path.get(path.size() - 1).m_123342_()) > 1) {
                    clear = false;
                    break;
                }
                path.add(next);
            }
            if (!clear) {
                continue;
            }
            if (!canCarveRecordingTunnel(level, path, direction)) {
                continue;
            }
            // Blocks carved for a direction that then fails the traversal check stay changed, and
            // the loop moves on to the next direction.
            carveRecordingTunnel(level, path, direction);
            if (path.stream().allMatch(cell -> isTunnelCellTraversable(level, cell))) {
                return List.copyOf(path);
            }
        }
        return List.of();
    }

    /**
     * Checks the same positions carveRecordingTunnel writes. Any failing position rejects the
     * whole path before a single block is placed.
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

    private static void carveRecordingTunnel(ServerLevel level, List<BlockPos> path, Direction direction) {
        Direction side = direction.m_122427_();
        BlockState lining = Blocks.f_152589_.m_49966_();
        for (int index = 0; index < path.size(); index++) {
            BlockPos cell = path.get(index);
            // Lining goes three deep under the floor and on both sides at feet and head height
            // before the two-high gap is cleared.
            level.m_7731_(cell.m_7495_(), lining, 3);
            level.m_7731_(cell.m_6625_(2), lining, 3);
            level.m_7731_(cell.m_6625_(3), lining, 3);
            level.m_7731_(cell.m_121945_(side), lining, 3);
            level.m_7731_(cell.m_121945_(side.m_122424_()), lining, 3);
            level.m_7731_(cell.m_7494_().m_121945_(side), lining, 3);
            level.m_7731_(cell.m_7494_().m_121945_(side.m_122424_()), lining, 3);
            // The first two cells get no roof, so the entrance stays open to the surface.
            if (index >= 2) {
                level.m_7731_(cell.m_6630_(2), lining, 3);
            }
            level.m_7731_(cell, Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(cell.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static BlockPos recordingEmergePosition(ChapterSession session) {
        List<BlockPos> path = session.tunnelPath();
        // Paths of three or more cells give their second cell; shorter ones fall back to the
        // stored entrance.
        return path.size() >= 3 ? path.get(1) : session.tunnelEntrance();
    }

    private static boolean isDryRecordingStand(ServerLevel level, BlockPos pos) {
        return isSafeStandingPosition(level, pos);
    }

    private static boolean teleportForRecording(ServerLevel level, ServerPlayer player, BlockPos desired, Vec3 face) {
        BlockPos target = findSafeStandingNear(level, desired, 4);
        if (target == null) {
            // When nothing within 4 blocks qualifies, ground() is the fallback.
            target = ground(level, desired);
        }
        if (target == null) {
            return false;
        }
        double dx = face == null ? 0.0 : face.f_82479_ - (target.m_123341_() + 0.5);
        double dz = face == null ? 1.0 : face.f_82481_ - (target.m_123343_() + 0.5);
        // With no face target, dx 0 and dz 1 give atan2 = 90 degrees, so yaw is 0. A target
        // straight along +x gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        player.m_8999_(level, target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, yaw, 0.0F);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        return true;
    }

    private static void setRecordingDayTime(ServerLevel level, long targetDayTime) {
        long current = level.m_46468_();
        // Keeps the current day number and replaces only the time within the 24000-tick day.
        // Example: current 50000 and target 13000 give 48000 + 13000 = 61000, and target -1000
        // maps to 23000. Time can therefore go backward within the day.
        long day = current - Math.floorMod(current, 24000L);
        level.m_8615_(day + Math.floorMod(targetDayTime, 24000L));
    }

    private static void tickState(ServerLevel level, ServerPlayer player, ChapterSession session, long gameTime) {
        switch (session.state()) {
            // NOT_STARTED advances on the first tick. States without a case, such as SAFE_HOME,
            // fall to the empty default.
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
                // The family dialogue does not advance while they are held outside for permission.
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
                // Without an encounter anchor the warning waits. A missing bandit only skips the
                // facing; the dialogue still runs.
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
            // Long.MAX_VALUE only marks the key as set; the staged and knocked keys are only ever
            // checked for emptiness.
            session.setTimer("bingo.arrival.staged", Long.MAX_VALUE);
        }
        // Either branch is followed by the unconditional m_21573_().m_26573_() call below.
        if (bingo.hasFollowTarget()) {
            bingo.clearFollowTarget();
        } else {
            bingo.m_21573_().m_26573_();
        }
        bingo.m_21557_(true);
        bingo.m_21573_().m_26573_();
        bingo.playAnimation("idle");
        faceEntityAt(bingo, Vec3.m_82512_(stage.focus()));
        // The knock waits until the m_20280_ value to the player is at most 25.0.
        if (bingo.m_20280_(player) > 25.0) {
            return;
        }
        if (session.timer("bingo.arrival.knocked").isEmpty()) {
            play(level, stage.focus(), ModSounds.BINGO_DOOR_KNOCK, SoundSource.BLOCKS, 1.0F);
            session.setTimer("bingo.arrival.knocked", Long.MAX_VALUE);
            // The intro becomes due 64 after the knock's game time. The intro reset and the 120
            // cinematic run only if move succeeds.
            session.setTimer("bingo.arrival.ready", gameTime + 64L);
        }
        if (session.timerElapsed("bingo.arrival.ready", gameTime)
            && move(session, ChapterState.BINGO_ARRIVAL, ChapterState.BINGO_INTRO, gameTime, null)) {
            resetBingoIntro(session);
            sendCinematic(player, "bingo_intro", 120);
        }
    }

    /**
     * Scans a 33 x 12 x 33 box (13068 positions) around home for lower door halves, so each door
     * counts once. The door nearest home with a usable outside spot wins, and ties keep the first
     * found. With no such door, the fallback stage is used.
     */
    private static BingoArrivalStage bingoArrivalStage(ServerLevel level, ChapterSession session) {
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
        return best == null ? fallbackBingoArrivalStage(level, session) : best;
    }

    /**
     * Same search as bingoArrivalStage, but returns null instead of a fallback when no door
     * qualifies.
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

}
