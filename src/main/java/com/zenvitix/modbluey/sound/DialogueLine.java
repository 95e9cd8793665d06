/*
 * Describes one dialogue clip as an immutable record. Its data is validated when the record is
 * built, and its id, sound event and subtitle component are derived on each call from the sound
 * holder and the translation key.
 */
package com.zenvitix.modbluey.sound;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public record DialogueLine(RegistryObject<SoundEvent> sound, DialogueLine.Speaker speaker, int durationTicks,
        String animation, String subtitleKey, String fallbackSubtitle, boolean optional) {
    /**
     * Null fields throw NullPointerException naming the field. A zero or negative duration, or
     * blank text, throws IllegalArgumentException. The null checks come first so that isBlank is
     * never called on null.
     */
    public DialogueLine {
        Objects.requireNonNull(sound, "sound");
        Objects.requireNonNull(speaker, "speaker");
        Objects.requireNonNull(animation, "animation");
        Objects.requireNonNull(subtitleKey, "subtitleKey");
        Objects.requireNonNull(fallbackSubtitle, "fallbackSubtitle");
        if (durationTicks <= 0) {
            throw new IllegalArgumentException("durationTicks must be positive");
        }
        if (animation.isBlank() || subtitleKey.isBlank() || fallbackSubtitle.isBlank()) {
            throw new IllegalArgumentException("Dialogue text metadata must not be blank");
        }
    }

    /**
     * The sound's registry name doubles as the line's identity, and DialogueCatalog requires it to
     * be unique.
     */
    public ResourceLocation id() {
        return sound.getId();
    }

    /**
     * Resolves the SoundEvent at call time, so this throws if the sound has not been registered
     * yet.
     */
    public SoundEvent soundEvent() {
        return sound.get();
    }

    /**
     * The component is built from subtitleKey alone; fallbackSubtitle does not take part in it.
     */
    public Component subtitle() {
        return Component.m_237115_(subtitleKey);
    }

    public enum Speaker {
        BINGO,
        BLUEY,
        MUFFIN,
        BANDIT,
        BLUEY_MALDITA;

        /**
         * Locale.ROOT keeps the result independent of the default locale, so BLUEY_MALDITA always
         * becomes bluey_maldita even under locales with special casing rules such as Turkish.
         */
        public String serializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
