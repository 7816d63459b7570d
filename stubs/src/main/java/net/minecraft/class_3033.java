// Stands in for the host (Minecraft's EndPortalFeature): the portal sits at the origin.
package net.minecraft;

public final class class_3033 {
    public static class_2338 method_51862(class_2338 pos) {
        return pos;
    }
}
