// Stand-in for Minecraft's GroundPathNavigation: walking navigation with the door setting the mob gives it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** setCanOpenDoors: paths and moves go through closed doors. */
    public void m_26477_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    /** setCanPassDoors: paths may cross door blocks. */
    public void m_148214_(boolean canPassDoors) {
    }

    public boolean canOpenDoors() {
        return canOpenDoors;
    }
}
