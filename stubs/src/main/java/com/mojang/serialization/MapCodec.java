// Small replacement for DataFixerUpper's MapCodec: one named field of a record, with an optional default for when it is missing or undecodable.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean hasDefault;
    private final A fallback;

    MapCodec(String name, Codec<A> codec, boolean hasDefault, A fallback) {
        this.name = name;
        this.codec = codec;
        this.hasDefault = hasDefault;
        this.fallback = fallback;
    }

    public MapCodec<A> orElse(A value) {
        return new MapCodec<>(name, codec, true, value);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(name, codec, hasDefault, fallback, getter);
    }
}
