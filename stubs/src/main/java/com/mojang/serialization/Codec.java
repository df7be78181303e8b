// Stand-in for DataFixerUpper's Codec: turns a value into plain data (numbers, lists) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object data);

    /**
     * Decoding non-numeric data throws ClassCastException in this stub, whereas DataFixerUpper's
     * codecs return a DataResult error.
     */
    Codec<Integer> INT = of(value -> value, data -> ((Number) data).intValue());

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            List<Object> data = new ArrayList<>();
            for (A value : values) data.add(encode(value));
            return data;
        }, data -> {
            List<A> values = new ArrayList<>();
            for (Object element : (List<?>) data) values.add(decode(element));
            return values;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }
}
