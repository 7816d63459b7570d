package com.renmenix.macysendegg;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in server as the server start does, and types lines at its console.
 */
public final class Host {
    private static MinecraftServer last;

    /** Stops the previous test's server if it was left running, so the mod's per-server state starts fresh. */
    public static MinecraftServer start(Path folder) throws IOException {
        if (last != null) {
            last.stop();
        }
        return last = MinecraftServer.start(folder);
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
