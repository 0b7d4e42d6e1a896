// Stand-in for Minecraft 1.20.1: a translatable text, shown as its key's text in the mod's
// assets/<namespace>/lang/en_us.json on the classpath, or as the key itself where there is none.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

public class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public String getString() {
        // Searches one namespace, the key's second part; the game searches all.
        String[] parts = key.split("\\.");
        String lang = "/assets/" + (parts.length > 1 ? parts[1] : "minecraft") + "/lang/en_us.json";
        try (InputStream in = Component.class.getResourceAsStream(lang)) {
            if (in != null) {
                Map<?, ?> texts = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                if (texts.get(key) instanceof String text) {
                    return text;
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return key;
    }
}
