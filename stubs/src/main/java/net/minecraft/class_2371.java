// Stand-in for Minecraft's NonNullList: a list of a fixed size, or a growing one, without nulls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class class_2371<E> extends ArrayList<E> {
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>();
    }

    public static <E> class_2371<E> method_10213(int size, E fill) {
        class_2371<E> list = new class_2371<>();
        // Unlike the game's fixed-size list, this one still allows add and remove.
        list.addAll(Collections.nCopies(size, Objects.requireNonNull(fill)));
        return list;
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, Objects.requireNonNull(element));
    }
}
