// Small replacement for brigadier's StringReader: a string with a cursor, read piece by piece by the dispatcher and argument types.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    public double readDouble() throws CommandSyntaxException {
        return readNumber("double", Double::parseDouble);
    }

    private String readWhile(String allowed) {
        int start = cursor;
        while (canRead() && allowed.indexOf(peek()) >= 0) {
            skip();
        }
        return string.substring(start, cursor);
    }

    private <N> N readNumber(String kind, Function<String, N> parse) throws CommandSyntaxException {
        int start = cursor;
        String number = readWhile("0123456789.-");
        if (number.isEmpty()) {
            // Errors here carry only this text, while Brigadier's reader exceptions also record
            // the input and cursor position.
            throw new CommandSyntaxException(new LiteralMessage("Expected " + kind));
        }
        try {
            return parse.apply(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException(new LiteralMessage("Invalid " + kind + " '" + number + "'"));
        }
    }
}
