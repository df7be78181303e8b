/*
 * Attaches a 9-entry class_3919 of per-slot state to class_2601 and uses it in two ways while the
 * feature is on. method_5437 refuses disabled slots outright. Two redirects inside method_11075
 * make disabled slots look neither empty nor stackable, so that routine passes them over.
 * method_5447 switches a disabled slot on before storing a stack, and the state follows the
 * entity's own data through tail injections into method_11014 and method_11007.
 */
package me.cybera.selective_slots.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2591;
import net.minecraft.class_2601;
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
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2601.class)
public abstract class DispenserBlockEntityMixin extends class_2621 implements SelectiveContainerDataHolder {
    /**
     * The 9 is repeated in the load and save calls and must stay in step with them.
     */
    @Unique
    private final class_3913 containerData = new class_3919(9);
    @Shadow
    private class_2371<class_1799> field_11945;

    protected DispenserBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_11945.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
       // Marks the entity changed through method_5431; slot and enabled are not used.
       method_5431();
    }

    /**
     * Makes the first empty-slot test in this method report a disabled slot as not empty while the
     * feature is on, so it is passed over.
     */
    @Redirect(
            method = "method_11075",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_7960()Z",
                    ordinal = 0
            )
    )
    private boolean onInsertItemIsEmpty(class_1799 slotStack, @Local(ordinal = 1) int slot){
        // The slot comes from @Local(ordinal = 1), the second int local of method_11075 at this
        // call, so a change to that method's locals shifts which value is read. For example, with
        // the feature on and slot 4 disabled and empty, this returns false. With the feature off,
        // it returns the plain method_7960 result without asking isSlotDisabled.
        return !(SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) && slotStack.method_7960();
    }

    /**
     * Makes the same-item test fail for disabled slots while the feature is on, so items are not
     * stacked into them.
     */
    @Redirect(
            method = "method_11075",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_31577(Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;)Z")
    )
    private boolean onInsertItemIsSameItemSameComponents(class_1799 stack, class_1799 slotStack){
        // No ordinal is given, so every method_31577 call in method_11075 is redirected. The call
        // site passes only the two stacks, so the slot index is recovered with indexOf on
        // field_11945. With the feature off, that lookup is skipped.
        return  !(SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(this.field_11945.indexOf(slotStack))) && class_1799.method_31577(stack, slotStack);
    }

    @Override
    public boolean method_5437(int slot, @NotNull class_1799 itemStack) {
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) {
            return false;
        }
        return super.method_5437(slot, itemStack);
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 itemStack) {
        // This ignores the config, so writing into a disabled slot turns that slot on even with
        // the feature off.
        if (isSlotDisabled(slot)) {
            setSlotState(slot, true);
        }
        super.method_5447(slot, itemStack);
    }

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void onLoadAdditional(class_11368 input, CallbackInfo ci) {
        SelectiveSlotsDataUtil.loadDisabledSlots(input, containerData, 9);
    }

    @Inject(method = "method_11007", at = @At("TAIL"))
    private void onSaveAdditional(class_11372 output, CallbackInfo ci) {
        SelectiveSlotsDataUtil.saveDisabledSlots(output, containerData, 9);
    }

    @Override
    public @NotNull class_3913 getContainerData() {
        return containerData;
    }
}
