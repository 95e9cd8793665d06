/*
 * Client setup on the mod event bus. It registers model layer definitions for the five story
 * character variants, and renderers for the story character and blood trail entities. It also
 * registers a flashlight item property that item model overrides can read to choose between the on
 * and off look, taken from FlashlightItem.isActive on each stack.
 */
package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.client.model.StoryCharacterModel;
import com.zenvitix.modbluey.client.render.BloodTrailRenderer;
import com.zenvitix.modbluey.client.render.StoryCharacterRenderer;
import com.zenvitix.modbluey.item.FlashlightItem;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "mod_bluey", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer location from StoryCharacterModel is paired with the method that builds its
        // geometry.
        event.registerLayerDefinition(StoryCharacterModel.BINGO_LAYER, StoryCharacterModel::createBingoLayer);
        event.registerLayerDefinition(StoryCharacterModel.BLUEY_LAYER, StoryCharacterModel::createBlueyLayer);
        event.registerLayerDefinition(StoryCharacterModel.MUFFIN_LAYER, StoryCharacterModel::createMuffinLayer);
        event.registerLayerDefinition(StoryCharacterModel.BANDIT_LAYER, StoryCharacterModel::createBanditLayer);
        event.registerLayerDefinition(StoryCharacterModel.GORE_BLUEY_LAYER, StoryCharacterModel::createGoreBlueyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The story character and blood trail entity types each get a renderer built through its
        // constructor reference.
        event.registerEntityRenderer(ModEntities.STORY_CHARACTER.get(), StoryCharacterRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_TRAIL.get(), BloodTrailRenderer::new);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork moves the registration to the main thread instead of the parallel setup
        // thread. The property, named mod_bluey:active, reads 1.0 for an active flashlight and 0.0
        // otherwise.
        event.enqueueWork(() -> ItemProperties.register(ModItems.FLASHLIGHT.get(),
            new ResourceLocation("mod_bluey", "active"),
            (stack, level, entity, seed) -> FlashlightItem.isActive(stack) ? 1.0F : 0.0F));
    }
}
