// Stands in for the host (Minecraft's CraftingRecipeInput).
package net.minecraft;

import java.util.List;

public record class_9694(List<class_1799> stacks) {
    public int method_59990() {
        return (int) stacks.stream().filter(s -> !s.method_7960()).count();
    }
}
