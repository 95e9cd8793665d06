// Stand-in for Minecraft's TrapDoorBlock: a hatch with a facing and an open flag; an open one lets entities through.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TrapDoorBlock extends HorizontalDirectionalBlock.Openable {
    public TrapDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
