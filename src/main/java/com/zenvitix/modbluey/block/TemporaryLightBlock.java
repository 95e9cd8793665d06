/*
 * Block with an invisible render shape that passes its own position to DynamicLightManager.expire
 * whenever m_213897_ is called on the server, leaving all handling of that position to the
 * manager.
 */
package com.zenvitix.modbluey.block;

import com.zenvitix.modbluey.quest.DynamicLightManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class TemporaryLightBlock extends Block {
    public TemporaryLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // With INVISIBLE, no model of the block itself is drawn.
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        DynamicLightManager.expire(level, pos);
    }
}
