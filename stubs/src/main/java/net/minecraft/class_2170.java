// Stands in for the host (Minecraft's CommandManager): builds the dispatcher through CommandRegistrationCallback and runs typed lines, sending failures to the source as errors.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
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
