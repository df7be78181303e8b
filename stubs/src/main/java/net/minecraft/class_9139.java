// Stand-in for Minecraft's StreamCodec: writes a value to a byte buffer and reads it back.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> codec = this;
        return new class_9139<>() {
            public O decode(B buf) {
                return to.apply(codec.decode(buf));
            }

            public void encode(B buf, O value) {
                codec.encode(buf, from.apply(value));
            }
        };
    }
}
