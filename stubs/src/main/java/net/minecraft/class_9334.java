// Stands in for the host (Minecraft's DataComponentTypes): the components the mod reads and writes, and the bundle's contents.
package net.minecraft;

import java.util.List;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    public static final class_9331<class_1814> field_50073 = new class_9331<>("rarity");
    public static final class_9331<class_9291> field_49614 = new class_9331<>("lodestone_tracker");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
    public static final class_9331<class_6880<class_3414>> field_56399 = new class_9331<>("break_sound");
    public static final class_9331<List<class_1799>> BUNDLE_CONTENTS = new class_9331<>("bundle_contents");
}
