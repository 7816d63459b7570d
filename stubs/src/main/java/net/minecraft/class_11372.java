// Stands in for the host (Minecraft's WriteView): writes values into a compound through a codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_11372(class_2487 nbt) {
    public <T> void method_71468(String key, Codec<T> codec, T value) {
        nbt.values.put(key, codec.encode(value));
    }
}
