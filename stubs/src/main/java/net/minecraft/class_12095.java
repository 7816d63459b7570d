// Stands in for the host (Minecraft's permission requirement of a command node).
package net.minecraft;

import java.util.function.Predicate;

public record class_12095(class_12090 permission) implements Predicate<class_2168> {
    @Override
    public boolean test(class_2168 source) {
        return source.level() >= permission.level();
    }
}
