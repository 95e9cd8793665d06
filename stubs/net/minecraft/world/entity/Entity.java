// Stand-in for Minecraft's Entity: position, rotation, box, motion, synched and persistent data, save/load.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final double SNAP_LIMIT = 384.0D;
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private boolean removed;
    private float maxUpStep = 0.6F;
    private CompoundTag persistentData;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** noPhysics: moves through blocks, never snapped to the ground. */
    public boolean f_19794_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.create();
    /** tickCount */
    public int f_19797_;
    /** hasImpulse: the motion was changed from outside this tick. */
    public boolean f_19812_;
    /** horizontalCollision: the last move was stopped by a block sideways. */
    public boolean f_19862_;
    /** fallDistance */
    public float f_19789_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.dimensions = this.m_6972_(Pose.STANDING);
        this.bb = makeBoundingBox();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    /** getId: a number unique in this run. */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** Host-facing: moves the entity into another level's keeping (the levels keep their own lists). */
    public void setLevel(Level level) {
        this.level = level;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    /** getRandom */
    public RandomSource getRandom() {
        return f_19796_;
    }

    /** Forge's persistent data: a tag kept with the entity and saved with it. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position and rotation ----

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition: the block the feet are in. */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** getBlockY */
    public int m_146904_() {
        return (int) Math.floor(y);
    }

    /** Host-facing setPos: moves the entity and its box. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    /** moveTo: position and rotation. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        m_146922_(yaw);
        setXRot(pitch);
    }

    /** getYRot: the yaw in degrees, 0 facing +Z, 90 facing -X. */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yaw) {
        this.yRot = Float.isFinite(yaw) ? yaw % 360.0F : 0.0F;
    }

    /** getXRot: the pitch in degrees, positive looking down. */
    public float m_146909_() {
        return xRot;
    }

    public void setXRot(float pitch) {
        this.xRot = Float.isFinite(pitch) ? Math.max(-90.0F, Math.min(90.0F, pitch)) : 0.0F;
    }

    /** getViewVector: the unit vector the entity looks along (the partial tick does not matter here). */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    /** Host-facing eye height: 85% of the box height. */
    public float getEyeHeight() {
        return dimensions.height() * 0.85F;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    // ---- size ----

    /** getDimensions: the type's size unless a subclass says otherwise. */
    public EntityDimensions m_6972_(Pose pose) {
        return type.getDimensions();
    }

    /** refreshDimensions: takes the current size and rebuilds the box. */
    public void m_6210_() {
        this.dimensions = m_6972_(Pose.STANDING);
        this.bb = makeBoundingBox();
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.width();
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.height();
    }

    private AABB makeBoundingBox() {
        return boxAt(x, y, z);
    }

    private AABB boxAt(double px, double py, double pz) {
        double half = dimensions.width() / 2.0D;
        return new AABB(px - half, py, pz - half, px + half, py + dimensions.height(), pz + half);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getPickRadius: the margin around the box when aiming at the entity. */
    public float m_6143_() {
        return 0.0F;
    }

    // ---- distances ----

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    /** distanceToSqr of a point */
    public double m_20238_(Vec3 point) {
        return distanceToSqr(point.f_82479_, point.f_82480_, point.f_82481_);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion ----

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** setMaxUpStep: how high a move may step up onto a block. */
    public void m_274367_(float step) {
        this.maxUpStep = step;
    }

    /**
     * Whether the entity's box at that spot overlaps a block with a collision shape (taken as its whole
     * block). Doors do not count for an entity that passes doors.
     */
    public boolean collidesAt(double px, double py, double pz) {
        return collidesAt(px, py, pz, passesDoors());
    }

    /** The same test with doors counted as passable or not, as given. */
    public boolean collidesAt(double px, double py, double pz, boolean doorsPass) {
        if (level == null) {
            return false;
        }
        double half = dimensions.width() / 2.0D;
        int x0 = (int) Math.floor(px - half + 1.0E-4D);
        int x1 = (int) Math.floor(px + half - 1.0E-4D);
        int y0 = (int) Math.floor(py + 1.0E-4D);
        int y1 = (int) Math.floor(py + dimensions.height() - 1.0E-4D);
        int z0 = (int) Math.floor(pz - half + 1.0E-4D);
        int z1 = (int) Math.floor(pz + half - 1.0E-4D);
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60812_(level, pos).m_83281_() || doorsPass && state.m_60734_() instanceof DoorBlock) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether closed doors let this entity through (a mob whose navigation opens doors). */
    public boolean passesDoors() {
        return false;
    }

    /**
     * move: sideways the box may not enter blocks (it steps up at most maxUpStep, to the next whole block,
     * or slides along one axis), then the entity is snapped down onto the ground below it. A no-physics
     * entity just moves.
     */
    public void m_6478_(MoverType type, Vec3 delta) {
        if (f_19794_ || level == null) {
            setPos(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
            return;
        }
        double ny = y + delta.f_82480_;
        f_19862_ = false;
        double[] spot = null;
        if (delta.f_82479_ == 0.0D && delta.f_82481_ == 0.0D) {
            spot = new double[] {x, ny, z};
        } else {
            double[][] tries = {{delta.f_82479_, delta.f_82481_}, {delta.f_82479_, 0.0D}, {0.0D, delta.f_82481_}};
            for (double[] step : tries) {
                if (step[0] == 0.0D && step[1] == 0.0D) {
                    continue;
                }
                double fy = freeHeight(x + step[0], ny, z + step[1]);
                if (!Double.isNaN(fy)) {
                    spot = new double[] {x + step[0], fy, z + step[1]};
                    f_19862_ = step != tries[0];
                    break;
                }
            }
            if (spot == null) {
                f_19862_ = true;
                spot = new double[] {x, y, z};
            }
        }
        setPos(spot[0], snapToGround(spot[0], spot[1], spot[2]), spot[2]);
    }

    /** Host-facing: a walking step of a mob; it may jump up one whole block where a step is too high. */
    public void walk(Vec3 delta) {
        float step = maxUpStep;
        maxUpStep = Math.max(step, 1.0F);
        try {
            m_6478_(MoverType.SELF, delta);
        } finally {
            maxUpStep = step;
        }
    }

    /** The height the box fits at that spot: as is, or stepped up at most maxUpStep; NaN when blocked. */
    private double freeHeight(double px, double py, double pz) {
        if (!collidesAt(px, py, pz)) {
            return py;
        }
        double up = Math.floor(py + 1.0E-6D) + 1.0D;
        return up - py <= maxUpStep + 1.0E-6D && !collidesAt(px, up, pz) ? up : Double.NaN;
    }

    /** The height the feet rest at when dropped from py: the top of the highest block below. */
    protected double snapToGround(double px, double py, double pz) {
        double fy = py;
        double whole = Math.floor(py);
        if (whole != py && !collidesAt(px, whole, pz)) {
            fy = whole;
        }
        double dropped = 0.0D;
        while (dropped < SNAP_LIMIT && !collidesAt(px, fy - 1.0D, pz)) {
            fy -= 1.0D;
            dropped += 1.0D;
        }
        if (dropped >= SNAP_LIMIT) {
            onGround = false;
            return py;
        }
        if (dropped > 0.0D) {
            f_19789_ = 0.0F;
        }
        onGround = true;
        return fy;
    }

    /** Host-facing: the motion applied this tick, then slowed down (no gravity; ground-snapped). */
    protected void applyDeltaMovement() {
        Vec3 motion = deltaMovement;
        if (Math.abs(motion.f_82479_) < 1.0E-4D && Math.abs(motion.f_82481_) < 1.0E-4D && Math.abs(motion.f_82480_) < 1.0E-4D) {
            deltaMovement = Vec3.f_82478_;
            return;
        }
        m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, 0.0D, motion.f_82481_));
        deltaMovement = new Vec3(motion.f_82479_ * 0.5D, 0.0D, motion.f_82481_ * 0.5D);
        f_19812_ = false;
    }

    // ---- collisions between entities ----

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** canCollideWith */
    public boolean m_7337_(Entity other) {
        return other != this && !other.f_19794_ && !f_19794_ && !m_20365_(other);
    }

    /** isPassengerOfSameVehicle: nothing rides anything in this host. */
    public boolean m_20365_(Entity other) {
        return false;
    }

    /** push: the two entities move apart a little. */
    public void m_7334_(Entity other) {
        double dx = other.x - x;
        double dz = other.z - z;
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0E-2D || f_19794_ || other.f_19794_) {
            return;
        }
        double push = 0.05D / distance;
        m_20334_(deltaMovement.f_82479_ - dx * push, deltaMovement.f_82480_, deltaMovement.f_82481_ - dz * push);
        other.m_20334_(other.deltaMovement.f_82479_ + dx * push, other.deltaMovement.f_82480_, other.deltaMovement.f_82481_ + dz * push);
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    // ---- life ----

    /** tick: the motion is applied, then an entity with gravity that stands on nothing drops onto the ground below. */
    public void m_8119_() {
        f_19797_++;
        applyDeltaMovement();
        if (hasGravity() && level != null) {
            double ground = snapToGround(x, y, z);
            if (ground != y) {
                setPos(x, ground, z);
            }
        }
    }

    /** Whether the entity falls (no-physics entities do not). */
    protected boolean hasGravity() {
        return !f_19794_;
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** discard: the level drops the entity. */
    public void m_146870_() {
        removed = true;
    }

    /** Host-facing: whether the entity left its level (the level drops it). */
    public boolean isRemoved() {
        return removed;
    }

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** getAddEntityPacket: the integrated client shares the server's entities, so the plain entity sends nothing. */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    // ---- save and load ----

    /** Host-facing save: type id, position, rotation, motion, UUID, persistent data and the entity's own data. */
    public CompoundTag saveToTag() {
        CompoundTag tag = new CompoundTag();
        ResourceLocation typeId = type.getId();
        if (typeId != null) {
            tag.m_128359_("id", typeId.toString());
        }
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.putDouble("MotionX", deltaMovement.f_82479_);
        tag.putDouble("MotionY", deltaMovement.f_82480_);
        tag.putDouble("MotionZ", deltaMovement.f_82481_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData);
        }
        m_7380_(tag);
        return tag;
    }

    /** Host-facing load: the reverse of saveToTag. */
    public void loadFromTag(CompoundTag tag) {
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        deltaMovement = new Vec3(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
        m_6210_();
    }

    @Override
    public String toString() {
        return String.format("%s[%s, id=%d, %.2f %.2f %.2f]", getClass().getSimpleName(), type.getId(), id, x, y, z);
    }
}
