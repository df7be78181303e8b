// Stand-in for Minecraft's Component: chat text, literal or translated through the mods' en_us lang files.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** The translation of a key from assets/<mod id>/lang/en_us.json, or the key itself where none has it. */
    static String translate(String key) {
        return Language.ENTRIES.getOrDefault(key, key);
    }

    final class Language {
        static final Map<String, String> ENTRIES = new HashMap<>();

        static {
            // Only the en_us file of each mod the loader lists is read, unlike Minecraft, whose
            // language also holds the game's own translations and follows the selected language.
            for (JsonObject mod : FabricLoader.modJsons()) {
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> ENTRIES.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException ex) {
                    throw new IllegalStateException("Cannot read the lang file of " + mod.get("id"), ex);
                }
            }
        }
    }
}
