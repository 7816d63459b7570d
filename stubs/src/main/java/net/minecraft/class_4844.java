// Stands in for the host (Minecraft's Uuids).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.UUID;

public final class class_4844 {
    public static final Codec<UUID> field_40825 = Codec.STRING.xmap(UUID::fromString, UUID::toString);
}
