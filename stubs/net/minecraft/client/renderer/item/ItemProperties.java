// Stand-in for Minecraft's ItemProperties: the item model properties registered per item, readable by the host.
package net.minecraft.client.renderer.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    private ItemProperties() {
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(name, property);
    }

    /** Host (getProperty): the property registered for the item under that name, or null. */
    @Nullable
    public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }

    /** Host: the properties of an item, by name. */
    public static Map<ResourceLocation, ClampedItemPropertyFunction> properties(Item item) {
        return Collections.unmodifiableMap(PROPERTIES.getOrDefault(item, Map.of()));
    }

    /** Host: the stack's property value (clamped to 0..1), or 0 when its item has no such property. */
    public static float value(ItemStack stack, ResourceLocation name, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        ClampedItemPropertyFunction property = getProperty(stack.m_41720_(), name);
        return property == null ? 0.0F : property.call(stack, level, entity, seed);
    }
}
