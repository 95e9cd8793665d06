// Stand-in for Minecraft's SoundType: the sounds of a block's material (its step sound is what walking on it plays).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType SAND = new SoundType("sand");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType WOOL = new SoundType("wool");
    public static final SoundType SNOW = new SoundType("snow");
    private final SoundEvent stepSound;

    public SoundType(String material) {
        this.stepSound = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".step"));
    }

    /** getStepSound */
    public SoundEvent m_56776_() {
        return stepSound;
    }
}
