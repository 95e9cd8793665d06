/*
 * Registers the single flashlight item in the mod_bluey namespace through a Forge
 * DeferredRegister, with its FlashlightItem created only when the item registry fires.
 */
package com.zenvitix.modbluey.registry;

import com.zenvitix.modbluey.item.FlashlightItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mod_bluey");

    /**
     * m_41487_ receiving 1 is the only setting applied to this item's properties.
     */
    public static final RegistryObject<Item> FLASHLIGHT = ITEMS.register("flashlight", () ->
            new FlashlightItem(new Item.Properties().m_41487_(1)));

    private ModItems() {
    }
}
