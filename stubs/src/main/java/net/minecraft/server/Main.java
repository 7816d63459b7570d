// Stands in for the host (Minecraft's dedicated-server main): starts a server on a world folder, ticks it 20 times a second and runs standard input's lines between ticks.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start(Path.of(args.length > 0 ? args[0] : "world"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        server.log("Done! Type op NAME, NAME: COMMAND, a console command or stop.");
        while (!server.method_16043()) {
            long next = System.currentTimeMillis() + 50;
            server.tick();
            for (String line; !server.method_16043() && (line = lines.poll()) != null; ) server.handleLine(line);
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
