// Stands in for the host (Minecraft's Blocks): air, a chest and the dragon egg.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(new class_4970.class_2251(false));
    public static final class_2248 CHEST = new class_2248(new class_4970.class_2251(true));
    public static final class_2248 field_10081 = new class_2328(new class_4970.class_2251(false));
}
