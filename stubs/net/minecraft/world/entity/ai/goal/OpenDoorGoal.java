// Stand-in for Minecraft's OpenDoorGoal: a door-opening mob opens the closed door it walks into (and closes it behind if asked).
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoor;
    private BlockPos door;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }

    /** canUse: the mob walks with a door-opening navigation and a closed door is at its feet or one block ahead. */
    @Override
    public boolean m_8036_() {
        door = null;
        // Unlike Minecraft, which needs the mob to bump into a wooden door on its path, this stub
        // counts any closed door block, iron ones included, at the feet or one block toward the
        // path's end.
        if (!(mob.m_21573_() instanceof GroundPathNavigation navigation) || !navigation.canOpenDoors() || navigation.m_26571_()) {
            return false;
        }
        door = closedDoorAhead(navigation.m_26570_());
        return door != null;
    }

    /** canContinueToUse: until the mob is 2 blocks past the door. */
    @Override
    public boolean m_8045_() {
        return door != null && mob.m_20238_(new Vec3(door.m_123341_() + 0.5D, door.m_123342_(), door.m_123343_() + 0.5D)) < 4.0D;
    }

    @Override
    public void m_8056_() {
        setOpen(door, true);
    }

    @Override
    public void m_8041_() {
        if (closeDoor && door != null) {
            setOpen(door, false);
        }
        door = null;
    }

    @Nullable
    private BlockPos closedDoorAhead(@Nullable Path path) {
        BlockPos feet = mob.m_20183_();
        BlockPos ahead = feet;
        if (path != null) {
            Vec3 end = path.endPoint();
            double dx = end.f_82479_ - mob.m_20185_();
            double dz = end.f_82481_ - mob.m_20189_();
            double length = Math.sqrt(dx * dx + dz * dz);
            if (length > 1.0E-3D) {
                ahead = BlockPos.m_274561_(mob.m_20185_() + dx / length, mob.m_20186_(), mob.m_20189_() + dz / length);
            }
        }
        for (BlockPos pos : new BlockPos[] {feet, ahead}) {
            BlockPos lower = lowerDoorHalf(pos);
            if (lower != null && !mob.m_9236_().m_8055_(lower).m_61143_(DoorBlock.OPEN)) {
                return lower;
            }
        }
        return null;
    }

    @Nullable
    private BlockPos lowerDoorHalf(BlockPos pos) {
        BlockState state = mob.m_9236_().m_8055_(pos);
        if (!(state.m_60734_() instanceof DoorBlock)) {
            return null;
        }
        return state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
    }

    private void setOpen(BlockPos lower, boolean open) {
        Level level = mob.m_9236_();
        for (BlockPos part : new BlockPos[] {lower, lower.m_7494_()}) {
            BlockState state = level.m_8055_(part);
            if (state.m_60734_() instanceof DoorBlock && state.m_61143_(DoorBlock.OPEN) != open) {
                // Each half is set directly and no door sound plays, unlike Minecraft, where
                // opening a door plays its sound.
                level.m_7731_(part, state.setValue(DoorBlock.OPEN, open), 3);
            }
        }
    }
}
