// Stands in for the host (Minecraft's RecipeSerializer).
package net.minecraft;

public interface class_1865<T> {}
