// Stand-in of Minecraft 1.20.1 (not the game): chat text, literal or translated from the en_us.json files on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component m_237119_() { return m_237113_(""); }

    public static Component m_237113_(String text) { return new Component(text, null, new Object[0]); }

    public static Component m_237115_(String key) { return new Component(null, key, new Object[0]); }

    public static Component m_237110_(String key, Object... args) { return new Component(null, key, args); }

    /** The translation key, or null for literal text. */
    public String key() { return key; }

    /** The text a player reads: a key missing from the language file shows as the key itself. */
    public String getString() {
        if (key == null) {
            return text;
        }
        JsonElement pattern = language(key).get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // String.format takes every Java conversion and throws on a mismatch; the game parses only
        // %s-style placeholders and shows the raw pattern when parsing fails.
        return String.format(pattern.getAsString(), shown);
    }

    /** The en_us.json of the namespace that the key's second part names (message.<namespace>.…). */
    private static JsonObject language(String key) {
        String[] parts = key.split("\\.");
        // Reads only the file of one namespace, so a key defined in another namespace's file shows
        // as itself; the game merges all loaded language files.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            if (in == null) {
                return new JsonObject();
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    public static String toJson(Component component) { return toTree(component).toString(); }

    private static JsonObject toTree(Component component) {
        JsonObject json = new JsonObject();
        if (component.key == null) {
            json.addProperty("text", component.text);
            return json;
        }
        json.addProperty("translate", component.key);
        if (component.args.length > 0) {
            JsonArray with = new JsonArray();
            for (Object arg : component.args) {
                if (arg instanceof Component c) {
                    with.add(toTree(c));
                } else {
                    with.add(String.valueOf(arg));
                }
            }
            json.add("with", with);
        }
        return json;
    }

    public static Component fromJson(String json) { return fromTree(JsonParser.parseString(json)); }

    private static Component fromTree(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return m_237113_(element.getAsString());
        }
        JsonObject json = element.getAsJsonObject();
        if (json.has("translate")) {
            JsonArray with = json.has("with") ? json.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = fromTree(with.get(i));
            }
            return m_237110_(json.get("translate").getAsString(), args);
        }
        // An object with none of the known keys becomes empty text; the game throws a parse error.
        return m_237113_(json.has("text") ? json.get("text").getAsString() : "");
    }

    @Override
    public String toString() { return getString(); }
}
