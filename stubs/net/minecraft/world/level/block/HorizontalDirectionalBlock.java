// Stand-in for Minecraft's HorizontalDirectionalBlock: a block that faces one of the four horizontal directions.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class HorizontalDirectionalBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_54117_ = DirectionProperty.horizontal("facing");

    protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        Map<Property<?>, Comparable<?>> values = super.defaultValues();
        values.put(f_54117_, Direction.NORTH);
        return values;
    }

    @Override
    public Map<BlockPos, BlockState> placementStates(BlockPos pos, Direction facing) {
        return Map.of(pos, m_49966_().setValue(f_54117_, facing));
    }

    /** Host: what trapdoors and fence gates share, an open flag; an open one lets entities through. */
    abstract static class Openable extends HorizontalDirectionalBlock {
        /** Host: OPEN */
        public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

        Openable(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        protected Map<Property<?>, Comparable<?>> defaultValues() {
            // Only facing and open exist here; Minecraft's trapdoors also have half, powered and
            // waterlogged properties, and its fence gates have powered and in-wall.
            Map<Property<?>, Comparable<?>> values = super.defaultValues();
            values.put(OPEN, false);
            return values;
        }

        @Override
        public VoxelShape collisionShape(BlockState state) {
            // Minecraft also gives an open fence gate no collision, but an open trapdoor there
            // keeps a thin panel.
            return state.m_61143_(OPEN) ? VoxelShape.empty() : super.collisionShape(state);
        }
    }
}
