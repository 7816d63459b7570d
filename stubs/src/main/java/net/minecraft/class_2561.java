// Stands in for the host (Minecraft's Text): literal or translatable, with siblings and a style.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, List.of());
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, List.of(args));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, List.of());
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_2561 method_54154(class_2960 id) {
        return method_43470(id.toString());
    }

    class_2583 getStyle();

    List<class_2561> getSiblings();
}
