/*
 * Gives container minecarts a flag per slot for whether that slot is disabled. A container data
 * object sized to the minecart's slot count is created when construction ends, and it answers the
 * SelectiveContainerDataHolder queries. When the config enables the feature, items can't be placed
 * in a disabled slot. Setting an item into a disabled slot clears its flag. The flags are saved
 * and loaded with the entity's other data, which depends on containerData already existing.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1693;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7265;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1693.class)
public abstract class AbstractMinecartContainerMixin  extends class_1688 implements class_7265, SelectiveContainerDataHolder {

    /**
     * Item list that isSlotEmpty reads directly, bypassing the container accessors.
     */
    @Shadow private class_2371<class_1799> field_7735;

    /**
     * Per-slot flag store; null until the constructor hook runs.
     */
    @Unique private class_3913 containerData;

    protected AbstractMinecartContainerMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_7735.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean state) {
        // Every change, whichever slot or state, ends in method_5431 on the entity.
        method_5431();
    }

    @Override
    public @NotNull class_3913 getContainerData() {
        return this.containerData;
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(class_1299 entityType, class_1937 level, CallbackInfo ci) {
        // Sized from method_5439 at TAIL, once the superclass constructor has set up the contents,
        // so flags match the slot count one to one.
        containerData = new class_3919(this.method_5439());
    }

    @Override
    public boolean method_5437(int slot, @NotNull class_1799 itemStack) {
        // A disabled slot refuses only while the config enables the feature for this minecart;
        // otherwise the interface default decides.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) return false;
        return class_7265.super.method_5437(slot, itemStack);
    }

    @Inject(method = "method_5447", at = @At("HEAD"))
    private void onSetItem(int index, class_1799 itemStack, CallbackInfo ci) {
        // Runs at HEAD, before storage, and checks only the flag, so any stack, even an empty one,
        // re-enables the slot.
        if (isSlotDisabled(index)) setSlotState(index, true); // Putting an item into a disabled slot re-enables it
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void onAddAdditionalSaveData(class_11372 valueOutput, CallbackInfo ci) {
        // The length is read from containerData, so saving and loading agree on the flag count.
        SelectiveSlotsDataUtil.saveDisabledSlots(valueOutput, containerData, containerData.method_17389());
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void onReadAdditionalSaveData(class_11368 valueInput, CallbackInfo ci) {
        SelectiveSlotsDataUtil.loadDisabledSlots(valueInput, containerData, containerData.method_17389());
    }

}
