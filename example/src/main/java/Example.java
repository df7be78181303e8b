// README's example: starts the stand-in game with the mod loaded, opens a chest, clicks two of its empty slots
// through the chest screen's own click and release entry points, and prints what the server's chest then says.
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import net.minecraft.class_11909;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_465;

public class Example {
    public static void main(String[] args) {
        class_310 client = class_310.start();
        class_2595 chest = client.server.level.setBlockEntity(class_2591.CHEST.create(new class_2338(0, 64, 0)));
        client.serverPlayer.openMenu(id -> new class_1707(class_3917.GENERIC_9x3, id, client.serverPlayer.method_31548(), chest, 3));

        class_465<?> screen = (class_465<?>) client.screen;
        // Slots 3 and 7 each get one click and release. Slot 5 is never clicked, so it is printed
        // as a control.
        for (int slotIndex : new int[]{3, 7}) {
            class_1735 slot = screen.method_17577().field_7761.get(slotIndex);
            int[] at = screen.slotPosition(slot);
            screen.method_2383(slot, slotIndex, 0, class_1713.field_7790);
            // Each click is paired with a release, as in ScreenTest's clickAndRelease. A drag's
            // new state reaches the server chest only on release.
            screen.method_25406(new class_11909(at[0], at[1], 0));
        }

        // The server's chest block entity holds the disabled slots, so it is read through the
        // holder interface.
        SelectiveContainerDataHolder holder = (SelectiveContainerDataHolder) chest;
        for (int slot : new int[]{3, 7, 5}) {
            System.out.println("chest slot " + slot + ": " + (holder.isSlotDisabled(slot) ? "disabled" : "enabled"));
        }
    }
}
