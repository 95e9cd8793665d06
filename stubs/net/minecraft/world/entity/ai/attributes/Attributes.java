// Stand-in for Minecraft's Attributes: the entity attributes the mod gives values to.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);
    /** KNOCKBACK_RESISTANCE: 1 takes no knockback. */
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0D);
    /** MOVEMENT_SPEED: blocks a tick at speed modifier 1. */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.1D);

    private Attributes() {
    }
}
