// Stands in for the host (Minecraft's SoundEvents): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14879 = new class_3414("entity.enderman.teleport");
    public static final class_6880.class_6883<class_3414> field_15075 = new class_6880.class_6883<>(new class_3414("entity.item.break"));
    public static final class_6880.class_6883<class_3414> field_49044 = new class_6880.class_6883<>(new class_3414("entity.wind_charge.wind_burst"));
}
