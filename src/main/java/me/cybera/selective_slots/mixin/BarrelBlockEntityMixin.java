/*
 * Attaches a 27-entry class_3919 of per-slot state to class_3719 and exposes it through
 * getContainerData. While SelectiveSlotsConfigAccess reports the feature on, method_5437 refuses
 * the slots the holder marks disabled. method_5447 switches a disabled slot on before storing a
 * stack there. The state is read and written after the entity's own method_11014 and method_11007
 * through SelectiveSlotsDataUtil.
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
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3719;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3719.class)
public abstract class BarrelBlockEntityMixin extends class_2621 implements SelectiveContainerDataHolder {

    /**
     * The size 27 is repeated in the load and save calls below, and all three must change
     * together.
     */
    @Unique
    private final class_3913 containerData = new class_3919(27);
    @Shadow
    private class_2371<class_1799> field_16410;

    protected BarrelBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_16410.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        method_5431();
    }

    @Override
    public boolean method_5437(int slot, @NotNull class_1799 itemStack) {
        // The config is tested first, so with the feature off isSlotDisabled is never asked and
        // the parent alone decides.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) {
            return false;
        }
        return super.method_5437(slot, itemStack);
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 itemStack) {
        // This check ignores the config, so a stack written into a disabled slot turns it on even
        // while the feature is off.
        if (isSlotDisabled(slot)) {
            setSlotState(slot, true);
        }
        super.method_5447(slot, itemStack);
    }

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void onLoadAdditional(class_11368 input, CallbackInfo ci) {
        // Injected at the tail, so it runs after the parent has finished reading input.
        SelectiveSlotsDataUtil.loadDisabledSlots(input, containerData, 27);
    }

    @Inject(method = "method_11007", at = @At("TAIL"))
    private void onSaveAdditional(class_11372 output, CallbackInfo ci) {
        SelectiveSlotsDataUtil.saveDisabledSlots(output, containerData, 27);
    }

    @Override
    public @NotNull class_3913 getContainerData() {
        return containerData;
    }
}
