// Stand-in for Minecraft's FenceGateBlock: a gate with a facing and an open flag; an open one lets entities through.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FenceGateBlock extends HorizontalDirectionalBlock.Openable {
    public FenceGateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
