// Small replacement for brigadier's Message: text shown to the user, e.g. as a command error.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
