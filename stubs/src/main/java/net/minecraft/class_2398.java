// Stands in for the host (Minecraft's ParticleTypes): the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_47494 = new class_2400("gust");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("item");
}
