// Small replacement for DataFixerUpper's Codec: converts a value to and from plain data (Map, String, Number, Boolean); decode returns null when the data doesn't fit.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object data);

    Codec<Integer> INT = of(Number.class, Number::intValue);
    Codec<Long> LONG = of(Number.class, Number::longValue);
    Codec<Double> DOUBLE = of(Number.class, Number::doubleValue);
    Codec<String> STRING = of(String.class, s -> s);
    Codec<Boolean> BOOL = of(Boolean.class, b -> b);

    private static <D, A> Codec<A> of(Class<D> type, Function<D, A> read) {
        return new Codec<>() {
            public Object encode(A value) {
                return value;
            }

            public A decode(Object data) {
                return type.isInstance(data) ? read.apply(type.cast(data)) : null;
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public Object encode(B value) {
                return self.encode(from.apply(value));
            }

            public B decode(Object data) {
                A value = self.decode(data);
                // This stub turns a RuntimeException from the mapping into null, while
                // DataFixerUpper's xmap lets it propagate.
                try {
                    return value == null ? null : to.apply(value);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }
}
