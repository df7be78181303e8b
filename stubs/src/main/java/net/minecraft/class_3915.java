// Stand-in for Minecraft's DataSlot: one int that a menu syncs to the client.
package net.minecraft;

public abstract class class_3915 {
    public abstract int method_17407();

    public abstract void method_17404(int value);

    public static class_3915 method_17403() {
        return forContainer(new class_3919(1), 0);
    }

    public static class_3915 forContainer(class_3913 data, int index) {
        return new class_3915() {
            public int method_17407() {
                return data.method_17390(index);
            }

            public void method_17404(int value) {
                data.method_17391(index, value);
            }
        };
    }
}
