/*
 * Registers on the mod event bus the attribute set built by
 * StoryCharacterEntity.createAttributes() for the STORY_CHARACTER entity type; the private
 * constructor keeps the class as a holder for this static handler.
 */
package com.zenvitix.modbluey;

import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mod_bluey", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModBlueyModEvents {
    private ModBlueyModEvents() {
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.STORY_CHARACTER.get(), StoryCharacterEntity.createAttributes().m_22265_());
    }
}
