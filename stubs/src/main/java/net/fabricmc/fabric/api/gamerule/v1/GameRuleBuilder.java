// Stands in for the host (Fabric API's GameRuleBuilder): builds a rule with its default and category and registers it.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_12279;
import net.minecraft.class_2960;
import net.minecraft.class_5198;

public final class GameRuleBuilder<T> {
    private final T defaultValue;
    private class_5198 category = class_5198.MISC;

    private GameRuleBuilder(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    public GameRuleBuilder<T> category(class_5198 category) {
        this.category = category;
        return this;
    }

    public class_12279<T> buildAndRegister(class_2960 id) {
        class_12279<T> rule = new class_12279<>(id, category, defaultValue);
        // A repeated id silently replaces the earlier rule here, where Minecraft's registries
        // reject a duplicate key.
        class_12279.REGISTRY.put(id, rule);
        return rule;
    }
}
