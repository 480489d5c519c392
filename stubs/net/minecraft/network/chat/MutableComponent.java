// Stand-in for the game's MutableComponent: literal text, or a key with %s arguments read from the lang file.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGS = new ConcurrentHashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (text != null) return text;
        // Looks only in the lang file of the key's part before its first dot, so gui.x is looked
        // up under assets/gui; the game looks in every loaded language file.
        JsonElement format = lang(key.substring(0, Math.max(0, key.indexOf('.')))).get(key);
        if (format == null) return key;
        return String.format(format.getAsString(), Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    /** The namespace's assets/<namespace>/lang/en_us.json on the class path, or nothing. */
    private static JsonObject lang(String namespace) {
        return LANGS.computeIfAbsent(namespace, ns -> {
            InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
            if (in == null) return new JsonObject();
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
