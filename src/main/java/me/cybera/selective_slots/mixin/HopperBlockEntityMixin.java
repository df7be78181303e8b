/*
 * Gives class_2614 a five-entry class_3913 that records which slots are disabled, and enforces it.
 * method_5437 refuses a disabled slot only while SelectiveSlotsConfigAccess reports the feature on
 * for this block entity, and any method_5447 call first turns the target slot back on. The same
 * containerData is written at the end of method_11007 and read back at the end of method_11014
 * through SelectiveSlotsDataUtil. getContainerData returns that one object, which HopperMenuMixin
 * shares, so a change made from either side is seen by both.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2591;
import net.minecraft.class_2614;
import net.minecraft.class_2615;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2614.class)
public abstract class HopperBlockEntityMixin extends class_2621 implements class_2615, SelectiveContainerDataHolder {

    /**
     * The size 5 must match the count passed to loadDisabledSlots and saveDisabledSlots below, and
     * the fallback size in HopperMenuMixin.
     */
    @Unique
    private final class_3913 containerData = new class_3919(5);

    @Shadow
    private class_2371<class_1799> field_12024;

    protected HopperBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return this.field_12024.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        // Calls method_5431 for every change; neither the slot nor the flag is used.
        this.method_5431();
    }

    @Override
    public boolean method_5437(int index, @NotNull class_1799 stack) {
        // The config check comes first, so with the feature off a disabled slot accepts items
        // again while its stored state is left as it is.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && this.isSlotDisabled(index)) {
            return false;
        }
        return super.method_5437(index, stack);
    }

    @Inject(method = "method_5447", at = @At(value = "HEAD"))
    private void onSetItem(int index, class_1799 stack, CallbackInfo ci) {
        // This runs at HEAD, before the stack is stored, so putting any stack into a disabled slot
        // re-enables it, even an empty one. Example: with slot 2 disabled, method_5447(2, stack)
        // leaves slot 2 enabled.
        if (this.isSlotDisabled(index)) {
            this.setSlotState(index, true);
        }
    }

    @Inject(method = "method_11014", at = @At(value = "TAIL"))
    private void onLoadAdditional(class_11368 valueInput, CallbackInfo ci) {
        // This runs after the target's own loading has finished. The count 5 must equal the
        // containerData size.
        SelectiveSlotsDataUtil.loadDisabledSlots(valueInput, this.containerData, 5);
    }

    @Inject(method = "method_11007", at = @At(value = "TAIL"))
    private void onSaveAdditional(class_11372 valueOutput, CallbackInfo ci) {
        SelectiveSlotsDataUtil.saveDisabledSlots(valueOutput, this.containerData, 5);
    }

    @NotNull
    @Override
    public class_3913 getContainerData() {
        return this.containerData;
    }
}
