// Small replacement for brigadier's LiteralMessage: a Message holding a plain string.
package com.mojang.brigadier;

public record LiteralMessage(String text) implements Message {
    public String getString() {
        return text;
    }
}
