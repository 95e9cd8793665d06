// Stand-in for Minecraft's MoveControl: walks a mob one step a tick toward the position it wants.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private double wantedX;
    private double wantedZ;
    private double speedModifier;
    private boolean moving;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    /** setWantedPosition: the next tick steps toward it at the mob's speed times the modifier (0 stands still). */
    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.moving = true;
    }

    /** One step: at most speed x movement speed blocks, straight toward the wanted spot, facing it. */
    public void tick() {
        if (!moving) {
            return;
        }
        moving = false;
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.f_22279_);
        if (distance < 1.0E-4D || step <= 0.0D) {
            return;
        }
        double moved = Math.min(step, distance);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
        mob.walk(new Vec3(dx / distance * moved, 0.0D, dz / distance * moved));
    }
}
