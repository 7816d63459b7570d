// Stands in for the host (Fabric API's AttachmentRegistry).
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    record Type<A>(class_2960 identifier, Codec<A> persistenceCodec) implements AttachmentType<A> {}

    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) {
        // Nothing is registered here, unlike Fabric API.
        return new Type<>(id, codec);
    }
}
