package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.CinematicPacket;
import com.zenvitix.modbluey.network.ModNetwork;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class ChapterManager {

    /** Whether a local offset lies in one of four craters, rotated and mirrored by the seed. */
    private static boolean isInsideRaidCrater(int x, int y, int z, long seed) {
        // floorMod(seed, 4) and seed & 1 share the low bit, so the mirror below applies exactly
        // when the rotation is 1 or 3.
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
        // Each entry is {x, z, radius} in rotated coordinates.
        for (int[] crater : new int[][]{{-9, -6, 5}, {8, 4, 5}, {3, -10, 4}, {-6, 9, 4}}) {
            int dx = rotatedX - crater[0];
            int dz = rotatedZ - crater[1];
            // Sphere centres sit one block below local y 0. Directly over the {-9, -6, 5} centre,
            // y up to 4 is inside (25 ≤ 25) and y 5 is not.
            int dy = y + 1;
            if (dx * dx + dz * dz + dy * dy <= crater[2] * crater[2]) return true;
        }
        return false;
    }

    private static boolean isExposedBlock(ServerLevel level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            // Any one of the six neighbours is enough.
            if (level.m_8055_(pos.m_121945_(direction)).m_60795_()) return true;
        }
        return false;
    }

    private static long mixRaidSeed(long seed) {
        // Each xor-shift then multiply spreads high bits into low ones, so neighbouring seeds give
        // unrelated results.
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
            // Columns are 97 degrees apart, with radii 4, 6.25, 8.5, 10.75 and 13 blocks.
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
        // Falls back to the sender, so the initiating player always gets the packet.
        if (targets.isEmpty()) targets = List.of(player);
        for (ServerPlayer target : targets) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new CinematicPacket(id, duration));
        }
    }

    private static boolean withinHome(ChapterSession s, BlockPos pos, int radius) {
        if (s.homeAnchor() == null) return false;
        // Compares squared distances, so no square root is taken. A missing anchor counts as
        // outside.
        return s.homeAnchor().m_123331_(pos) <= (double) radius * radius;
    }

    private static BlockPos offset(BlockPos p, int x, int y, int z) { return p == null ? null : p.m_7918_(x, y, z); }
    /** Position offset horizontally from where the player stands. */
    private static BlockPos nearPlayer(ServerPlayer p, int x, int z) { return p.m_20183_().m_7918_(x, 0, z); }

    /** Offset from the home interior, or from the home anchor when no interior is known. */
    private static BlockPos nearHome(ChapterSession s, int x, int z) { return offset(s.homeInterior() == null ? s.homeAnchor() : s.homeInterior(), x, 0, z); }

    private static BlockPos arrivalPoint(ServerLevel level, ChapterSession s, int seed) {
        // Without a home anchor the level's shared spawn position is used.
        BlockPos home = s.homeAnchor() == null ? level.m_220360_() : s.homeAnchor();
        long bits = s.sessionId().getLeastSignificantBits();
        int side = (bits & 1L) == 0L ? 1 : -1;
        int axisSide = (bits & 2L) == 0L ? 1 : -1;
        // The session id picks which side of home the arrival lands on.
        return ground(level, home.m_7918_(side * (10 + seed * 2), 0, axisSide * (7 - seed)));
    }

    /** Dry ground two blocks to the side of the bandit anchor, at least three blocks from it. */
    private static BlockPos goreRevealStage(ServerLevel level, ChapterSession session) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Direction approach = horizontalDirection(session.homeAnchor(), target);
        BlockPos wideSpot = target.m_5484_(approach.m_122427_(), 2);
        return resolveGoreLandStage(level, session, wideSpot, 3.0);
    }

    private static BlockPos goreAttackStage(ServerLevel level, ChapterSession session) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Direction approach = horizontalDirection(session.homeAnchor(), target);
        BlockPos nearSpot = target.m_121945_(approach.m_122427_());
        return resolveGoreLandStage(level, session, nearSpot, 0.5);
    }

    private static BlockPos resolveGoreLandStage(ServerLevel level, ChapterSession session, BlockPos preferred, double minimumTargetDistance) {
        BlockPos target = session.banditAnchor();
        if (target == null) return null;
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        BlockPos nearby = findDryGroundNear(level, preferred, target.m_123342_(), 8,
                target, minimumTargetDistance, cache);
        if (nearby != null) return nearby;

        // Fall back to trail markers walking back from the end, then to rings around the bandit.
        List<BlockPos> path = session.trail();
        // Starting at size − 2 skips the last marker, which sits on the bandit anchor. An empty or
        // one-entry trail skips this loop.
        for (int i = path.size() - 2; i >= 0; i--) {
            BlockPos point = path.get(i);
            if (isFirmLandPosition(level, point)
                    && horizontalDistanceSqr(point, target) >= minimumTargetDistance) return point;
        }
        for (int ring = 1; ring <= 7; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Keeps only the ring's border, so nearer rings are tried before farther ones.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    Optional<BlockPos> dry = dryLandAt(level,
                            target.m_123341_() + dx, target.m_123343_() + dz, cache);
                    if (dry.isPresent() && horizontalDistanceSqr(dry.get(), target) >= minimumTargetDistance) {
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
        // Under 0.01 blocks apart the heading is undefined, so the facing is left as it is.
        if (dx * dx + dz * dz < 0.0001) return;
        // atan2 measures from +X. Subtracting 90 gives the yaw convention where 0 faces +Z.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        npc.m_146922_(yaw);
        npc.m_5616_(yaw);
        npc.m_5618_(yaw);
    }

    private static void discardBandit(ServerLevel level, ChapterSession session) {
        StoryCharacterEntity bandit = actor(level, session, ChapterSession.NpcRole.BANDIT);
        if (bandit == null) return;
        bandit.m_146870_();
        // Clears the stored id, so later lookups do not chase the discarded entity.
        session.setNpcUuid(ChapterSession.NpcRole.BANDIT, null);
    }

    private record TrailPlan(List<BlockPos> markers, List<BlockPos> path, BlockPos banditAnchor) {
        /**
         * List.copyOf makes the lists immutable and throws on null elements.
         */
        private TrailPlan { markers = List.copyOf(markers); path = List.copyOf(path); banditAnchor = banditAnchor.m_7949_(); }
    }

    private static final int[] TRAIL_MARKER_GAPS = {4, 4, 3};
    private static final Direction[] TRAIL_DIRECTIONS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    /** Tries origins near home until one yields a full 133-step path with 36 markers. */
    private static TrailPlan planContinuousLandTrail(ServerLevel level, ChapterSession session) {
        BlockPos home = session.homeAnchor();
        if (home == null) return null;
        // One cache per plan, so each column's dry-land lookup runs at most once across all
        // origins and searches.
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        List<BlockPos> origins = trailOriginCandidates(level, home, cache);
        if (origins.isEmpty()) return null;
        // Same level, owner and home give the same seed, so planning is repeatable.
        long seed = level.m_7328_() ^ session.ownerId().getMostSignificantBits()
                ^ session.ownerId().getLeastSignificantBits() ^ home.m_121878_();
        Set<Long> reserved = new HashSet<>();
        for (BlockPos origin : origins) {
            long originKey = columnKey(origin.m_123341_(), origin.m_123343_());
            if (reserved.contains(originKey)) continue;
            List<BlockPos> path = findDryLandPath(level, home, origin, cache, seed ^ originKey, reserved);
            // 133 positions are 132 single-column steps, the length the marker gaps need: 36
            // markers at repeating gaps 4, 4, 3 add up to 12 × 11 = 132.
            if (path.size() != 133) continue;
            List<BlockPos> markers = sampleTrailMarkers(path);
            if (markers.size() != 36) continue;
            return new TrailPlan(markers, path, path.get(path.size() - 1));
        }
        return null;
    }

    /** Dry columns within twelve blocks of home, closest, flattest and most open first. */
    private static List<BlockPos> trailOriginCandidates(ServerLevel level, BlockPos home,
                                                        Map<Long, Optional<BlockPos>> cache) {
        List<BlockPos> candidates = new ArrayList<>();
        for (int ring = 0; ring <= 12; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Only the square ring at this Chebyshev radius is visited. Ring 0 is home
                    // itself, and rings 0 to 12 cover 625 columns.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    dryLandAt(level, home.m_123341_() + dx, home.m_123343_() + dz, cache).ifPresent(candidates::add);
                }
            }
        }
        // Score is squared distance plus 4 per block of height difference, minus 64 per open
        // neighbour. Four open neighbours (−256) outweigh 16 blocks of distance (256).
        candidates.sort(Comparator.comparingDouble(c -> horizontalDistanceSqr(home, c)
                + Math.abs(c.m_123342_() - home.m_123342_()) * 4.0 - dryLandClearance(level, c, cache) * 64.0));
        return candidates;
    }

    /** Guided search first, then a breadth-first search with a seeded direction order. */
    private static List<BlockPos> findDryLandPath(ServerLevel level, BlockPos home, BlockPos origin,
                                                  Map<Long, Optional<BlockPos>> cache, long seed, Set<Long> reserved) {
        List<BlockPos> guided = findGuidedDryLandPath(level, home, origin, cache, seed);
        if (guided.size() == 133) return guided;

        long originKey = columnKey(origin.m_123341_(), origin.m_123343_());
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Map<Long, Long> parents = new HashMap<>();
        Map<Long, Integer> distances = new HashMap<>();
        Map<Long, BlockPos> positions = new HashMap<>();
        queue.add(origin); parents.put(originKey, originKey); distances.put(originKey, 0); positions.put(originKey, origin);
        // Rotating the neighbour order keeps the paths shortest but changes which equal-length
        // parent wins, so different seeds give different trails.
        int directionOffset = Math.floorMod((int) (seed ^ (seed >>> 32)), TRAIL_DIRECTIONS.length);
        int visited = 0;

        // The 100,000 visit cap bounds the work when the reachable dry area is huge but has no
        // valid 132-step end.
        while (!queue.isEmpty() && visited++ < 100_000) {
            BlockPos current = queue.removeFirst();
            long currentKey = columnKey(current.m_123341_(), current.m_123343_());
            int distance = distances.get(currentKey);
            // The BFS distance is the path index, so 132 is the final position. Nodes this deep
            // are never expanded, and a site that is not open is only skipped.
            if (distance == 132) {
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
                // Climbs of at most one block and drops of at most two. Validation enforces the
                // same limits.
                if (rise > 1 || rise < -2) continue;
                parents.put(nextKey, currentKey); distances.put(nextKey, distance + 1); positions.put(nextKey, next);
                queue.addLast(next);
            }
        }
        // Only a failed search reserves what it explored, including this origin, so later origins
        // inside that explored area are skipped rather than searched again.
        reserved.addAll(parents.keySet());
        return List.of();
    }

    /** Tries eight seeded headings, each with a budgeted depth-first search. */
    private static List<BlockPos> findGuidedDryLandPath(ServerLevel level, BlockPos home, BlockPos origin,
                                                        Map<Long, Optional<BlockPos>> cache, long seed) {
        int startingHeading = Math.floorMod((int) (seed ^ (seed >>> 32)), 8);
        for (int headingStep = 0; headingStep < 8; headingStep++) {
            // Eight headings 45 degrees apart. The seed picks which one is tried first.
            double heading = (Math.PI * 2.0 * ((startingHeading + headingStep) % 8)) / 8.0;
            List<BlockPos> path = new java.util.ArrayList<>(133);
            Set<Long> local = new HashSet<>();
            path.add(origin); local.add(columnKey(origin.m_123341_(), origin.m_123343_()));
            // XOR with the heading step gives each heading its own jitter pattern.
            if (extendGuidedDryLandPath(level, home, origin, heading, seed ^ headingStep,
                    cache, path, local, new int[]{3_000})) {
                return List.copyOf(path);
            }
        }
        return List.of();
    }

    private static boolean extendGuidedDryLandPath(
            ServerLevel level, BlockPos home, BlockPos origin, double heading, long seed,
            Map<Long, Optional<BlockPos>> cache, List<BlockPos> path, Set<Long> local, int[] remainingBudget) {
        if (path.size() == 133)
            return isOpenBanditEncounterSite(level, home, path.get(path.size() - 1), cache);
        // One budget array is shared by the whole recursion for one heading, so 3,000 calls in
        // total, not per branch, before the heading is given up.
        if (remainingBudget[0]-- <= 0) return false;
        BlockPos current = path.get(path.size() - 1);
        BlockPos previous = path.size() > 1 ? path.get(path.size() - 2) : null;
        List<BlockPos> candidates = new java.util.ArrayList<>(TRAIL_DIRECTIONS.length);
        for (Direction direction : TRAIL_DIRECTIONS) {
            int nextX = current.m_123341_() + direction.m_122429_();
            int nextZ = current.m_123343_() + direction.m_122431_();
            if (local.contains(columnKey(nextX, nextZ))) continue;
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
            local.add(key); path.add(candidate);
            // Recursion depth reaches 133. The column set and path are undone on failure, so a
            // sibling branch can reuse those columns.
            if (extendGuidedDryLandPath(level, home, origin, heading, seed, cache, path, local, remainingBudget))
                return true;
            path.remove(path.size() - 1); local.remove(key);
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
        // The low 10 bits of the rotated key give a value from 0 to 1023/1024. It is fixed for a
        // column and seed, so the search is repeatable.
        double jitter = (Long.rotateLeft(columnKey(candidate.m_123341_(), candidate.m_123343_()) ^ seed, 21) & 1023L) / 1024.0;
        // Forward progress dominates at 24 per block. Up to 4 open neighbours add up to 20, going
        // straight adds 3, and the jitter stays below 1, so it only breaks near-ties.
        return forward * 24.0 - sideline * 0.75 + settlementClearance * 5.0 + continuation + jitter;
    }

    private static List<BlockPos> reconstructLandPath(long originKey, long terminalKey,
                                                      Map<Long, Long> parents, Map<Long, BlockPos> positions) {
        var reversed = new java.util.ArrayList<BlockPos>(133);
        for (long key = terminalKey;;) {
            BlockPos position = positions.get(key);
            if (position == null) return List.of();
            reversed.add(position);
            if (key == originKey) break;
            Long parent = parents.get(key);
            // Only the origin is its own parent. A self-parent anywhere else would loop forever,
            // so the path is dropped.
            if (parent == null || parent == key) return List.of();
            key = parent;
        }
        Collections.reverse(reversed);
        return reversed.size() == 133 ? List.copyOf(reversed) : List.of();
    }

    private static List<BlockPos> sampleTrailMarkers(List<BlockPos> path) {
        if (path.size() != 133) return List.of();
        var sampled = new java.util.ArrayList<BlockPos>(36);
        int distance = 0;
        for (int i = 0; i < 36; i++) {
            // Marker indices run 4, 8, 11, 15, 19, 22 and so on, ending at 132. Index 0 (the
            // origin) never becomes a marker.
            distance += TRAIL_MARKER_GAPS[i % TRAIL_MARKER_GAPS.length];
            if (distance >= path.size()) return List.of();
            sampled.add(path.get(distance));
        }
        // The last marker must land exactly on the last path position, which validation later
        // treats as the bandit anchor.
        return distance == 132 ? List.copyOf(sampled) : List.of();
    }

    private static int dryLandClearance(ServerLevel level, BlockPos origin, Map<Long, Optional<BlockPos>> cache) {
        int clearance = 0;
        for (Direction direction : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
            Optional<BlockPos> neighbor = dryLandAt(level, origin.m_123341_() + direction.m_122429_(),
                    origin.m_123343_() + direction.m_122431_(), cache);
            // A neighbour counts as open only if it is dry and within one block of height.
            if (neighbor.isPresent() && Math.abs(neighbor.get().m_123342_() - origin.m_123342_()) <= 1) clearance++;
        }
        return clearance;
    }

    /** Anchors are set and the trail has its full marker and path lengths. */
    private static boolean hasCompleteTrailShape(ChapterSession s) {
        return s.homeAnchor() != null && s.banditAnchor() != null
                && s.trail().size() == 36 && s.trailPath().size() == 133;
    }

    private static boolean hasValidLandTrail(ServerLevel level, ChapterSession s) {
        return hasCompleteTrailShape(s)
                && hasValidLandTrail(level, s.homeAnchor(), s.trail(), s.trailPath(), s.banditAnchor());
    }

    /** The path must be contiguous dry land and the markers must be sampled from it at the marker gaps. */
    private static boolean hasValidLandTrail(ServerLevel level, BlockPos home, List<BlockPos> markers,
                                             List<BlockPos> path, BlockPos banditAnchor) {
        if (home == null || banditAnchor == null || markers.size() != 36 || path.size() != 133
                || horizontalChebyshevDistance(home, path.get(0)) > 12
                || !isBanditHomeDistanceValid(home, banditAnchor)) return false;
        Map<Long, Optional<BlockPos>> cache = new HashMap<>();
        Set<Long> usedColumns = new HashSet<>();
        BlockPos previous = null;
        for (BlockPos point : path) {
            // Every column may appear only once, matching the search's visited sets.
            if (!usedColumns.add(columnKey(point.m_123341_(), point.m_123343_()))) return false;
            Optional<BlockPos> dry = dryLandAt(level, point.m_123341_(), point.m_123343_(), cache);
            // The stored point must equal what the level reports now, so changed terrain
            // invalidates a saved trail.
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
        return pathIndex == 132 && banditAnchor.equals(path.get(path.size() - 1))
                && banditAnchor.equals(markers.get(markers.size() - 1))
                && isOpenBanditEncounterSite(level, home, banditAnchor, cache);
    }

}
