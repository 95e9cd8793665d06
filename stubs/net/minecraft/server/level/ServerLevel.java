// Stand-in for Minecraft's ServerLevel: the integrated server's level; it ticks time, scheduled block ticks and entities, keeps saved data and sends particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final PriorityQueue<ScheduledTick> scheduled = new PriorityQueue<>();
    private final Set<ScheduledTick> pending = new HashSet<>();
    private long tickOrder;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, WorldData worldData) {
        super(server, dimension, worldData, false);
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** getSeed */
    public long m_7328_() {
        return worldData.seed();
    }

    /** setDayTime */
    public void m_8615_(long dayTime) {
        worldData.setDayTime(dayTime);
    }

    /** getEntity: the entity of the UUID in this level, or null. */
    public Entity m_8791_(UUID id) {
        return entity(id);
    }

    /** scheduleTick: the block's tick runs after the delay if the block is still there; a tick already pending for the same block and position is kept. */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        ScheduledTick tick = new ScheduledTick(pos.m_7949_(), block, m_46467_() + Math.max(0, delay), tickOrder++);
        if (pending.add(tick)) {
            scheduled.add(tick);
        }
    }

    /**
     * sendParticles: only the count of players within 32 blocks that receive them is computed (nothing is drawn or
     * printed).
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        int receivers = 0;
        for (Player player : players()) {
            double ox = player.m_20185_() - x;
            double oy = player.m_20186_() - y;
            double oz = player.m_20189_() - z;
            if (ox * ox + oy * oy + oz * oz <= 32.0 * 32.0) {
                receivers++;
            }
        }
        return receivers;
    }

    /** Host: one game tick: game and day time +1, due block ticks, then every entity (players too). */
    public void tick() {
        worldData.setGameTime(m_46467_() + 1);
        worldData.setDayTime(m_46468_() + 1);
        List<ScheduledTick> due = new ArrayList<>();
        while (!scheduled.isEmpty() && scheduled.peek().due() <= m_46467_()) {
            ScheduledTick tick = scheduled.poll();
            pending.remove(tick);
            due.add(tick);
        }
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) {
                tick.block().m_213897_(state, this, tick.pos(), f_46441_);
            }
        }
        for (Entity entity : new ArrayList<>(entities())) {
            if (!entity.isRemoved() && entity.m_9236_() == this) {
                entity.m_8119_();
            }
        }
        dropRemoved();
    }

    /** Host: the pending block ticks (position, block, game time due), for saving. */
    public List<ScheduledTick> scheduledTicks() {
        return new ArrayList<>(scheduled);
    }

    /**
     * Host (the player places a block): puts the block's placement states (both blocks of a bed or door) where they
     * are replaceable, then posts BlockEvent.EntityPlaceEvent at the position; a cancelled event undoes it.
     */
    public boolean placeAsPlayer(Player player, BlockPos pos, Block block, Direction facing) {
        Map<BlockPos, BlockState> states = block.placementStates(pos, facing);
        for (BlockPos at : states.keySet()) {
            if (at.m_123342_() < MIN_Y || at.m_123342_() >= MAX_Y || !m_8055_(at).canBeReplaced()) {
                return false;
            }
        }
        Map<BlockPos, BlockState> before = new java.util.LinkedHashMap<>();
        states.forEach((at, state) -> {
            before.put(at, m_8055_(at));
            m_7731_(at, state, 3);
        });
        BlockState placed = states.get(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, placed, player))) {
            before.forEach((at, state) -> m_7731_(at, state, 3));
            return false;
        }
        return true;
    }

    /**
     * Host (the player breaks a block): posts BlockEvent.BreakEvent; unless cancelled the block (with the other block
     * of a bed or door) becomes air. Air and unbreakable blocks are refused.
     */
    public boolean breakAsPlayer(Player player, BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(this, pos) < 0.0F) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, player))) {
            return false;
        }
        return m_46953_(pos, true, player);
    }

    /** Host (the fill command): sets every block of the box, without events; the number changed. */
    public int fill(BlockPos from, BlockPos to, BlockState state) {
        int count = 0;
        for (BlockPos pos : BlockPos.m_121940_(from, to)) {
            if (m_7731_(pos, state, 2)) {
                count++;
            }
        }
        return count;
    }

    /** A block tick due at a game time; equal when position and block are. */
    public record ScheduledTick(BlockPos pos, Block block, long due, long order) implements Comparable<ScheduledTick> {
        @Override
        public int compareTo(ScheduledTick other) {
            return due != other.due ? Long.compare(due, other.due) : Long.compare(order, other.order);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ScheduledTick tick && tick.pos.equals(pos) && tick.block == block;
        }

        @Override
        public int hashCode() {
            return pos.hashCode() * 31 + System.identityHashCode(block);
        }
    }
}
