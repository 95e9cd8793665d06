package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.sound.DialogueLine;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ChapterManager {
    private static final Direction[] TRAIL_DIRECTIONS = {
            Direction.NORTH,
            Direction.EAST,
            Direction.SOUTH,
            Direction.WEST
    };

    private static void discardEncounterTrailEntities(ServerLevel level, ChapterSession session) {
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BANDIT, ChapterSession.NpcRole.GORE_BLUEY)) {
            StoryCharacterEntity entity = actor(level, session, role);
            if (entity != null) {
                entity.m_146870_();
            }
            session.setNpcUuid(role, null);
        }
        // Tracked actors are removed and their UUIDs cleared first, even when the actor is not
        // found. The box sweep then catches any other copy tagged with this session and role, plus
        // every trail entity tagged with the session. The box is one block grown by 256 on each
        // side, centred on the home anchor when there is one.
        BlockPos center = session.homeAnchor() == null ? level.m_220360_() : session.homeAnchor();
        AABB searchBox = new AABB(center).m_82400_(256.0D);
        for (StoryCharacterEntity entity : level.m_6443_(StoryCharacterEntity.class, searchBox,
                candidate -> candidate.getPersistentData().m_128403_("BlueyStorySession")
                        && session.sessionId().equals(candidate.getPersistentData().m_128342_("BlueyStorySession")) &&
                        (ChapterSession.NpcRole.BANDIT.name().equals(candidate.getPersistentData().m_128461_("BlueyStoryRole")) ||
                                ChapterSession.NpcRole.GORE_BLUEY.name().equals(candidate.getPersistentData().m_128461_("BlueyStoryRole"))))) {
            entity.m_146870_();
        }
        for (BloodTrailEntity entity : level.m_6443_(BloodTrailEntity.class, searchBox,
                candidate -> candidate.getPersistentData().m_128403_("BlueyStorySession")
                        && session.sessionId().equals(candidate.getPersistentData().m_128342_("BlueyStorySession")))) {
            entity.m_146870_();
        }
    }

    private static BlockPos ensureEncounterAnchor(ServerLevel level, ChapterSession session) {
        BlockPos reservedAnchor = session.banditAnchor();
        // A reserved anchor is reused only while the trail shape is complete and the site still
        // passes every check against the current world.
        boolean validReservation = hasCompleteTrailShape(session)
                && isOpenBanditEncounterSite(level, session.homeAnchor(), reservedAnchor, new HashMap<>());
        if (!validReservation) {
            long now = level.m_46467_();
            // A missing timer reads as 0, so the first attempt always runs. After a failure, the
            // next attempt waits until 100 ticks later on the m_46467_ clock.
            if (now < session.timer("trail.setup.retry").orElse(0L)) {
                return null;
            }
            if (!createTrailAndBandit(level, session)) {
                session.setTimer("trail.setup.retry", now + 100L);
                return null;
            }
            session.clearTimer("trail.setup.retry");
        }
        // The site is checked again after creation, so a freshly made anchor that is not open also
        // yields null. Null means the caller should try again on a later call.
        BlockPos camera = session.banditAnchor();
        return isOpenBanditEncounterSite(level, session.homeAnchor(), camera, new HashMap<>()) ? camera : null;
    }

    private static boolean isOpenBanditEncounterSite(ServerLevel level, BlockPos player, BlockPos bandit,
                                                     Map<Long, Optional<BlockPos>> columnCache) {
        // Cheap single-block checks run before the column scans. The bandit must stand exactly at
        // the heightmap surface, and m_45527_ must hold at its feet and two blocks up.
        if (player == null || bandit == null || !isBanditHomeDistanceValid(player, bandit)
                || level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bandit.m_123341_(), bandit.m_123343_()) != bandit.m_123342_()
                || !level.m_45527_(bandit)
                || !level.m_45527_(bandit.m_6630_(2))) {
            return false;
        }
        Optional<BlockPos> cachedGround = dryLandAt(level, bandit.m_123341_(), bandit.m_123343_(), columnCache);
        // The anchor must be the very position dryLandAt picks for its own column, not just some
        // standable block in it.
        if (cachedGround.isEmpty() || !cachedGround.get().equals(bandit)) {
            return false;
        }
        BlockState ground = level.m_8055_(bandit.m_7495_());
                if (!isNaturalBanditGround(ground)) {
            return false;
        }
        // All four blocks from the feet up must be fluid-free and pass m_83281_ on their shape.
        for (int dy = 0; dy <= 3; dy++) {
            BlockPos body = bandit.m_6630_(dy);
            BlockState state = level.m_8055_(body);
            if (!state.m_60819_().m_76178_() || !state.m_60812_(level, body).m_83281_()) {
                return false;
            }
        }
        // The trail needs both of the first two columns in each cardinal direction to be dry land
        // within one block of the anchor's height.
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
        // The disc dx²+dz² <= 9 holds 29 columns, including the centre and the 8 trail columns
        // above. At least 20 must qualify, so at most 9 may fail.
        int openWithinRange = 0;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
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
        return openWithinRange >= 20;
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

    private static boolean isFirmLandPosition(ServerLevel level, BlockPos pos) {
        if (pos == null) {
            return false;
        }
        // A fresh cache is used. This is true only for the chosen surface spot of the column, so a
        // cave floor or a position one block off fails.
        Optional<BlockPos> cached = dryLandAt(level, pos.m_123341_(), pos.m_123343_(), new HashMap<>());
        return cached.isPresent() && cached.get().equals(pos);
    }

    private static Optional<BlockPos> dryLandAt(ServerLevel level, int x, int z,
                                                Map<Long, Optional<BlockPos>> columnCache) {
        // Empty results are cached too, so a rejected column is read only once per cache. Callers
        // share one cache across a whole search.
        long key = columnKey(x, z);
        Optional<BlockPos> cached = columnCache.get(key);
        if (cached != null) {
            return cached;
        }
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        Optional<BlockPos> result = Optional.empty();
        // The surface must be more than 2 above the minimum height and more than 2 below the
        // maximum. This is stricter at the top than isSafeStandingPosition.
        if (surfaceY > level.m_141937_() + 2 && surfaceY < level.m_151558_() - 2) {
            BlockPos feet = new BlockPos(x, surfaceY, z);
            if (isSafeStandingPosition(level, feet)) {
                result = Optional.of(feet.m_7949_());
            }
        }
        columnCache.put(key, result);
        return result;
    }

    private static BlockPos findSafeStandingNear(ServerLevel level, BlockPos origin, int radius) {
        if (origin == null) {
            return null;
        }
        // Rings grow by Chebyshev distance. Within a ring, heights are tried in the order 0, +1,
        // -1, +2, -2. The first hit wins, so a nearer ring beats a better height.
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

    private static boolean isSafeTerrestrialSupport(ServerLevel level, BlockPos support, BlockState state) {
        if (state.m_60795_() || !state.m_60819_().m_76178_() || state.m_204336_(BlockTags.f_13035_)
                || isIceOrHazard(state) || !state.m_60783_(level, support, Direction.UP)) {
            return false;
        }
        // The two blocks under the support must fail the m_83281_ shape test that the body space
        // must pass. They also may not be air, fluid or a hazard.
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

    private static BlockPos findDryGroundNear(ServerLevel level, BlockPos origin, int preferredY,
                                               int radius, BlockPos farFrom, double minimumDistance,
                                               Map<Long, Optional<BlockPos>> columnCache) {
        if (origin == null) {
            return null;
        }
        Optional<BlockPos> center = dryLandAt(level, origin.m_123341_(), origin.m_123343_(), columnCache);
        // minimumDistance is compared with the squared horizontal distance, so it is given in
        // squared blocks. The centre column is accepted before any ring is scanned.
        if (center.isPresent() && (farFrom == null || horizontalDistanceSqr(center.get(), farFrom) >= minimumDistance)) {
            return center.get();
        }
        BlockPos best = null;
        double bestScore = Double.MAX_VALUE;
        // Every ring up to radius is scanned, with no early exit. Score is the squared offset plus
        // 4 per block of height difference from preferredY. On a tie, the first candidate found is
        // kept.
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

    private static BlockPos ground(ServerLevel level, BlockPos horizontal) {
        if (horizontal == null) {
            return null;
        }
        Map<Long, Optional<BlockPos>> columnCache = new HashMap<>();
        BlockPos close = findDryGroundNear(level, horizontal, horizontal.m_123342_(), 24, null, 0.0D, columnCache);
        if (close != null) {
            return close;
        }
        // If nothing lies within 24, rings at 32, 40, … 128 are sampled, 13 rings in all. The
        // first ring with any dry land wins, and the pick is then refined within radius 8.
        for (int distance = 32; distance <= 128; distance += 8) {
            // There is roughly one sample per 4 blocks of circumference. For distance 32:
            // ceil(2π·32/4) = ceil(50.27) = 51. For distance 128 it is 202.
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
            // A null end gives MAX_VALUE, so any upper-bound check such as
            // isBanditHomeDistanceValid fails.
            return Double.MAX_VALUE;
        }
        double dx = from.m_123341_() - to.m_123341_();
        double dz = from.m_123343_() - to.m_123343_();
        return dx * dx + dz * dz;
    }

    // Between 100 and 115 blocks apart horizontally.
    private static boolean isBanditHomeDistanceValid(BlockPos player, BlockPos bandit) {
        double distanceSquared = horizontalDistanceSqr(player, bandit);
        // Both bounds are inclusive and compared squared: 100² = 10,000 and 115² = 13,225.
        return distanceSquared >= 10_000.0D && distanceSquared <= 13_225.0D;
    }

    private static int horizontalChebyshevDistance(BlockPos left, BlockPos right) {
        if (left == null || right == null) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(left.m_123341_() - right.m_123341_()),
                Math.abs(left.m_123343_() - right.m_123343_()));
    }

    private static long columnKey(int x, int z) {
        // The high 32 bits hold x and the low 32 hold z, masked so a negative z cannot spill into
        // x. For example, x=1, z=-1 gives 0x1_FFFFFFFF.
        return (((long) x) << 32) ^ (z & 0xFFFFFFFFL);
    }

    private static void moveEntity(Entity entity, BlockPos position) {
        if (position != null) {
            // The +0.5 centres the entity on the block. A null position leaves it where it is, and
            // both angle arguments are read back from the entity itself.
            entity.m_7678_(position.m_123341_() + 0.5D, position.m_123342_(), position.m_123343_() + 0.5D,
                    entity.m_146908_(), entity.m_146909_());
        }
    }

    private static CharacterKind kind(ChapterSession.NpcRole role) {
        // These switch expressions have no default, so adding an enum constant stops compilation
        // until it is mapped here.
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

    private static String talkTimer(ChapterSession.NpcRole role) {
        // Locale.ROOT keeps the key the same under any default locale. For example, BLUEY_NORMAL
        // becomes "talk.until.bluey_normal".
        return "talk.until." + role.name().toLowerCase(Locale.ROOT);
    }

    private static DialogueStep step(DialogueLine line) {
        // The next line waits for this one to finish plus a 6-tick gap. overlap starts the next
        // line after only 2 ticks, so the two play together.
        return new DialogueStep(line, line.durationTicks() + 6);
    }

    private static DialogueStep overlap(DialogueLine line) {
        return new DialogueStep(line, 2);
    }

    private record DialogueStep(DialogueLine line, int advanceTicks) {
    }

    private record StoryQuestionPrompt(String speaker, String heading, String context, String response) {
    }

    private record BingoQuestionPrompt(String context, String question) {
    }

    private record BingoArrivalStage(BlockPos waiting, BlockPos focus) {
        private BingoArrivalStage {
            // A null position throws here, so a stage always holds two positions.
            waiting = waiting.m_7949_();
            focus = focus.m_7949_();
        }
    }

    private record Snapshot(String title, String objective, int current, int target) {
    }

    private record RecordingRollback(Vec3 position, float yaw, float pitch, long dayTime) {
    }

    private record TrailPlan(List<BlockPos> markers, List<BlockPos> path, BlockPos banditAnchor) {
        private TrailPlan {
            // List.copyOf stores unmodifiable copies and throws on a null list or element. A null
            // banditAnchor also throws.
            markers = List.copyOf(markers);
            path = List.copyOf(path);
            banditAnchor = banditAnchor.m_7949_();
        }
    }
}
