// Small replacement for brigadier's IntegerArgumentType: an int argument within [min, max].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        // Out of range, this stub leaves the cursor after the number, while Brigadier's parse
        // moves it back to where the number began.
        return inRange("Integer", reader.readInt(), min, max);
    }

    static <N extends Number> N inRange(String kind, N value, N min, N max) throws CommandSyntaxException {
        if (value.doubleValue() < min.doubleValue() || value.doubleValue() > max.doubleValue()) {
            String bound = value.doubleValue() < min.doubleValue() ? "less than " + min : "more than " + max;
            throw new CommandSyntaxException(new LiteralMessage(kind + " must not be " + bound + ", found " + value));
        }
        return value;
    }
}
