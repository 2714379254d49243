// Stand-in for Minecraft's Registry of a data-driven kind: an entry exists when a data pack on the classpath
// holds data/<namespace>/<kind>/<name>.json, read the first time it is asked for.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_5321<T>, class_6880<T>> entries = new HashMap<>();

    class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public class_6880<T> method_46747(class_5321<T> entry) {
        return entries.computeIfAbsent(entry, id -> {
            String file = "data/" + id.value().namespace() + "/" + key.value().path() + "/" + id.value().path() + ".json";
            InputStream in = ClassLoader.getSystemResourceAsStream(file);
            if (in == null) throw new IllegalStateException("Missing key in " + key.value() + ": " + id.value());
            return new class_6880<>(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        });
    }
}
