// Stands in for the host (Minecraft's SpecialCraftingRecipe).
package net.minecraft;

public abstract class class_1852 {
    /**
     * The category is dropped; the host keeps it as the recipe's crafting category.
     */
    public class_1852(class_7710 category) {}

    public abstract class_1865<? extends class_1852> method_8119();

    public abstract class_1799 method_8116(class_9694 input, class_7225.class_7874 registries);

    public abstract boolean method_8115(class_9694 input, class_1937 world);
}
