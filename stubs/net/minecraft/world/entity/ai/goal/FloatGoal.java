// Stand-in for Minecraft's FloatGoal: keeps a mob afloat in water (this host has no water to swim in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    /** Only a mob inside a fluid floats; the host's levels hold none around mobs. */
    @Override
    public boolean m_8036_() {
        return !mob.m_9236_().m_8055_(mob.m_20183_()).m_60819_().m_76178_();
    }
}
