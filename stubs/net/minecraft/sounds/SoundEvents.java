// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** The chime of a new mission notice. */
    public static final SoundEvent f_12211_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.note_block.bell"));

    private SoundEvents() {
    }
}
