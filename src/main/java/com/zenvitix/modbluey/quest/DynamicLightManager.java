/*
 * Moves temporary light blocks along each player's line of sight while they hold an active
 * flashlight. Every second tick, tick() casts a ray from the eyes and places lights in air cells
 * before the first solid block. It records those cells per player and dimension in a static map
 * and removes the player's previous cells that are no longer in use. The map is shared, so a cell
 * stays lit while any player in the same dimension still claims it. Scheduled block ticks call
 * expire() to keep a claimed light or delete an unclaimed one.
 */
package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.item.FlashlightItem;
import com.zenvitix.modbluey.registry.ModBlocks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class DynamicLightManager {
    /**
     * Per-player state held in static memory only; it is lost on restart and is never saved.
     */
    private static final Map<UUID, LightState> LIGHTS = new HashMap<>();
    private static final double MAX_DISTANCE = 29.0D;
    /**
     * Distances along the ray in blocks, ascending, so the loop below can stop at the first one
     * past the hit.
     */
    private static final double[] NODES = new double[] {2.5D, 5.5D, 8.5D, 11.5D, 14.5D, 18.0D, 22.0D, 26.0D};

    private DynamicLightManager() {
    }

    public static void tick(ServerPlayer player) {
        // Runs on even tick counts only, halving the raycasts and block updates.
        if (player.f_19797_ % 2 != 0) {
            return;
        }
        ItemStack flashlight = FlashlightItem.findActive(player);
        // With no active flashlight, the player's lights are removed and the player's entry is
        // dropped from the map.
        if (flashlight.m_41619_()) {
            clear(player);
            return;
        }

        ServerLevel level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F).m_82541_();
        Vec3 end = eye.m_82549_(look.m_82490_(MAX_DISTANCE));
        BlockHitResult hit = level.m_45547_(new ClipContext(
                eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // When the ray hits nothing, the hit location is the ray end, so the distance is the full
        // 29 blocks.
        double blockDistance = Math.min(MAX_DISTANCE, eye.m_82554_(hit.m_82450_()));

        // Light nodes along the view ray, stopping before the first solid hit.
        Set<BlockPos> current = new HashSet<>();
        for (double distance : NODES) {
            // For example, a wall 10 blocks away lights the nodes at 2.5, 5.5 and 8.5. The loop
            // stops at 11.5, and the extra node below lands at 9.25.
            if (distance >= blockDistance) {
                break;
            }
            addLightNode(level, eye.m_82549_(look.m_82490_(distance)), current);
        }
        // Adds one node 0.75 blocks short of the hit so the light reaches the surface being looked
        // at. It is floored at 0.30, and skipped when the hit is closer than that floor.
        double finalDistance = Math.max(0.30D, blockDistance - 0.75D);
        if (finalDistance < blockDistance) {
            addLightNode(level, eye.m_82549_(look.m_82490_(finalDistance)), current);
        }

        // The new set is stored before the stale cells are removed, so removeUnclaimed's isClaimed
        // check already sees this player's current cells.
        LightState previous = LIGHTS.put(player.m_20148_(), new LightState(level.m_46472_(), current));
        if (previous != null) {
            removeUnclaimed(level, previous.positions(), current);
        }
        for (BlockPos position : current) {
            if (!level.m_8055_(position).m_60713_(ModBlocks.TEMPORARY_LIGHT.get())) {
                // Placed with flag 2, so clients are notified of the block change. Cells already
                // holding a temporary light are not set again.
                level.m_7731_(position, ModBlocks.TEMPORARY_LIGHT.get().m_49966_(), 2);
            }
            // Every cell is scheduled to tick again in 10 ticks, which is the path by which
            // expire() later checks it.
            level.m_186460_(position, ModBlocks.TEMPORARY_LIGHT.get(), 10);
        }
    }

    public static void clear(Player player) {
        LightState state = LIGHTS.remove(player.m_20148_());
        // Returns without touching blocks when the player had no lights or is not in a server
        // level. A player who changed dimension keeps nothing in the map, but blocks in the old
        // dimension are left in place.
        if (state == null || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (!level.m_46472_().equals(state.dimension())) {
            return;
        }
        removeUnclaimed(level, state.positions(), Set.of());
    }

    /**
     * Scans every player's state, so the cost grows with the number of players holding lights.
     */
    public static boolean isClaimed(ServerLevel level, BlockPos position) {
        for (LightState state : LIGHTS.values()) {
            if (state.dimension().equals(level.m_46472_()) && state.positions().contains(position)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A light stays in place only while some player claims it, by being rescheduled every 10
     * ticks. An unclaimed cell that still holds a temporary light is removed.
     */
    public static void expire(ServerLevel level, BlockPos position) {
        if (!isClaimed(level, position) && level.m_8055_(position).m_60713_(ModBlocks.TEMPORARY_LIGHT.get())) {
            level.m_7471_(position, false);
        } else if (isClaimed(level, position)) {
            level.m_186460_(position, ModBlocks.TEMPORARY_LIGHT.get(), 10);
        }
    }

    private static void addLightNode(ServerLevel level, Vec3 location, Set<BlockPos> current) {
        BlockPos position = BlockPos.m_274446_(location);
        // Only air or an existing temporary light can become a node, so solid blocks and other
        // blocks in the beam are never replaced.
        if (level.m_8055_(position).m_60795_() || level.m_8055_(position).m_60713_(ModBlocks.TEMPORARY_LIGHT.get())) {
            current.add(position.m_7949_());
        }
    }

    /**
     * A cell is removed only if it left the new set, no other player claims it, and it still holds
     * a temporary light, so blocks placed there by others are kept.
     */
    private static void removeUnclaimed(ServerLevel level, Set<BlockPos> previous, Set<BlockPos> current) {
        for (BlockPos position : previous) {
            if (!current.contains(position)
                    && !isClaimed(level, position)
                    && level.m_8055_(position).m_60713_(ModBlocks.TEMPORARY_LIGHT.get())) {
                level.m_7471_(position, false);
            }
        }
    }

    private record LightState(ResourceKey<Level> dimension, Set<BlockPos> positions) {
    }
}
