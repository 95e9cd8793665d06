// Stand-in for Minecraft's RandomLookAroundGoal: now and then an idle mob turns its head a random way for a while.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private int lookTime;
    private float yaw;

    public RandomLookAroundGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_21573_().m_26571_() && mob.getRandom().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 20 + (int) (mob.getRandom().m_188501_() * 20.0F);
        yaw = mob.m_146908_() + (mob.getRandom().m_188501_() - 0.5F) * 180.0F;
    }

    @Override
    public void m_8037_() {
        lookTime--;
        mob.m_5616_(yaw);
    }
}
