// Stand-in for Forge's ForgeRegistries: the game registries that the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>("sound_event");

    private ForgeRegistries() {
    }
}
