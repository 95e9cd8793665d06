package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.DialogueLine;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public final class ChapterManager {
  private static final Direction[] TRAIL_DIRECTIONS = new Direction[] {
      Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
  };
  private static final List<DialogueStep> BINGO_ACCEPTED = List.of(
      step(DialogueCatalog.BINGO_05));

  /**
   * Both positions pass through m_7949_ on construction, so every stage holds them in that form.
   */
  private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
    private BingoArrivalStage(BlockPos waiting, BlockPos focus) {
      this.waiting = waiting.m_7949_();
      this.focus = focus.m_7949_();
    }
  }

  private static BlockPos resolveRefugeExteriorStage(
      ServerLevel level, ChapterSession session, BlockPos candidate) {
    BlockPos origin = session.homeInterior() != null ? session.homeInterior() : session.homeAnchor();
    if (origin == null) return null;
    BingoArrivalStage doorStage = refugeDoorExteriorStage(level, session);
    // The 49.0 floor means at least 7 blocks horizontally, which matches the sweeps below starting
    // at radius 7.
    if (candidate != null && isSafeRefugeExterior(level, session, candidate, doorStage, 49.0))
      return candidate.m_7949_();

    // Columns are shared between the door sweep and the direction sweep, so a column reached by
    // both is probed only once.
    Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
    // Offsets alternate around the centre line, even steps before odd ones, so straighter columns
    // are tried first at each radius.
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
          // The x and z differences from the door focus are weighted by outward's two components.
          // For components (1, 0), a stage three blocks past the focus on x gives 3.
          int outwardDelta = (stage.m_123341_() - doorStage.focus().m_123341_()) * outward.m_122429_()
              + (stage.m_123343_() - doorStage.focus().m_123343_()) * outward.m_122431_();
          // The stage must be at least 2 blocks beyond the door focus on the outward side, not
          // beside or behind the door.
          if (outwardDelta < 2 || !isSafeRefugeExterior(level, session, stage, doorStage, 49.0)) continue;
          return stage;
        }
      }
    }
    Direction preferred = candidate == null ? Direction.EAST : horizontalDirection(origin, candidate);
    int preferredIndex = 0;
    for (int index = 0; index < TRAIL_DIRECTIONS.length; index++) {
      if (TRAIL_DIRECTIONS[index] == preferred) { preferredIndex = index; break; }
    }
    // floorMod keeps the start index in 0..3 even when the hash is negative; for example,
    // preferred index 1 with hash -7 gives floorMod(-6, 4) = 2, so SOUTH is swept first. The same
    // session always starts from the same direction.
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
              level, session, standing.get(), doorStage, 49.0))
            return standing.get();
        }
    }
    return null;
  }

  private static boolean isSafeRefugeExterior(
      ServerLevel level, ChapterSession session, BlockPos pos, BingoArrivalStage doorStage,
      double minimumDistanceSqr) {
    BlockPos origin = session.homeInterior() != null ? session.homeInterior() : session.homeAnchor();
    if (origin == null || pos == null) return false;
    double distanceSqr = horizontalDistanceSqr(origin, pos);
    // With a door stage, y is capped at the lower of the origin and the waiting spot, plus 2.
    int maximumY = doorStage == null
        ? origin.m_123342_() + 2
        : Math.min(
            origin.m_123342_() + 2,
            doorStage.waiting().m_123342_() + 2);
    // Accepted ring is 7 to 20 blocks horizontally (squares 49 and 400), and y must lie from
    // origin minus 8 up to maximumY.
    if (distanceSqr < minimumDistanceSqr
        || distanceSqr > 400.0
        || pos.m_123342_() > maximumY
        || pos.m_123342_() < origin.m_123342_() - 8) return false;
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


  private static BlockPos doorOutsideStanding(
      ServerLevel level, BlockPos origin, BlockPos door, Direction facing) {
    BlockPos front = exactDoorSideStanding(level, door.m_121945_(facing));
    BlockPos back = exactDoorSideStanding(level, door.m_121945_(facing.m_122424_()));
    if (front == null) {
      // A side needs at least 18 points. The distance term is capped at 12, and every sky-open
      // cell adds at least 19, so a side only qualifies with one or more cells open to the sky.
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

  private static int doorExteriorScore(
      ServerLevel level, BlockPos origin, BlockPos door, BlockPos start) {
    Direction outward = horizontalDirection(door, start);
    // Capping distance at 12 keeps nearness from outweighing open sky.
    int score = (int) Math.min(12.0, horizontalDistanceSqr(origin, start));
    BlockPos column = start;
    for (int step = 0; step <= 7; step++) {
      BlockPos standing = exactDoorSideStanding(level, column);
      // Only a contiguous run of standable cells outward counts; cells open
      // to the sky add to the score, nearer ones more.
      if (standing == null) break;
      if (level.m_45527_(standing) && level.m_45527_(standing.m_7494_())) {
        // Step 0 adds 40 and step 7 adds 19.
        score += 40 - step * 3;
      }
      column = column.m_121945_(outward);
    }
    return score;
  }

  private static BlockPos exactDoorSideStanding(ServerLevel level, BlockPos center) {
    // The same height is tried first, then one up, then one down.
    for (int dy : new int[] { 0, 1, -1 }) {
      BlockPos candidate = center.m_7918_(0, dy, 0);
      if (isTunnelCellTraversable(level, candidate)) return candidate.m_7949_();
    }
    return null;
  }

  private static BingoArrivalStage fallbackBingoArrivalStage(
      ServerLevel level, ChapterSession session) {
    BlockPos anchor = session.homeAnchor();
    int start = Math.floorMod(session.sessionId().hashCode(), TRAIL_DIRECTIONS.length);
    // All four directions are tried at each distance before moving further out, starting from the
    // session's hash-based direction.
    for (int distance = 5; distance <= 10; distance++)
      for (int offset = 0; offset < TRAIL_DIRECTIONS.length; offset++) {
        Direction outward = TRAIL_DIRECTIONS[(start + offset) % TRAIL_DIRECTIONS.length];
        BlockPos waiting = findSafeStandingNear(level, anchor.m_5484_(outward, distance), 2);
        if (waiting == null || !level.m_45527_(waiting) || !level.m_45527_(waiting.m_7494_())) continue;
        int outwardDelta = (waiting.m_123341_() - anchor.m_123341_()) * outward.m_122429_()
            + (waiting.m_123343_() - anchor.m_123343_()) * outward.m_122431_();
        // findSafeStandingNear may shift the spot by up to 2, so the result must still lie at
        // least 4 out, two beyond the focus.
        if (outwardDelta < 4) continue;
        return new BingoArrivalStage(waiting, anchor.m_5484_(outward, 2));
      }
    // Last resort: the focus becomes the anchor itself.
    BlockPos wanderer = arrivalPoint(level, session, 0);
    return wanderer == null ? null : new BingoArrivalStage(wanderer, anchor);
  }

  private static BlockPos bingoArrivalRecoveryApproach(
      ServerLevel level, ChapterSession session, BingoArrivalStage stage) {
    Direction outward = horizontalDirection(stage.focus(), stage.waiting());
    Direction lateral = outward.m_122427_();
    // Nearer rings are tried last. The result must stay at least 3 blocks (square 9) from the
    // waiting spot.
    for (int distance = 7; distance >= 3; distance--)
      for (int offset : new int[] { 0, -2, 2, -1, 1 }) {
        BlockPos approach = stage.waiting().m_5484_(outward, distance).m_5484_(lateral, offset);
        BlockPos standing = findSafeStandingNear(level, approach, 2);
        if (standing != null && level.m_45527_(standing)
            && horizontalDistanceSqr(standing, stage.waiting()) >= 9.0) return standing;
      }
    BlockPos spawn = arrivalPoint(level, session, 0);
    // A spawn point equal to the waiting spot is not treated as an approach.
    return spawn != null && !spawn.equals(stage.waiting()) ? spawn : null;
  }

  private static void tickBingoIntro(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now) {
    StoryCharacterEntity bingo = ensureNpc(
        level, session, ChapterSession.NpcRole.BINGO, nearPlayer(player, 2, 1));
    if (bingo != null) {
      if (bingo.hasFollowTarget()) bingo.clearFollowTarget();
      else bingo.m_21573_().m_26573_();
      bingo.m_21557_(true);
    }

    ChapterSession.BingoIntroPhase phase = session.bingoIntroPhase();
    // Phases not listed here, including the ASK_ phases and COMPLETE, leave the session unchanged
    // on this tick.
    switch (phase) {
      case NOT_STARTED -> beginBingoReply(level, player, session, now,
          DialogueCatalog.BINGO_01, ChapterSession.BingoIntroPhase.OPENING_LINE_PLAYING);
      case OPENING_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_WHAT_HAPPENED);
      case FAMILY_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_MOTHER);
      case MOTHER_LINE_PLAYING -> finishBingoIntroLine(player, session, now,
          ChapterSession.BingoIntroPhase.ASK_FATHER);
      case FATHER_LINE_PLAYING -> {
        if (!session.timerElapsed("bingo.intro.line_end", now)) return;
        session.clearTimer("bingo.intro.line_end");
        session.setBingoIntroPhase(ChapterSession.BingoIntroPhase.COMPLETE);
        // The choice opens only if the move out of BINGO_INTRO succeeded.
        if (move(session, ChapterState.BINGO_INTRO, ChapterState.BINGO_CHOICE, now, null))
          openChoice(player, session);
      }
      default -> { }
    }
  }

  private static void beginBingoReply(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now,
      DialogueLine line,
      ChapterSession.BingoIntroPhase playingPhase) {
    startLine(level, player, session, now, line);
    session.setBingoIntroPhase(playingPhase);
    // The phase and timer are set together so that finishBingoIntroLine waits for this line's
    // duration.
    session.setTimer("bingo.intro.line_end", now + line.durationTicks());
  }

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

  private static void recoverBingoIntroAfterLogin(ChapterSession session) {
    // A line interrupted by logout rolls back to the phase before it. The opening line restarts,
    // and each later line returns to the question that led to it. The stale line timer is dropped.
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
      // The timer is parked at Long.MAX_VALUE so this exit branch does not run again while the
      // decline lasts.
      session.setTimer("declined.exit", Long.MAX_VALUE);
    }
    // Every arrival timer is cleared so the arrival restarts from scratch.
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

  private static void tickAcceptedExit(
      ServerLevel level,
      ServerPlayer player,
      ChapterSession session,
      long now) {
    BingoArrivalStage stage = bingoArrivalStage(level, session);
    BlockPos waiting = stage == null ? nearPlayer(player, 2, 1) : stage.waiting();
    StoryCharacterEntity bingo = ensureNpc(
        level, session, ChapterSession.NpcRole.BINGO, waiting);
    // Bingo does not leave until the accepted dialogue has finished.
    if (!dialogue(level, player, session, now, BINGO_ACCEPTED)) return;
    if (bingo == null || stage == null) return;
    // After acceptance Bingo walks away on his own, without using story doors.
    bingo.setStoryDoorsAllowed(false);
    bingo.m_21557_(false);
    if (bingo.hasFollowTarget()) bingo.clearFollowTarget();
    if (!"idle".equals(bingo.getAnimationKey())) bingo.playAnimation("idle");

    // This is set only on the first pass, so the start time survives later ticks.
    if (session.timer("accepted.exit.started").isEmpty()) {
      session.setTimer("accepted.exit.started", now);
    }
    // After a recovery teleport, Bingo waits out the 20 tick grace before leaving.
    if (session.timer("accepted.exit.recovered").isPresent()) {
      if (!session.timerElapsed("accepted.exit.recovered", now)) return;
      finishBingoDeparture(level, session, bingo, now);
      return;
    }

    // The target is kept in timer storage as a long. It is searched again when missing or no
    // longer traversable.
    BlockPos target = session.timer("accepted.exit.target")
        .map(BlockPos::m_122022_)
        .orElse(null);
    if (target == null || !isTunnelCellTraversable(level, target)) {
      target = findBingoDepartureTarget(level, bingo, stage);
      if (target != null) session.setTimer("accepted.exit.target", target.m_121878_());
    }
    if (session.timer("accepted.exit.recover").isEmpty()) {
      // The recovery deadline is 220 ticks after the first exit tick and is never pushed back.
      session.setTimer("accepted.exit.recover", now + 220L);
    }

    // Clear of the door means at least 7 blocks (square 49) from the waiting spot.
    boolean clearOfDoor = horizontalDistanceSqr(bingo.m_20183_(), stage.waiting())
        >= 49.0;
    // Arrival counts within 1.5 blocks of the target centre (square 2.25), and only once Bingo is
    // clear of the door.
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
      // Paths are requested at most every 24 ticks unless the navigator has gone idle.
      session.setTimer("accepted.exit.path", now + 24L);
    }
    if (!session.timerElapsed("accepted.exit.recover", now)) return;

    // Past the deadline, a Bingo already clear of the door leaves where he stands.
    if (clearOfDoor) {
      finishBingoDeparture(level, session, bingo, now);
      return;
    }
    BlockPos recovery = findBingoDepartureRecoveryTarget(level, stage);
    // Without a recovery spot Bingo leaves anyway, so the chapter never stalls in this state.
    if (recovery == null) {
      finishBingoDeparture(level, session, bingo, now);
      return;
    }
    // After the teleport, velocity is zeroed and navigation stopped so no stale path drags him
    // back.
    moveEntity(bingo, recovery);
    bingo.m_20256_(Vec3.f_82478_);
    bingo.m_21573_().m_26573_();
    session.setTimer("accepted.exit.recovered", now + 20L);
  }

  private static void finishBingoDeparture(
      ServerLevel level,
      ChapterSession session,
      StoryCharacterEntity bingo,
      long now) {
    bingo.m_21573_().m_26573_();
    bingo.m_146870_();
    session.setNpcUuid(ChapterSession.NpcRole.BINGO, null);
    // Beds are scanned before entering GUEST_BEDS, so the new state starts with a current count.
    scanGuestBeds(level, session);
    move(session, ChapterState.BINGO_ACCEPTED_EXIT, ChapterState.GUEST_BEDS,
        now, ChapterSession.Checkpoint.ACCEPTED);
  }

  private static BlockPos findBingoDepartureTarget(
      ServerLevel level, StoryCharacterEntity bingo, BingoArrivalStage stage) {
    // Search outward from the waiting spot, farthest rings first.
    Direction outward = horizontalDirection(stage.focus(), stage.waiting());
    Direction lateral = outward.m_122427_();
    // Farther rings come first. Each target must be 7 or more blocks from the waiting spot and
    // reachable with a path that has at least one node.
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

  private static void tickGuestBeds(
      ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
    // Beds are rescanned on ticks divisible by 40. The state advances once three guest beds are
    // known.
    if (now % 40 == 0) scanGuestBeds(level, session);
    if (session.guestBeds().size() < 3) return;
    move(session, ChapterState.GUEST_BEDS, ChapterState.FAMILY_ARRIVAL, now,
        ChapterSession.Checkpoint.BEDS);
    holdNight(level);
    sendCinematic(player, "family_arrival", 120);
  }

}
