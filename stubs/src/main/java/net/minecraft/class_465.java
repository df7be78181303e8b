// Stand-in for Minecraft's AbstractContainerScreen: a menu's slots on screen, clicks sent to the server, slot state packets.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    public class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    public T method_17577() {
        return field_2797;
    }

    protected void method_25426() {
        field_2776 = (field_22789 - imageWidth) / 2;
        field_2800 = (field_22790 - imageHeight) / 2;
    }

    /** The screen position of a slot's top left corner, where the mouse points at it. */
    public int[] slotPosition(class_1735 slot) {
        return new int[]{field_2776 + slot.field_7873, field_2800 + slot.field_7872};
    }

    public class_1735 method_64240(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            double dx = x - field_2776 - slot.field_7873;
            double dy = y - field_2800 - slot.field_7872;
            // Inactive slots count too; the game skips them.
            if (dx >= -1 && dx < 17 && dy >= -1 && dy < 17) return slot;
        }
        return null;
    }

    /** A click on a slot: the server's menu handles it, then syncs the client's. */
    public void method_2383(class_1735 slot, int slotId, int button, class_1713 clickType) {
        if (slot != null) slotId = slot.field_7874;
        field_22787.handleInventoryMouseClick(field_2797.field_7763, slotId, button, clickType);
    }

    protected void method_2385(class_332 graphics, class_1735 slot, int mouseX, int mouseY) {
        if (slot.method_7681()) {
            graphics.drawn.add("item " + slot.field_7874);
        }
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        field_2787 = method_64240(mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(graphics, slot, mouseX, mouseY);
        }
    }

    /** The stand-in has no item drag-splitting, so a drag does nothing of its own. */
    public boolean method_25403(class_11909 event, double dragX, double dragY) {
        return false;
    }

    /** The stand-in has no item drag-splitting, so a release does nothing of its own. */
    public boolean method_25406(class_11909 event) {
        return false;
    }

    protected void method_54590(int slot, int containerId, boolean newState) {
        field_22787.sendToServer(new class_8875(slot, containerId, newState));
    }
}
