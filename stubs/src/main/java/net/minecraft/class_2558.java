// Stands in for the host (Minecraft's ClickEvent): open a URL or suggest a command.
package net.minecraft;

import java.net.URI;

public interface class_2558 {
    record class_10608(URI uri) implements class_2558 {}

    record class_10610(String command) implements class_2558 {}
}
