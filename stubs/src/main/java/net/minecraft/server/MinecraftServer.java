// Stands in for the host (Minecraft's dedicated server): worlds, players, game rules, commands and ticks, saved as JSON in its world folder; a player's inventory is kept in memory between leaving and joining.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.loader.impl.Agent;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1661;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_9296;

@SuppressWarnings("unchecked")
public class MinecraftServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private final Map<String, Object> saved;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();
    public final class_1928 gameRules = new class_1928();
    public final Set<String> ops = new HashSet<>();
    private final Map<UUID, class_1661> inventories = new HashMap<>();
    public final List<String> console = new ArrayList<>();
    private final class_2170 commands;
    private int ticks;
    private boolean stopping;

    private MinecraftServer(Path folder) throws IOException {
        // Everything the server keeps goes into one world.json written with Gson, unlike
        // Minecraft, which saves worlds and players as NBT files.
        file = Files.createDirectories(folder).resolve("world.json");
        saved = Files.exists(file) ? GSON.fromJson(Files.readString(file), new TypeToken<Map<String, Object>>() {}.getType()) : new LinkedHashMap<>();
        saved.putIfAbsent("players", new LinkedHashMap<>());
        saved.putIfAbsent("worlds", new LinkedHashMap<>());
        for (class_5321<class_1937> key : List.of(class_1937.OVERWORLD, class_1937.NETHER, class_1937.field_25181)) {
            Object attachments = section("worlds").getOrDefault(key.method_29177().toString(), new LinkedHashMap<>());
            worlds.put(key, new class_3218(this, key, (Map<String, Object>) attachments));
        }
        gameRules.load((Map<String, String>) saved.getOrDefault("rules", Map.of()));
        worlds.get(class_1937.field_25181).method_29198().previouslyKilled = Boolean.TRUE.equals(saved.get("dragonKilled"));
        commands = new class_2170();
    }

    public static MinecraftServer start(Path folder) throws IOException {
        Agent.startGame();
        class_1802.build();
        MinecraftServer server = new MinecraftServer(folder);
        server.worlds.values().forEach(w -> ServerWorldEvents.LOAD.invoker().onWorldLoad(server, w));
        return server;
    }

    private Map<String, Object> section(String name) {
        return (Map<String, Object>) saved.get(name);
    }

    public boolean method_3724() {
        return false;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_74944() {
        return worlds.get(class_1937.OVERWORLD);
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public boolean method_16043() {
        return stopping;
    }

    public void tick() {
        ticks++;
        worlds.values().forEach(class_3218::tick);
    }

    public class_3222 player(String name) {
        return playerManager.players.stream().filter(p -> p.method_74861().equals(name)).findFirst().orElse(null);
    }

    public class_3222 connect(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(this, method_74944(), new GameProfile(id, name));
        class_9296.NAMES.put(id, name);
        Object data = section("players").get(id.toString());
        if (data != null) {
            class_2487 nbt = new class_2487();
            nbt.values.putAll((Map<String, Object>) data);
            player.method_5749(new class_11368(nbt));
        }
        // An inventory held in this in-memory map replaces the one the player was built with. The
        // map is never written to world.json, so it lasts only until the process ends, unlike
        // Minecraft, which saves the inventory with the player.
        player.inventory = inventories.getOrDefault(id, player.inventory);
        playerManager.players.add(player);
        method_74944().method_8649(player);
        log(name + " joined the game");
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayerEvents.LEAVE.invoker().onLeave(player);
        class_2487 nbt = new class_2487();
        player.method_5652(new class_11372(nbt));
        section("players").put(player.uuid.toString(), nbt.values);
        inventories.put(player.uuid, player.inventory);
        playerManager.players.remove(player);
        player.world.entities.remove(player);
        log(player.method_74861() + " left the game");
    }

    public void changeWorld(class_3222 player, class_5321<class_1937> key) {
        class_3218 origin = player.method_51469(), destination = method_3847(key);
        origin.entities.remove(player);
        destination.method_8649(player);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
    }

    public void handleLine(String line) {
        line = line.strip();
        int colon = line.indexOf(": ");
        if (line.equals("stop")) {
            stop();
        } else if (line.startsWith("op ")) {
            ops.add(line.substring(3).strip());
        } else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
            String name = line.substring(0, colon);
            class_3222 player = player(name) != null ? player(name) : connect(name);
            commands.execute(new class_2168(this, player, ops.contains(name) ? 4 : 0), line.substring(colon + 2));
        } else if (!line.isEmpty()) {
            commands.execute(new class_2168(this, null, 4), line);
        }
    }

    public void stop() {
        if (stopping) return;
        stopping = true;
        List.copyOf(playerManager.players).forEach(this::disconnect);
        saved.put("rules", gameRules.save());
        saved.put("dragonKilled", worlds.get(class_1937.field_25181).method_29198().method_12536());
        worlds.forEach((key, world) -> section("worlds").put(key.method_29177().toString(), world.saveAttachments()));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(saved));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public void log(String line) {
        console.add(line);
        System.out.println(line);
    }
}
