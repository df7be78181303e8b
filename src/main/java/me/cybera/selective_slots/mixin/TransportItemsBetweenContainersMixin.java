/*
 * Redirects the first method_7960 check in class_11568.method_72443, so an empty slot counts as
 * empty only when items may go into it.
 */
package me.cybera.selective_slots.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;

import net.minecraft.class_11568;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_11568.class)
public class TransportItemsBetweenContainersMixin {
    // Treats disabled slots as non-empty so no items are moved into them
    @Redirect(method = "method_72443", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 0))
    private static boolean avoidAddingItemsToDisabledSlots(class_1799 instance, @Local(argsOnly = true) class_1263 container, @Local int slot) {
        // A non-empty stack is reported as non-empty whatever its slot state.
        if (!instance.method_7960()) {
            return false;
        }
        // When the container reports the feature off, its disabled slots are treated as ordinary
        // empty ones.
        if (container instanceof SelectiveSlotsFeatureState selectiveSlotsFeatureState && !selectiveSlotsFeatureState.isFeatureEnabled()) {
            return true;
        }
        if (container instanceof SelectiveContainerDataHolder selectiveContainerDataHolder) {
            // Example: if slot 4 is empty and disabled, this returns false, so nothing is placed
            // there.
            return !selectiveContainerDataHolder.isSlotDisabled(slot);
        }
        // Containers with no slot state keep the plain empty check.
        return true;
    }
}
