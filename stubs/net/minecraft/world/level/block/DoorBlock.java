// Stand-in for Minecraft's DoorBlock: a two-high door with a facing and an open flag; an open door lets entities through.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_52726_ = HorizontalDirectionalBlock.f_54117_;
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
    /** Host: OPEN */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        // Only facing, half and open exist here; Minecraft's door also has hinge and powered
        // properties.
        Map<Property<?>, Comparable<?>> values = super.defaultValues();
        values.put(f_52726_, Direction.NORTH);
        values.put(f_52730_, DoubleBlockHalf.LOWER);
        values.put(OPEN, false);
        return values;
    }

    @Override
    public VoxelShape collisionShape(BlockState state) {
        // An open door has no collision here, whereas in Minecraft it keeps a thin panel along the
        // side it swings to.
        return state.m_61143_(OPEN) ? VoxelShape.empty() : super.collisionShape(state);
    }

    @Override
    public Map<BlockPos, BlockState> placementStates(BlockPos pos, Direction facing) {
        BlockState lower = m_49966_().setValue(f_52726_, facing);
        Map<BlockPos, BlockState> states = new LinkedHashMap<>();
        states.put(pos, lower);
        states.put(pos.m_7494_(), lower.setValue(f_52730_, DoubleBlockHalf.UPPER));
        return states;
    }

    @Override
    public BlockPos otherPart(BlockPos pos, BlockState state) {
        return state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
    }
}
