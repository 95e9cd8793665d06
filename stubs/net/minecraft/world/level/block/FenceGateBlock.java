// Stand-in for Minecraft's FenceGateBlock: a gate with a facing and an open flag; an open one lets entities through.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    /** Host: OPEN */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public FenceGateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        Map<Property<?>, Comparable<?>> values = super.defaultValues();
        values.put(OPEN, false);
        return values;
    }

    @Override
    public VoxelShape collisionShape(BlockState state) {
        return state.m_61143_(OPEN) ? VoxelShape.empty() : super.collisionShape(state);
    }
}
