/*
 * After the target has handled a class_8875 packet, applies the packet's slot-state change to the
 * container behind the player's open menu. The checks run in order, and each one aborts on
 * failure. It aborts if method_7325 is true, if the packet id differs from the open menu's
 * field_7763, or if the menu is not a SelectiveSlotsContainerAccessor.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsContainerAccessor;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8875;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {

    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_54436", at = @At("TAIL"))
    private void onHandleContainerSlotStateChanged(class_8875 packet, CallbackInfo ci) {
        if (field_14140.method_7325()) return;
        if (packet.comp_1999() != this.field_14140.field_7512.field_7763) return;
        if (!(this.field_14140.field_7512 instanceof SelectiveSlotsContainerAccessor accessor)) return;
        class_1263 container = accessor.getSelectiveContainer();
        // A single holder takes the packet slot unchanged. A class_1258 is split into two halves
        // at field_5769's method_5439.
        if (container instanceof SelectiveContainerDataHolder selectiveContainerDataHolder) {
            selectiveContainerDataHolder.setSlotState(packet.comp_1998(), packet.comp_2000());
        } else if (container instanceof class_1258 compoundContainer) {
            class_1263 container1 = compoundContainer.field_5769;
            class_1263 container2 = compoundContainer.field_5771;
            // Both halves must hold slot state; if either does not, nothing changes.
            if (container1 instanceof SelectiveContainerDataHolder selectiveContainerDataHolder1 && container2 instanceof SelectiveContainerDataHolder selectiveContainerDataHolder2) {
                int slot = packet.comp_1998();
                int container1Size = container1.method_5439();
                // Example: with a first half of size 27, slot 30 goes to the second half as slot
                // 3, and slot 26 stays in the first half.
                if (slot < container1Size) {
                    selectiveContainerDataHolder1.setSlotState(slot, packet.comp_2000());
                } else {
                    selectiveContainerDataHolder2.setSlotState(slot - container1Size, packet.comp_2000());
                }
            }
        }
    }
}
