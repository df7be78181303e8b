/*
 * Makes shared menu logic respect disabled slots. Placement checks inside method_7616 and the drag
 * check method_7615 keep their vanilla results when those say no or the menu's feature is off.
 * Otherwise they refuse disabled slots, looked up on the menu itself or on the two halves of a
 * class_1258 container. The comparator computation in method_7618 counts each empty disabled slot
 * as a little more filled, when the config allows it for that container.
 */
package me.cybera.selective_slots.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1703.class)
public abstract class AbstractContainerMenuMixin {

    /**
     * Resolves a container-wide slot index to the container that owns its flag; returns true only
     * if that slot is disabled and holds an empty stack.
     */
    @Unique
    private static boolean selectiveSlots$isDisabledAndEmpty(class_1263 container, int slot) {
        if (container instanceof SelectiveContainerDataHolder holder) {
            return holder.isSlotDisabled(slot) && container.method_5438(slot).method_7960();
        }
        if (container instanceof class_1258 compound) {
            int firstSize = compound.field_5769.method_5439();

            // Indexes past the first half map into the second: with a 27-slot first half, slot 30
            // becomes second-half slot 3.
            if (slot < firstSize) {
                if (compound.field_5769 instanceof SelectiveContainerDataHolder holder) {
                    return holder.isSlotDisabled(slot) && compound.field_5769.method_5438(slot).method_7960();
                }
            } else {
                int secondSlot = slot - firstSize;
                if (compound.field_5771 instanceof SelectiveContainerDataHolder holder) {
                    return holder.isSlotDisabled(secondSlot) && compound.field_5771.method_5438(secondSlot).method_7960();
                }
            }
        }
        // Containers with no holder, and halves that aren't holders, never count as disabled.
        return false;
    }

    @WrapOperation(method = "method_7616", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1735;method_7680(Lnet/minecraft/class_1799;)Z"))
    private boolean selectiveSlots$wrapMayPlace(class_1735 instance, class_1799 itemStack, Operation<Boolean> original, @Local class_1735 slot, @Local(argsOnly = true) boolean reverseDirection) {
        // The vanilla check runs first, and a vanilla refusal is never overridden to true.
        var originalResult = original.call(instance, itemStack);
        if (!originalResult) {
            return false;
        }

        // With the feature off for this menu, the vanilla result stands.
        if (this instanceof SelectiveSlotsFeatureState state && !state.isFeatureEnabled()) {
            return true;
        }

        // A menu that is itself a holder is asked with the menu's slot index.
        if (this instanceof SelectiveContainerDataHolder holder) {
            return !holder.isSlotDisabled(slot.field_7874); // If SelectiveContainerDataHolder, result will be false if the slot is disabled, and true otherwise
        }

        // Applies only when both halves of the compound container are holders; otherwise placement
        // stays allowed.
        if (instance.field_7871 instanceof class_1258 compound) {
            var container1 = compound.field_5769;
            var container2 = compound.field_5771;

            if (container1 instanceof SelectiveContainerDataHolder holder1
                    && container2 instanceof SelectiveContainerDataHolder holder2) {

                if (holder1.isSlotDisabled(slot.field_7874)) {
                    return false;
                }

                // The second half is asked with the index shifted down by the first half's size.
                return !holder2.isSlotDisabled(slot.field_7874 - container1.method_5439());
            }
        }

        return true;
    }

    @ModifyReturnValue(method = "method_7615", at = @At("RETURN"))
    private boolean modifyCanDragToReturnValue(boolean original, @Local(argsOnly = true) class_1735 slot) {
        if (!original) return false;

        if (this instanceof SelectiveSlotsFeatureState state && !state.isFeatureEnabled()) {
            return true;
        }

        if (this instanceof SelectiveContainerDataHolder holder) {
            return !holder.isSlotDisabled(slot.field_7874);
        }

        return true;
    }

    /**
     * Runs before each per-slot method_5438 call, so slotIndex is the slot about to be read.
     */
    @Inject(method = "method_7618", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1263;method_5438(I)Lnet/minecraft/class_1799;"))
    private static void injectGetRedstoneSignalFromContainer(class_1263 container, CallbackInfoReturnable<Integer> cir, @Local LocalFloatRef signalStrength, @Local int slotIndex) {
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(container)
                && SelectiveSlotsConfigAccess.shouldCountDisabledSlotsForComparator(container)
                && selectiveSlots$isDisabledAndEmpty(container, slotIndex)) {
            // Adds 1 to the local running total, the same one vanilla adds each slot's fill to, so
            // an empty disabled slot raises the signal.
            signalStrength.set(signalStrength.get() + 1);
        }
    }

}
