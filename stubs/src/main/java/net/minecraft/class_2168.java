// Stands in for the host (Minecraft's ServerCommandSource): the console (no player) or a player, with a permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, class_3222 player, int level) {
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_45068(feedback.get());
    }

    public void method_45068(class_2561 message) {
        if (player != null) player.method_43502(message, false);
        else server.log(message.getString());
    }

    public void sendError(String error) {
        method_45068(class_2561.method_43470(error).method_27694(s -> s.method_10977(class_124.RED)));
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return player != null ? player.method_51469() : server.method_3847(class_1937.OVERWORLD);
    }
}
