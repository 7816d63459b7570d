// Stands in for the host (Minecraft's SkeletonEntity): a hostile mob.
package net.minecraft;

public class class_1547 extends class_1308 implements class_1569 {
    public class_1547(class_3218 world) {
        super("Skeleton", world);
    }
}
