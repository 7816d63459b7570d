// Stands in for the host (Minecraft's EntityArgumentType): a player name, @a, @p, @s or @e, resolved against the server when the command runs.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public final class class_2186 implements ArgumentType<String> {
    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9305() {
        return new class_2186(true);
    }

    public static class_2186 method_9308() {
        return new class_2186(false);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Only one plain token is read, so @r, @n, UUIDs and bracketed selector arguments, which
        // the host accepts, are treated as player names here.
        String text = reader.getRemaining().split(" ", 2)[0];
        reader.setCursor(reader.getCursor() + text.length());
        if (text.isEmpty()) throw error("Invalid name or UUID");
        if (text.equals("@e")) throw error("Only players may be affected by this command, but the provided selector includes entities");
        if (single && text.equals("@a")) throw error("Only one player is allowed, but the provided selector allows more than one");
        return text;
    }

    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> found = select(context, name);
        if (found.isEmpty()) throw error("No entity was found");
        return found;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> found = select(context, name);
        if (found.isEmpty()) throw error("No player was found");
        return found;
    }

    private static List<class_3222> select(CommandContext<class_2168> context, String name) {
        class_2168 source = context.getSource();
        List<class_3222> players = new ArrayList<>(source.server().method_3760().method_14571());
        class_243 origin = source.player() != null ? source.player().method_73189() : class_243.method_24954(source.method_9225().spawnPos);
        return switch (context.getArgument(name, String.class)) {
            case "@a" -> players;
            case "@s" -> Stream.ofNullable(source.player()).toList();
            case "@p" -> players.stream().min(Comparator.comparingDouble(p -> distance(p.method_73189(), origin))).stream().toList();
            // Names must match exactly, including case, while the host's player lookup ignores
            // case.
            case String playerName -> players.stream().filter(p -> p.method_74861().equals(playerName)).toList();
        };
    }

    private static double distance(class_243 a, class_243 b) {
        return Math.pow(a.field_1352 - b.field_1352, 2) + Math.pow(a.field_1351 - b.field_1351, 2) + Math.pow(a.field_1350 - b.field_1350, 2);
    }

    private static CommandSyntaxException error(String message) {
        return new CommandSyntaxException(new LiteralMessage(message));
    }
}
