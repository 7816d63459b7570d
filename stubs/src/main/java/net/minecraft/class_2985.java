// Stands in for the host (Minecraft's PlayerAdvancementTracker): the criteria granted, by advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    public final Map<class_2960, Set<String>> granted = new HashMap<>();

    public boolean method_12878(class_8779 advancement, String criterion) {
        return advancement.criteria().contains(criterion) && granted.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
    }
}
