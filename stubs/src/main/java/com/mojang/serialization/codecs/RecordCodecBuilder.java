// Small replacement for DataFixerUpper's RecordCodecBuilder: one field of a record (name, codec, default, getter); create() builds a Codec storing the record as a Map of its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final String name;
    private final Codec<F> codec;
    private final boolean hasDefault;
    private final F fallback;
    private final Function<O, F> getter;

    public RecordCodecBuilder(String name, Codec<F> codec, boolean hasDefault, F fallback, Function<O, F> getter) {
        this.name = name;
        this.codec = codec;
        this.hasDefault = hasDefault;
        this.fallback = fallback;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * This stub has only two-field and seven-field groups, while DataFixerUpper's Instance
         * groups from one to sixteen fields.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6,
                RecordCodecBuilder<O, T7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }
    }

    public static final class P2<O, T1, T2> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P2(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return codec(fields, v -> function.apply((T1) v[0], (T2) v[1]));
        }
    }

    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P7(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public Codec<O> apply(Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, O> function) {
            return codec(fields, v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]));
        }
    }

    private static <O> Codec<O> codec(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> make) {
        return new Codec<>() {
            public Object encode(O value) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    map.put(field.name, field.write(value));
                }
                return map;
            }

            public O decode(Object data) {
                if (!(data instanceof Map<?, ?> map)) {
                    return null;
                }
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    RecordCodecBuilder<O, ?> field = fields.get(i);
                    Object raw = map.get(field.name);
                    values[i] = raw == null ? null : field.codec.decode(raw);
                    if (values[i] == null) {
                        if (!field.hasDefault) {
                            return null;
                        }
                        values[i] = field.fallback;
                    }
                }
                return make.apply(values);
            }
        };
    }

    private Object write(O value) {
        return codec.encode(Objects.requireNonNull(getter.apply(value), name));
    }
}
