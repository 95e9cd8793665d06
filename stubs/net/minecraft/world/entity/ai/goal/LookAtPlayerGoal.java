// Stand-in for Minecraft's LookAtPlayerGoal: a mob turns its head toward the nearest entity of a kind in range.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float range;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.range = range;
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, whose goal starts only on a random chance and stops after a set look
        // time, this stub looks whenever a target is in range.
        lookAt = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(range, 3.0D, range),
                        entity -> entity != mob && entity.m_6084_() && entity.m_20280_(mob) <= range * range)
                .stream().min(Comparator.comparingDouble(entity -> entity.m_20280_(mob))).orElse(null);
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && lookAt.m_20280_(mob) <= range * range;
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        double dx = lookAt.m_20185_() - mob.m_20185_();
        double dz = lookAt.m_20189_() - mob.m_20189_();
        if (dx * dx + dz * dz > 1.0E-4D) {
            mob.m_5616_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        }
    }
}
