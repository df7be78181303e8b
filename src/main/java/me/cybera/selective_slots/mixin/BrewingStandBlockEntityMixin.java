/*
 * Gives class_2589 a 3-entry class_3919 of per-slot state, which is handed out through
 * getContainerData to any caller, such as a menu built on this container. Placement is blocked by
 * a cancellable head injection into method_5437 rather than an override. method_5447 is overridden
 * to switch a disabled slot on before the parent stores the stack. The slot state follows the
 * entity's own data through tail injections into method_11014 and method_11007.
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
import net.minecraft.class_2589;
import net.minecraft.class_2591;
import net.minecraft.class_2624;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2589.class)
public abstract class BrewingStandBlockEntityMixin extends class_2624 implements SelectiveContainerDataHolder {
    /**
     * The 3 here is repeated in the load and save calls below and must stay equal to them.
     */
    @Unique
    private final class_3913 containerData = new class_3919(3);
    @Shadow
    private class_2371<class_1799> field_11882;

    protected BrewingStandBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_11882.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        // Marks the entity changed through method_5431, whatever the slot or the new state.
        method_5431();
    }

    @Override
    public @NotNull class_3913 getContainerData() {
        return containerData;
    }

    @Inject(method = "method_5437", at = @At("HEAD"), cancellable = true)
    private void onCanPlaceItem(int slot, @NotNull class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        // Calling setReturnValue on this cancellable callback ends method_5437 with false. When
        // the test fails, the callback does nothing and the original body runs. With the feature
        // off, isSlotDisabled is not consulted.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) {
            cir.setReturnValue(false);
        }
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 itemStack) {
        // This runs regardless of the config, so any stack written into a disabled slot turns that
        // slot on first.
        if (isSlotDisabled(slot)) {
            setSlotState(slot, true);
        }
        super.method_5447(slot, itemStack);
    }

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void onLoadAdditional(class_11368 input, CallbackInfo ci) {
        SelectiveSlotsDataUtil.loadDisabledSlots(input, containerData, 3);
    }

    @Inject(method = "method_11007", at = @At("TAIL"))
    private void onSaveAdditional(class_11372 output, CallbackInfo ci) {
        SelectiveSlotsDataUtil.saveDisabledSlots(output, containerData, 3);
    }
}
