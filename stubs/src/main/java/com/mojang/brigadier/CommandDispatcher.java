// Small replacement for brigadier's CommandDispatcher: holds the registered command trees; execute parses a line (no leading '/') word by word and runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private static final String INCORRECT = "Incorrect argument for command";

    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    /**
     * This stub returns nothing here, while Brigadier's register returns the built literal node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (true) {
            int start = reader.getCursor();
            int end = input.indexOf(' ', start);
            String word = input.substring(start, end < 0 ? input.length() : end);
            CommandNode<S> next = node.children.get(word);
            CommandSyntaxException error = null;
            if (next != null && next.type == null && next.requirement.test(source)) {
                reader.setCursor(start + word.length());
            } else {
                next = null;
                for (CommandNode<S> child : node.children.values()) {
                    if (child.type == null || !child.requirement.test(source)) {
                        continue;
                    }
                    try {
                        Object value = child.type.parse(reader);
                        if (!reader.canRead() || reader.peek() == ' ') {
                            arguments.put(child.name, value);
                            next = child;
                            break;
                        }
                    } catch (CommandSyntaxException e) {
                        error = error == null ? e : error;
                    }
                    reader.setCursor(start);
                }
            }
            if (next == null) {
                throw node == root ? fail(UNKNOWN) : error != null ? error : fail(INCORRECT);
            }
            node = next;
            if (!reader.canRead()) {
                break;
            }
            reader.skip();
        }
        if (node.command == null) {
            throw fail(UNKNOWN);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException fail(String message) {
        return new CommandSyntaxException(new LiteralMessage(message));
    }
}
