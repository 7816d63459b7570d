// Stands in for the host (Minecraft's EntityAttributeInstance): a base value and modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    public final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    public double base;

    public class_1324(class_6880<class_1320> attribute) {
        base = attribute.comp_349().fallback();
    }

    public double method_6194() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) value += m.value();
        double total = value;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) total += value * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) total *= 1 + m.value();
        // The total is returned unclamped, unlike the host, which clamps it to the attribute's
        // range.
        return total;
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public void method_6202(class_1322 modifier) {
        method_6200(modifier.comp_2447());
    }

    public void method_6203() {
        modifiers.clear();
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
}
