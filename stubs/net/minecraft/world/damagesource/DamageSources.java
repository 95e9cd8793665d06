// Stand-in for Minecraft's DamageSources: makes the damage sources a level hands out.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /** mobAttack: a hit dealt by the mob. */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    /** Host-facing: damage with no one behind it. */
    public DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
