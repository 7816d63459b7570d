// Stands in for the host (Minecraft's MutableText): getString() gives the literal text, or the key and its arguments, then the siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<Object> args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, List<Object> args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        return method_10862(styler.apply(style));
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    @Override
    public List<class_2561> getSiblings() {
        return siblings;
    }

    @Override
    public String getString() {
        // An untranslated key prints with its argument list, as in key[3, x]; Minecraft puts the
        // arguments into the translated pattern.
        StringBuilder text = new StringBuilder(literal != null ? literal : args.isEmpty() ? key : key + args);
        siblings.forEach(s -> text.append(s.getString()));
        return text.toString();
    }
}
