// Stands in for the host (Minecraft's Style).
package net.minecraft;

public record class_2583(class_124 color, Boolean bold, Boolean italic, Boolean underlined, class_2558 clickEvent, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_30938(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, clickEvent, hoverEvent);
    }
}
