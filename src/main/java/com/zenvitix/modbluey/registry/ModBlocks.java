/*
 * Registers one block in the mod_bluey namespace through a Forge DeferredRegister. The block is
 * built by a supplier only when the block registry fires, so BLOCKS has to be attached to the mod
 * event bus before that happens for TEMPORARY_LIGHT to resolve.
 */
package com.zenvitix.modbluey.registry;

import com.zenvitix.modbluey.block.TemporaryLightBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mod_bluey");

    /**
     * The supplier creates a TemporaryLightBlock whose property chain ends with a function that
     * ignores the state it is given and returns 15 for every state.
     */
    public static final RegistryObject<Block> TEMPORARY_LIGHT = BLOCKS.register("temporary_light", () ->
            new TemporaryLightBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60996_()
                    .m_60910_()
                    .m_60955_()
                    .m_280170_()
                    .m_60966_()
                    .m_60953_(state -> 15)));

    /**
     * The private constructor keeps this holder of static registry fields from being instantiated.
     */
    private ModBlocks() {
    }
}
