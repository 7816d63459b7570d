// Stands in for the host (Minecraft's ProfileComponent): a profile by UUID whose name comes from the server's user cache.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public record class_9296(UUID id) {
    public static final Map<UUID, String> NAMES = new HashMap<>();

    public static class_9296 method_73312(UUID id) {
        return new class_9296(id);
    }

    public Optional<String> method_73317() {
        return Optional.ofNullable(NAMES.get(id));
    }
}
