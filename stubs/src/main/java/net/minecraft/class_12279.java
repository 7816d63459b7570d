// Stands in for the host (Minecraft's GameRule); REGISTRY is the game-rule registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_12279<T>(class_2960 id, class_5198 category, T defaultValue) {
    public static final Map<class_2960, class_12279<?>> REGISTRY = new LinkedHashMap<>();
}
