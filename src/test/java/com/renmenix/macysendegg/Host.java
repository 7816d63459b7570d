package com.renmenix.macysendegg;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in server as the server start does, and types lines at its console.
 */
public final class Host {
    public static MinecraftServer start(Path folder) throws IOException {
        return MinecraftServer.start(folder);
    }

    /** Runs a console line ("NAME: command" runs as that player) and returns what it printed. */
    public static List<String> run(MinecraftServer server, String line) {
        int before = server.console.size();
        server.handleLine(line);
        return List.copyOf(server.console.subList(before, server.console.size()));
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
