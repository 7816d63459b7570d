// Stands in for the host (Minecraft's DamageSource): the attacking entity, if any.
package net.minecraft;

public record class_1282(class_1297 method_5529) {}
