// Stand-in for Minecraft's DataComponentType: a kind of item data, with its save codec and network codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;
    private final class_9139<? super class_2540, T> streamCodec;

    private class_9331(Codec<T> codec, class_9139<? super class_2540, T> streamCodec) {
        this.codec = codec;
        this.streamCodec = streamCodec;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    public static final class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_2540, T> streamCodec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_2540, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /** The game caches encoded values; the stand-in encodes each time, which gives the same bytes. */
        public class_9332<T> method_59871() {
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(codec, streamCodec);
        }
    }
}
