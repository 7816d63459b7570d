// Stands in for the host (Minecraft's Texts).
package net.minecraft;

public final class class_2564 {
    public static class_5250 method_10885(class_2561 text) {
        return class_2561.method_43470("[").method_10852(text).method_27693("]");
    }
}
