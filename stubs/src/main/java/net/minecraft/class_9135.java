// Stand-in for Minecraft's ByteBufCodecs: the var-int codec and the collection codec.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.Collection;
import java.util.function.IntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
        public Integer decode(ByteBuf buf) {
            return class_2540.readVarInt(buf);
        }

        public void encode(ByteBuf buf, Integer value) {
            class_2540.writeVarInt(buf, value);
        }
    };

    static <B extends ByteBuf, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> element) {
        return new class_9139<>() {
            public C decode(B buf) {
                int size = class_2540.readVarInt(buf);
                // The decoded count goes to the factory unchanged in this stub, whereas the game
                // caps that capacity hint at 65536.
                C values = factory.apply(size);
                for (int i = 0; i < size; i++) values.add(element.decode(buf));
                return values;
            }

            public void encode(B buf, C values) {
                class_2540.writeVarInt(buf, values.size());
                for (V value : values) element.encode(buf, value);
            }
        };
    }
}
