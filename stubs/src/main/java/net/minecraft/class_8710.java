// Stand-in for Minecraft's CustomPacketPayload: a mod's packet, its type id and codec helper.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    static <B extends ByteBuf, T extends class_8710> class_9139<B, T> method_56484(class_9143<B, T> encoder, class_9141<B, T> decoder) {
        return new class_9139<>() {
            public T decode(B buf) {
                return decoder.decode(buf);
            }

            public void encode(B buf, T value) {
                encoder.encode(value, buf);
            }
        };
    }

    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
