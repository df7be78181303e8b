// Stand-in for Minecraft's Entity: type and level, and its own save data.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 level;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return level;
    }

    protected void method_5652(class_11372 output) {
    }

    protected void method_5749(class_11368 input) {
    }

    /**
     * Writes only the subclass data; the game also saves position and UUID.
     */
    public void saveWithoutId(class_11372 output) {
        method_5652(output);
    }

    public void load(class_11368 input) {
        method_5749(input);
    }
}
