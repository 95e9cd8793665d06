// Stand-in for Minecraft's Language: the en_us translations of every assets/<namespace>/lang on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Language {
    /** The namespaces whose translations are read: the game's and each loaded mod's. */
    private static final List<String> NAMESPACES = new ArrayList<>(List.of("minecraft"));
    private static Map<String, String> translations;

    private Language() {
    }

    /** The loader adds each mod's id, so that its assets/<id>/lang is read. */
    public static synchronized void addNamespace(String namespace) {
        NAMESPACES.add(namespace);
        translations = null;
    }

    /** The translation of the key, or the key itself when none is known. */
    public static synchronized String get(String key) {
        if (translations == null) {
            translations = load();
        }
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        for (String namespace : NAMESPACES) {
            try {
                var urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                for (URL url : java.util.Collections.list(urls)) {
                    try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(entry -> out.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
