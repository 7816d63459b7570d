// Small replacement for brigadier's CommandSyntaxException: a command failure whose getMessage() is its Message's string.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message.getString();
    }
}
