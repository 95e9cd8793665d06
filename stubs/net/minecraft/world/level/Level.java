// Stand-in for Minecraft's Level: the flat world (grass top at y 63, air above) whose changed blocks are kept in a map, its entities, sounds and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    /** Lowest and (exclusive) highest block y of the world. */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    /** The grass layer of the flat world; dirt lies 3 deep below it, then stone, then bedrock at MIN_Y. */
    public static final int GROUND_Y = 63;

    /** isClientSide: false, the only level is the server's. */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.create();
    protected final MinecraftServer server;
    protected final WorldData worldData;
    private final ResourceKey<Level> dimension;
    /** The blocks that differ from the flat ground, by position. */
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    /** The highest changed y of each column (an upper bound for height scans). */
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, WorldData worldData, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.worldData = worldData;
        this.f_46443_ = clientSide;
    }

    // ---- blocks ----

    /** The block of the untouched flat world at the height. */
    public static BlockState groundState(int y) {
        Block block = y < MIN_Y || y >= MAX_Y || y > GROUND_Y ? Blocks.f_50016_
                : y == MIN_Y ? Blocks.f_50752_ : y < GROUND_Y - 3 ? Blocks.f_50069_ : y < GROUND_Y ? Blocks.f_50493_ : Blocks.f_50440_;
        return block.m_49966_();
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        return MIN_Y;
    }

    /** getMaxBuildHeight */
    public int m_151558_() {
        return MAX_Y;
    }

    private static boolean inside(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = changed.get(pos);
        return state != null ? state : groundState(pos.m_123342_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: puts the state at the position (the flags are accepted, nothing else reacts); false when nothing changed. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!inside(pos) || m_8055_(pos).equals(state)) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        if (state.equals(groundState(key.m_123342_()))) {
            changed.remove(key);
        } else {
            changed.put(key, state);
            columnTop.merge(column(key.m_123341_(), key.m_123343_()), key.m_123342_(), Math::max);
        }
        blockEntities.remove(key);
        if (state.m_155947_()) {
            blockEntities.put(key, new BlockEntity());
        }
        return true;
    }

    /** removeBlock: the position becomes air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** destroyBlock: the block becomes air (with the other block of a bed or door); false when it was air already. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    /** destroyBlock by an entity: the block becomes air (with the other block of a bed or door); nothing drops here. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        BlockPos other = state.m_60734_().otherPart(pos, state);
        boolean done = m_7471_(pos, false);
        if (other != null && m_8055_(other).m_60713_(state.m_60734_())) {
            m_7471_(other, false);
        }
        return done;
    }

    /** Host: every block that differs from the flat ground (for saving). */
    public Map<BlockPos, BlockState> changedBlocks() {
        return Map.copyOf(changed);
    }

    /** The highest y worth scanning in the column. */
    private int scanTop(int x, int z) {
        return Math.max(GROUND_Y, columnTop.getOrDefault(column(x, z), MIN_Y));
    }

    /** getHeight: one above the highest block of the column that counts for the type, or MIN_Y when none does. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = scanTop(x, z); y >= MIN_Y; y--) {
            if (type.counts(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    /** canSeeSky: every block from the position up is air or lets sky light through. */
    public boolean m_45527_(BlockPos pos) {
        int top = scanTop(pos.m_123341_(), pos.m_123343_());
        for (int y = Math.max(pos.m_123342_(), MIN_Y); y <= top; y++) {
            BlockPos at = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            BlockState state = m_8055_(at);
            if (!state.m_60795_() && !state.m_60734_().m_7420_(state, this, at)) {
                return false;
            }
        }
        return true;
    }

    /** getBlockCollisions: the collision shapes (moved to their blocks) of the blocks whose shapes touch the box. */
    public Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        int minX = (int) Math.floor(box.f_82288_);
        int minY = Math.max(MIN_Y, (int) Math.floor(box.f_82289_));
        int minZ = (int) Math.floor(box.f_82290_);
        int maxX = (int) Math.floor(box.f_82291_);
        int maxY = Math.min(MAX_Y - 1, (int) Math.floor(box.f_82292_));
        int maxZ = (int) Math.floor(box.f_82293_);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    VoxelShape shape = state.m_60812_(this, pos);
                    if (!shape.m_83281_()) {
                        VoxelShape moved = shape.m_83216_(x, y, z);
                        if (moved.m_83299_().stream().anyMatch(part -> part.m_82381_(box))) {
                            shapes.add(moved);
                        }
                    }
                }
            }
        }
        return shapes;
    }

    // ---- entities ----

    /** addFreshEntity: posts EntityJoinLevelEvent; the entity joins unless a handler cancels it. */
    public boolean m_7967_(Entity entity) {
        return addEntity(entity);
    }

    /** Host: adds an entity (loaded from disk or new) through EntityJoinLevelEvent; false when refused or already here. */
    public boolean addEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.m_20148_())) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.setLevel(this);
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    /** Host: the entity leaves the level's list (a discarded entity is dropped on the next tick anyway). */
    public void removeEntity(Entity entity) {
        entities.remove(entity.m_20148_(), entity);
    }

    /** Host: the entities in the level that are not removed, in the order they joined. */
    public List<Entity> entities() {
        return entities.values().stream().filter(entity -> !entity.isRemoved()).toList();
    }

    /** Host: drops the removed entities from the list. */
    protected void dropRemoved() {
        entities.values().removeIf(Entity::isRemoved);
    }

    /** Host: the players in the level. */
    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    /** getEntitiesOfClass: the entities of the class whose boxes touch the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                out.add(type.cast(entity));
            }
        }
        return out;
    }

    /** getPlayerByUUID */
    public Player m_46003_(UUID id) {
        Entity entity = entities.get(id);
        return entity instanceof Player player && !player.isRemoved() ? player : null;
    }

    /** Host: the entity of the UUID, or null. */
    public Entity entity(UUID id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    // ---- sounds ----

    /** playSound at a block: from its centre. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * playSound: every player but the excepted one within earshot (16 blocks, or 16 times the volume when it is above
     * 1) hears it; what a player hears is printed.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (Player player : players()) {
            double dx = player.m_20185_() - x;
            double dy = player.m_20186_() - y;
            double dz = player.m_20189_() - z;
            if (player != except && dx * dx + dy * dy + dz * dz <= range * range) {
                SoundEvent.hear(sound);
            }
        }
    }

    // ---- time, rules and the rest ----

    /** getGameTime */
    public long m_46467_() {
        return worldData.gameTime();
    }

    /** getDayTime */
    public long m_46468_() {
        return worldData.dayTime();
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getSharedSpawnPos */
    public BlockPos m_220360_() {
        return worldData.spawn();
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return worldData.gameRules();
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** disconnect: the integrated client leaves through Minecraft, which stops the server; nothing to do here. */
    public void m_7462_() {
    }
}
