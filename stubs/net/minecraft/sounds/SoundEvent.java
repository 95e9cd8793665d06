// Stand-in for Minecraft's SoundEvent: a sound id, with its subtitle read from assets/<namespace>/sounds.json.
package net.minecraft.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    /** Subtitle keys by sound id, per namespace once it was read. */
    private static final Map<String, Map<String, String>> SUBTITLES = new HashMap<>();
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    /** getLocation */
    public ResourceLocation m_11660_() {
        return location;
    }

    /** The translated subtitle that sounds.json gives this sound, or null when it has none. */
    public String subtitle() {
        String key = subtitleKeys(location.m_135827_()).get(location.m_135815_());
        return key == null ? null : Language.get(key);
    }

    /** How the player hears it: the id, then the subtitle in quotes when there is one. */
    public String describe() {
        String subtitle = subtitle();
        return subtitle == null ? location.toString() : location + " \"" + subtitle + "\"";
    }

    /** Host: prints what the player hears of the sound: `[sound] id "Subtitle"` (the subtitle only when it has one). */
    public static void hear(SoundEvent sound) {
        System.out.println("[sound] " + sound.describe());
    }

    private static synchronized Map<String, String> subtitleKeys(String namespace) {
        return SUBTITLES.computeIfAbsent(namespace, SoundEvent::readSubtitles);
    }

    private static Map<String, String> readSubtitles(String namespace) {
        Map<String, String> out = new HashMap<>();
        try {
            var urls = SoundEvent.class.getClassLoader().getResources("assets/" + namespace + "/sounds.json");
            for (URL url : Collections.list(urls)) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        JsonObject sound = entry.getValue().getAsJsonObject();
                        if (sound.has("subtitle")) {
                            out.put(entry.getKey(), sound.get("subtitle").getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
