/*
 * Gives the chest boat entity a flag per slot for whether that slot is disabled. A container data
 * object sized to the item list is created when construction ends, and it backs the
 * SelectiveContainerDataHolder queries. When the config enables the feature for this boat, items
 * can't be placed in a disabled slot. Setting an item into a disabled slot clears its flag. The
 * flags are written and read with the entity's other saved data, so loading depends on onInit
 * having created containerData first.
 */
package me.cybera.selective_slots.mixin;

import java.util.function.Supplier;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_10255;
import net.minecraft.class_10256;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7248;
import net.minecraft.class_7265;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10256.class)
public abstract class AbstractChestBoatMixin extends class_10255 implements class_7248, class_7265, SelectiveContainerDataHolder {

    /**
     * Item list read directly by isSlotEmpty; its size also fixes how many flags onInit creates.
     */
    @Shadow private class_2371<class_1799> field_54463;

    /**
     * Per-slot flag store; it stays null until the constructor hook runs, so no holder method
     * should run earlier.
     */
    @Unique private class_3913 containerData;

    public AbstractChestBoatMixin(class_1299<? extends class_10255> entityType, class_1937 level, Supplier<class_1792> supplier) {
        super(entityType, level, supplier);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_54463.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean state) {
        // Every state change, whichever slot or state, ends in method_5431 on the entity.
        method_5431();
    }

    @Override
    public @NotNull class_3913 getContainerData() {
        return this.containerData;
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(class_1299 entityType, class_1937 level, Supplier supplier, CallbackInfo ci) {
        // Runs at TAIL, after the superclass constructor has built field_54463, so the size is
        // known; a 27-entry list gives 27 flags.
        containerData = new class_3919(field_54463.size());
    }

    @Override
    public boolean method_5437(int slot, @NotNull class_1799 itemStack) {
        // A disabled slot refuses only while the config enables the feature for this boat;
        // otherwise the interface default decides.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) return false;
        return class_7265.super.method_5437(slot, itemStack);
    }

    @Inject(method = "method_5447", at = @At("HEAD"))
    private void onSetItem(int index, class_1799 itemStack, CallbackInfo ci) {
        // Runs at HEAD, before the stack is stored, and checks only the flag, so even an empty
        // stack clears it.
        if (isSlotDisabled(index)) setSlotState(index, true); // Putting an item into a disabled slot re-enables it
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void onAddAdditionalSaveData(class_11372 valueOutput, CallbackInfo ci) {
        // The count comes from containerData itself, so save and load always use the same length.
        SelectiveSlotsDataUtil.saveDisabledSlots(valueOutput, containerData, containerData.method_17389());
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void onReadAdditionalSaveData(class_11368 valueInput, CallbackInfo ci) {
        SelectiveSlotsDataUtil.loadDisabledSlots(valueInput, containerData, containerData.method_17389());
    }

}
