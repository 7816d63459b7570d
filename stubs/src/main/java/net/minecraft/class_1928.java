// Stands in for the host (Minecraft's GameRules): a value per rule, the rule's default until set, saved with the world as text.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class class_1928 {
    public final Map<class_12279<?>, Object> values = new HashMap<>();

    public <T> T method_76185(class_12279<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    public <T> void set(class_12279<T> rule, T value) {
        values.put(rule, value);
    }

    /** The value that text gives for the rule's type (a whole number or true/false), or null when it gives none. */
    public static Object parse(class_12279<?> rule, String text) {
        if (rule.defaultValue() instanceof Boolean) return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : null;
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Map<String, String> save() {
        Map<String, String> saved = new HashMap<>();
        values.forEach((rule, value) -> saved.put(rule.id().toString(), value.toString()));
        return saved;
    }

    public void load(Map<String, String> saved) {
        saved.forEach((id, text) -> {
            class_12279<?> rule = class_12279.REGISTRY.get(class_2960.parse(id));
            if (rule != null) values.put(rule, parse(rule, text));
        });
    }
}
