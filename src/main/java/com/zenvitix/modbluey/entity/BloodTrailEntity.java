/*
 * Defines an entity that holds two synced values, a variant index and a rotation, and stores both
 * in its saved tag under "Variant" and "TrailRotation". Loading goes through the same setters that
 * other code calls, so saved variants are wrapped into range exactly like live ones. Clients are
 * told about new instances through Forge's spawning packet.
 */
package com.zenvitix.modbluey.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public final class BloodTrailEntity extends Entity {
    /**
     * Both accessors are registered against this class and receive their starting values, 0 and
     * 0.0, in the override below.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(BloodTrailEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_ROTATION =
            SynchedEntityData.m_135353_(BloodTrailEntity.class, EntityDataSerializers.f_135029_);

    public BloodTrailEntity(EntityType<? extends BloodTrailEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_ROTATION, 0.0F);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }

    public void setVariant(int value) {
        // floorMod keeps the stored value in 0 to 3 even for negatives: 5 becomes 1 and -1 becomes
        // 3, where the % operator would give -1.
        this.f_19804_.m_135381_(DATA_VARIANT, Math.floorMod(value, 4));
    }

    public float getTrailRotation() {
        return this.f_19804_.m_135370_(DATA_ROTATION);
    }

    public void setTrailRotation(float value) {
        this.f_19804_.m_135381_(DATA_ROTATION, value);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Reading through setVariant rewraps whatever number the tag holds, so an edited save with
        // 9 loads as variant 1.
        setVariant(tag.m_128451_("Variant"));
        setTrailRotation(tag.m_128457_("TrailRotation"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Variant", getVariant());
        tag.m_128350_("TrailRotation", getTrailRotation());
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet is used so that clients can create this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
