// Stand-in for Minecraft's MutableComponent: text with appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * The formatting is ignored here, while Minecraft's MutableComponent applies it to its style.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : String.format(class_2561.translate(key), args));
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}
