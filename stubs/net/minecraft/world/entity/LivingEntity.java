// Stand-in for Minecraft's LivingEntity: health, hurting (through LivingHurtEvent), attributes, hands, head and body facing.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private float yHeadRot;
    private float yBodyRot;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private float walkedLastTick;
    private float walkedBefore;
    private float walked;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    @Override
    protected void m_8097_() {
    }

    /** The attribute's value for this entity's type. */
    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    /**
     * hurt: posts LivingHurtEvent; unless a handler cancels it, the amount the handlers leave is taken
     * from the health. Returns whether any health was lost.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        float dealt = event.getAmount();
        if (!(dealt > 0.0F)) {
            return false;
        }
        setHealth(health - dealt);
        onHurt(source, dealt);
        if (health <= 0.0F) {
            die(source);
        }
        return true;
    }

    /** Host-facing: what happens after health was lost (players report it). */
    protected void onHurt(DamageSource source, float amount) {
    }

    /** Host-facing: what happens when the health reaches 0 (a plain living entity leaves the level). */
    protected void die(DamageSource source) {
        m_146870_();
    }

    /** knockback: pushed away from the direction (x, z), less by the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - getAttributeValue(Attributes.f_22278_);
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0D || length < 1.0E-5D) {
            return;
        }
        f_19812_ = true;
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ / 2.0D - x / length * strength, motion.f_82480_, motion.f_82481_ / 2.0D - z / length * strength);
    }

    // ---- facing ----

    /** setYHeadRot */
    public void m_5616_(float yaw) {
        this.yHeadRot = yaw;
    }

    public float yHeadRot() {
        return yHeadRot;
    }

    /** setYBodyRot */
    public void m_5618_(float yaw) {
        this.yBodyRot = yaw;
    }

    public float yBodyRot() {
        return yBodyRot;
    }

    // ---- hands ----

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return mainHand;
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return offHand;
    }

    /** setItemInHand */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    // ---- tick, save, load ----

    @Override
    public void m_8119_() {
        double startX = m_20185_();
        double startZ = m_20189_();
        super.m_8119_();
        if (m_6084_()) {
            aiStep();
        }
        double dx = m_20185_() - startX;
        double dz = m_20189_() - startZ;
        double moved = Math.sqrt(dx * dx + dz * dz);
        walkedLastTick = moved > 1.0D ? 0.0F : (float) moved;
        walkedBefore = walked;
        walked += walkedLastTick * 4.0F;
    }

    /** Host-facing walk speed for animations: the distance walked in the last tick x 4, at most 1 (a jump of over a block is a teleport, not a walk). */
    public float limbSwingAmount(float partialTick) {
        return Math.min(1.0F, walkedLastTick * 4.0F);
    }

    /** Host-facing walk phase for animations: the distance walked so far x 4 (between the last two ticks by partialTick). */
    public float limbSwing(float partialTick) {
        return walkedBefore + (walked - walkedBefore) * partialTick;
    }

    /** Host-facing: the living entity's own step after moving (mobs think here). */
    protected void aiStep() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128350_("HeadYaw", yHeadRot);
        tag.m_128350_("BodyYaw", yBodyRot);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            setHealth(tag.m_128457_("Health"));
        }
        yHeadRot = tag.m_128457_("HeadYaw");
        yBodyRot = tag.m_128457_("BodyYaw");
    }
}
