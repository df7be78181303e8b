// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, clicks, item moves, comparator output and sync to the client's menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_3915> dataSlots = new ArrayList<>();
    private Integer[] sentData;
    private class_1799[] sentStacks;
    private final class_3917<?> menuType;
    public final int field_7763;
    private class_1799 carried = class_1799.field_8037;
    /** The client's menu of the same id that broadcastChanges sends to, on the server's menu. */
    private class_1703 remote;

    protected class_1703(class_3917<?> menuType, int containerId) {
        this.menuType = menuType;
        this.field_7763 = containerId;
    }

    public class_3917<?> method_17358() {
        return menuType;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(class_1263 inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(inventory, 9 + row * 9 + column, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(inventory, column, x + column * 18, y + 58));
        }
    }

    protected void method_17360(class_3913 data) {
        for (int i = 0; i < data.method_17389(); i++) {
            method_17362(class_3915.forContainer(data, i));
        }
    }

    protected class_3915 method_17362(class_3915 dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** The stand-in has no distances, so an open menu stays valid. */
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** From now on broadcastChanges sends to this client's menu, starting with everything. */
    public void setRemote(class_1703 menu) {
        remote = menu;
        sentStacks = new class_1799[field_7761.size()];
        sentData = new Integer[dataSlots.size()];
        method_7623();
    }

    public class_1799 method_34255() {
        return carried;
    }

    /** Sends every slot stack and data slot value that changed since the last call to the client's menu. */
    public void method_7623() {
        if (remote == null) return;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (sentStacks[i] == null || !sameStack(sentStacks[i], stack)) {
                sentStacks[i] = stack.method_7972();
                remote.field_7761.get(i).method_7673(stack.method_7972());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).method_17407();
            if (sentData[i] == null || sentData[i] != value) {
                sentData[i] = value;
                remote.dataSlots.get(i).method_17404(value);
            }
        }
        // The carried stack is copied to the client on every call; the game sends it only when it
        // differs.
        remote.carried = carried.method_7972();
    }

    private static boolean sameStack(class_1799 first, class_1799 second) {
        return first.method_7947() == second.method_7947() && class_1799.method_31577(first, second);
    }

    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        // Ids outside the slot list are ignored, including the game's -999 for a click outside the
        // window, which drops the carried stack.
        if (slotId < 0 || slotId >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotId);
        class_1799 inSlot = slot.method_7677();
        switch (clickType) {
            case field_7794 -> method_7601(player, slotId);
            case field_7791 -> {
                class_1799 hotbar = player.method_31548().method_5438(button);
                if ((!hotbar.method_7960() || !inSlot.method_7960()) && (hotbar.method_7960() || slot.method_7680(hotbar))) {
                    player.method_31548().method_5447(button, inSlot);
                    slot.method_7673(hotbar);
                }
            }
            // The button is ignored, and a carried stack only goes whole into an empty slot; the
            // game also splits on right-click, merges into a matching stack and swaps different
            // ones.
            case field_7790 -> {
                if (carried.method_7960()) {
                    if (inSlot.method_7960()) return;
                    carried = inSlot;
                    slot.method_7673(class_1799.field_8037);
                } else if (inSlot.method_7960() && slot.method_7680(carried)) {
                    slot.method_7673(carried);
                    carried = class_1799.field_8037;
                }
            }
        }
    }

    /** Shift-click: the container's slots come first; a stack moves from them to the player's slots, or back. */
    public class_1799 method_7601(class_1657 player, int index) {
        int containerSlots = (int) field_7761.stream().filter(slot -> !(slot.field_7871 instanceof class_1661)).count();
        class_1799 stack = field_7761.get(index).method_7677();
        boolean moved = index < containerSlots
                ? method_7616(stack, containerSlots, field_7761.size(), true)
                : method_7616(stack, 0, containerSlots, false);
        if (moved && stack.method_7960()) {
            field_7761.get(index).method_7673(class_1799.field_8037);
        }
        // The game's menus return a copy of the original stack, or empty when nothing moved; this
        // returns the live source stack, still full if nothing moved.
        return stack;
    }

    /** Tops up matching stacks in the range, then puts the rest into the first empty slot that takes it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        while (!stack.method_7960() && (reverse ? i >= start : i < end)) {
            class_1799 target = field_7761.get(i).method_7677();
            if (!target.method_7960() && class_1799.method_31577(stack, target) && target.method_7947() < target.method_7914()) {
                int amount = Math.min(stack.method_7947(), target.method_7914() - target.method_7947());
                stack.method_7934(amount);
                target.method_7933(amount);
                moved = true;
            }
            i += reverse ? -1 : 1;
        }
        i = reverse ? end - 1 : start;
        while (!stack.method_7960() && (reverse ? i >= start : i < end)) {
            class_1735 slot = field_7761.get(i);
            if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                slot.method_7673(stack.method_7971(stack.method_7947()));
                moved = true;
            }
            i += reverse ? -1 : 1;
        }
        return moved;
    }

    public boolean method_7615(class_1735 slot) {
        return true;
    }

    /** 0 when empty, else 1 to 15 by how full the slots are on average. */
    public static int method_7618(class_1263 container) {
        float fullness = 0.0F;
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (!stack.method_7960()) {
                fullness += (float) stack.method_7947() / (float) stack.method_7914();
            }
        }
        fullness /= (float) container.method_5439();
        return fullness > 0.0F ? 1 + (int) Math.floor(fullness * 14.0F) : 0;
    }
}
