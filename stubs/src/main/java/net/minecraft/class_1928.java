// Stands in for the host (Minecraft's GameRules): a value per rule, the rule's default until set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class class_1928 {
    private final Map<class_12279<?>, Object> values = new HashMap<>();

    public <T> T method_76185(class_12279<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    public <T> void set(class_12279<T> rule, T value) {
        values.put(rule, value);
    }
}
