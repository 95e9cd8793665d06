// Stand-in for Minecraft's Heightmap: which blocks count when a level reports the height of a column.
package net.minecraft.world.level.levelgen;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        /** Any block but air. */
        WORLD_SURFACE,
        /** Blocks with collision, and fluids. */
        MOTION_BLOCKING,
        /** Blocks with collision, and fluids, but not leaves. */
        MOTION_BLOCKING_NO_LEAVES,
        /** Blocks with collision. */
        OCEAN_FLOOR;

        /** Host: whether the state counts for this height. */
        public boolean counts(BlockState state) {
            boolean blocks = !state.m_60734_().collisionShape(state).m_83281_();
            boolean fluid = !state.m_60819_().m_76178_();
            return switch (this) {
                case WORLD_SURFACE -> !state.m_60795_();
                case MOTION_BLOCKING -> blocks || fluid;
                case MOTION_BLOCKING_NO_LEAVES -> (blocks || fluid) && !state.m_204336_(BlockTags.f_13035_);
                case OCEAN_FLOOR -> blocks;
            };
        }
    }
}
