// Stand-in for Minecraft's SoundManager: playing a sound prints it as the player would hear it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    /** play: prints {@code [sound] id "Subtitle"} like the sounds of the level. */
    public void m_120367_(SoundInstance sound) {
        SoundEvent.hear(sound instanceof SimpleSoundInstance simple ? simple.sound() : SoundEvent.m_262824_(sound.m_7904_()));
    }
}
