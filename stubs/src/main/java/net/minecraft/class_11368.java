// Stands in for the host (Minecraft's ReadView): reads values from a compound through a codec.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public record class_11368(class_2487 nbt) {
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        Object data = nbt.values.get(key);
        return data == null ? Optional.empty() : Optional.ofNullable(codec.decode(data));
    }
}
