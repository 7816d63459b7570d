// Stands in for the host (Minecraft's CommandManager): the host's /gamerule, then the dispatcher built through CommandRegistrationCallback; runs typed lines, sending failures to the source as errors.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    public static final class_12090 field_31839 = new class_12090(2);
    public static final class_12090 field_31841 = new class_12090(4);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public enum class_5364 { DEDICATED }

    public class_2170() {
        LiteralArgumentBuilder<class_2168> gamerule = method_9247("gamerule").requires(method_71774(field_31839));
        class_12279.REGISTRY.forEach((id, rule) -> gamerule.then(method_9247(id.toString())
                .executes(c -> reply(c.getSource(), id + " is currently set to: " + c.getSource().server().gameRules.method_76185(rule)))
                .then(method_9244("value", reader -> {
                    String text = reader.getRemaining().split(" ")[0];
                    Object value = class_1928.parse(rule, text);
                    if (value == null) throw new CommandSyntaxException(new LiteralMessage("Invalid value for " + id + ": '" + text + "'"));
                    reader.setCursor(reader.getCursor() + text.length());
                    return value;
                }).executes(c -> {
                    c.getSource().server().gameRules.values.put(rule, c.getArgument("value", Object.class));
                    return reply(c.getSource(), id + " is now set to: " + c.getArgument("value", Object.class));
                }))));
        dispatcher.register(gamerule);
        // Listeners get null where the host passes a command registry access, and always the
        // dedicated environment rather than the one the server runs in.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_5364.DEDICATED);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static class_12095 method_71774(class_12090 permission) {
        return new class_12095(permission);
    }

    private static int reply(class_2168 source, String text) {
        source.method_9226(() -> class_2561.method_43470("Gamerule " + text), true);
        return 1;
    }

    public int execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.sendError(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendError("An unexpected error occurred trying to execute that command");
        }
        return 0;
    }
}
