package com.zenvitix.modbluey;

import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.registry.ModBlocks;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.registry.ModItems;
import com.zenvitix.modbluey.sound.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: registers the blocks, items, entities and sounds on the mod bus, the
 * network channel, and the server-side handlers on the game bus.
 */
@Mod("mod_bluey")
public final class ModBluey {
    public static final Logger LOGGER = LoggerFactory.getLogger("mod_bluey");

    public ModBluey() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.register(modBus);
        ModNetwork.init();
        MinecraftForge.EVENT_BUS.register(new ModBlueyEvents());
    }
}
