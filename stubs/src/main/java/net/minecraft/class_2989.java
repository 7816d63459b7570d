// Stands in for the host (Minecraft's ServerAdvancementLoader): reads data/<namespace>/advancement/<path>.json from the class path.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_2989 {
    /**
     * Parses the file again on every lookup; Minecraft's loader reads advancements once, at
     * data-pack reload.
     */
    public class_8779 method_12896(class_2960 id) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("data/" + id.namespace() + "/advancement/" + id.path() + ".json")) {
            return in == null ? null : new class_8779(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
