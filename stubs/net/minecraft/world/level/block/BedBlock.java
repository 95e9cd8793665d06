// Stand-in for Minecraft's BedBlock: a two-block bed; the foot is placed where the player clicks, the head one step toward the facing.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends HorizontalDirectionalBlock {
    /** PART */
    public static final EnumProperty<BedPart> f_49440_ = EnumProperty.m_61587_("part", BedPart.class);

    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        // Only the part and the facing are set here; Minecraft's bed also has an occupied
        // property, which this stub lacks.
        Map<Property<?>, Comparable<?>> values = super.defaultValues();
        values.put(f_49440_, BedPart.FOOT);
        return values;
    }

    @Override
    public Map<BlockPos, BlockState> placementStates(BlockPos pos, Direction facing) {
        BlockState foot = m_49966_().setValue(f_54117_, facing);
        Map<BlockPos, BlockState> states = new LinkedHashMap<>();
        states.put(pos, foot);
        states.put(pos.m_121945_(facing), foot.setValue(f_49440_, BedPart.HEAD));
        return states;
    }

    @Override
    public BlockPos otherPart(BlockPos pos, BlockState state) {
        Direction facing = state.m_61143_(f_54117_);
        return state.m_61143_(f_49440_) == BedPart.FOOT ? pos.m_121945_(facing) : pos.m_121945_(facing.m_122424_());
    }
}
