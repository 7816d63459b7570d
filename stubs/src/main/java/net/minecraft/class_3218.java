// Stands in for the host (Minecraft's ServerWorld): blocks, block entities, entities, scheduled block ticks, particles and sounds kept in lists, attachments.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings("unchecked")
public class class_3218 extends class_1937 {
    public record Particle(class_2394 effect, double x, double y, double z, int count) {}

    public record Sound(class_3414 sound, double x, double y, double z, class_3419 category) {}

    private final MinecraftServer server;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, Integer> blockTicks = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private final Map<String, Object> savedAttachments;
    private final class_2881 dragonFight;
    public class_2338 spawnPos = class_2338.field_10980;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Map<String, Object> savedAttachments) {
        super(key);
        this.server = server;
        this.savedAttachments = savedAttachments;
        dragonFight = key.equals(field_25181) ? new class_2881(this) : null;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_1928 method_64395() {
        return server.gameRules;
    }

    public class_2881 method_29198() {
        return dragonFight;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /**
     * Always returns true and places no block entity; Minecraft returns false when the state is
     * unchanged and creates the block entity for blocks that have one.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        if (state.method_26204() instanceof class_2346) blockTicks.put(pos, server.method_3780() + 2);
        return true;
    }

    /**
     * Ignores the heightmap type, and an empty column gives y 0 rather than the world's bottom
     * height as in Minecraft.
     */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int top = blocks.entrySet().stream().filter(e -> e.getKey().x() == pos.x() && e.getKey().z() == pos.z() && !e.getValue().method_27852(class_2246.AIR))
                .mapToInt(e -> e.getKey().y() + 1).max().orElse(0);
        return new class_2338(pos.x(), top, pos.z());
    }

    public class_2338 method_8536(int x, int y, int z, int mask) {
        // Draws from the world random; Minecraft advances its own linear seed here.
        int m = field_9229.method_43048(Integer.MAX_VALUE);
        return new class_2338(x + (m & 15), y + (m >> 16 & mask), z + (m >> 8 & 15));
    }

    public void setBlockEntity(class_2586 blockEntity) {
        class_2586 old = blockEntities.remove(blockEntity.method_11016());
        if (old != null) ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.invoker().onUnload(old, this);
        blockEntity.world = this;
        blockEntities.put(blockEntity.method_11016(), blockEntity);
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(blockEntity, this);
    }

    public void removeBlockEntity(class_2338 pos) {
        class_2586 old = blockEntities.remove(pos);
        if (old != null) ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.invoker().onUnload(old, this);
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_18023(class_1299<T> type, class_238 box, Predicate<? super T> predicate) {
        return method_8390(type.type(), box, predicate);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.removed && box.contains(e.method_73189())).map(type::cast).filter(predicate).toList();
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /**
     * Ignores the spread and speed, and returns the count of all online players; Minecraft counts
     * only the players the particles were sent to.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, x, y, z, count));
        return server.method_3760().method_14571().size();
    }

    /**
     * Records only sound, position and category; volume, pitch and the excluded player are
     * dropped.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, category));
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public <A> A getAttachedOrCreate(AttachmentType<A> type, Supplier<A> initializer) {
        return (A) attachments.computeIfAbsent(type, t -> {
            Object data = savedAttachments.get(type.identifier().toString());
            A value = data == null ? null : type.persistenceCodec().decode(data);
            return value != null ? value : initializer.get();
        });
    }

    public Map<String, Object> saveAttachments() {
        Map<String, Object> saved = new LinkedHashMap<>(savedAttachments);
        attachments.forEach((type, value) -> saved.put(type.identifier().toString(), ((AttachmentType<Object>) type).persistenceCodec().encode(value)));
        return saved;
    }

    public void method_18762(class_1297 entity) {
        entity.method_5773();
    }

    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        for (Map.Entry<class_2338, Integer> due : List.copyOf(blockTicks.entrySet())) {
            if (due.getValue() <= server.method_3780()) {
                blockTicks.remove(due.getKey());
                class_2680 state = method_8320(due.getKey());
                state.method_26204().method_9588(state, this, due.getKey(), field_9229);
            }
        }
        for (class_1297 entity : List.copyOf(entities)) if (!entity.removed) method_18762(entity);
        entities.removeIf(e -> e.removed);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
