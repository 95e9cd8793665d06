package com.zenvitix.modbluey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.client.model.StoryCharacterModel;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.registry.ModBlocks;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.registry.ModItems;
import com.zenvitix.modbluey.sound.ModSounds;
import host.Game;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) {
        return new ResourceLocation("mod_bluey", path);
    }

    /** What the mod registers when the host loads it. */
    @Test
    void theModLoads() throws Exception {
        Game.start();
        assertSame(ModBlocks.TEMPORARY_LIGHT.get(), ForgeRegistries.BLOCKS.getValue(id("temporary_light")));
        assertSame(ModItems.FLASHLIGHT.get(), ForgeRegistries.ITEMS.getValue(id("flashlight")));
        assertSame(ModEntities.STORY_CHARACTER.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("story_character")));
        assertSame(ModEntities.BLOOD_TRAIL.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("blood_trail")));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.STORY_CHARACTER.get()));

        Set<SoundEvent> sounds = new HashSet<>();
        for (Field field : ModSounds.class.getFields()) {
            if (field.get(null) instanceof RegistryObject<?> sound) {
                assertSame(sound.get(), ForgeRegistries.SOUND_EVENTS.getValue(sound.getId()), sound.getId().toString());
                sounds.add((SoundEvent) sound.get());
            }
        }
        assertEquals(sounds.size(), ForgeRegistries.SOUND_EVENTS.getValues().size());

        assertEquals(id("story"), ModNetwork.CHANNEL.getName());
        assertEquals(6, ModNetwork.CHANNEL.messageTypes().size());
        assertNotNull(ItemProperties.getProperty(ModItems.FLASHLIGHT.get(), id("active")));
        assertTrue(EntityRenderDispatcher.models().layers().containsKey(StoryCharacterModel.GORE_BLUEY_LAYER));
        assertEquals(5, EntityRenderDispatcher.models().layers().size());
        assertNotNull(EntityRenderDispatcher.rendererFor(ModEntities.STORY_CHARACTER.get()));
        assertNotNull(EntityRenderDispatcher.rendererFor(ModEntities.BLOOD_TRAIL.get()));
    }
}
