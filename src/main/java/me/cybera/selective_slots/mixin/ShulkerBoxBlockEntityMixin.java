/*
 * Adds a 27-entry disabled-slot record to class_2627 and enforces it like the hopper mixin does.
 * method_5437 refuses a disabled slot only while the config enables the feature, and method_5447
 * re-enables a slot before storing into it. The record is saved and loaded with the block entity
 * data through SelectiveSlotsDataUtil. When shouldPersistShulkerDisabledSlots allows it, the
 * record is also copied to and from the SELECTIVE_SLOTS_DATA component, which ShulkerBoxBlockMixin
 * puts on the drops.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.component.SelectiveSlotsData;
import me.cybera.selective_slots.component.SelectiveSlotsDataComponents;
import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2627;
import net.minecraft.class_2680;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9323;
import net.minecraft.class_9473;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2627.class)
public abstract class ShulkerBoxBlockEntityMixin extends class_2621 implements class_1278, SelectiveContainerDataHolder {

    /**
     * The size 27 must match the count passed to loadDisabledSlots and saveDisabledSlots below,
     * and the fallback size in ShulkerBoxMenuMixin.
     */
    @Unique
    private final class_3913 containerData = new class_3919(27);

    @Shadow
    private class_2371<class_1799> field_12054;

    protected ShulkerBoxBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return this.field_12054.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        // Calls method_5431 for any change; neither argument is used.
        this.method_5431();
    }

    @Override
    public boolean method_5437(int index, @NotNull class_1799 stack) {
        // With the feature off in config, disabled slots accept items again, but their stored
        // state is left unchanged.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && this.isSlotDisabled(index)) {
            return false;
        }
        return super.method_5437(index, stack);
    }

    @Override
    public void method_5447(int index, @NotNull class_1799 stack) {
        // This overrides rather than injects, so the slot is re-enabled before the superclass
        // stores the stack. Even an empty stack re-enables it.
        if (this.isSlotDisabled(index)) {
            this.setSlotState(index, true);
        }
        super.method_5447(index, stack);
    }

    @Inject(method = "method_11014", at = @At(value = "TAIL"))
    private void onLoadAdditional(class_11368 valueInput, CallbackInfo ci) {
        // This runs after the target's own loading has finished. The count 27 must equal the
        // containerData size.
        SelectiveSlotsDataUtil.loadDisabledSlots(valueInput, this.containerData, 27);
    }

    @Inject(method = "method_11007", at = @At(value = "TAIL"))
    private void onSaveAdditional(class_11372 valueOutput, CallbackInfo ci) {
        SelectiveSlotsDataUtil.saveDisabledSlots(valueOutput, this.containerData, 27);
    }

    @Override
    protected void method_57568(class_9473 dataComponentGetter) {
        super.method_57568(dataComponentGetter);
        // super runs first, so the base components are always applied. With persistence off,
        // containerData keeps what it already held.
        if (!SelectiveSlotsConfigAccess.shouldPersistShulkerDisabledSlots(this)) return;
        SelectiveSlotsData selectiveSlotsData = dataComponentGetter.method_58694(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA);
        // A missing component leaves containerData unchanged rather than clearing it.
        if (selectiveSlotsData != null) {
            SelectiveSlotsDataUtil.applyDisabledSlots(this.containerData, selectiveSlotsData.getDisabledSlots());
        }
    }

    @Override
    protected void method_57567(class_9323.class_9324 builder) {
        super.method_57567(builder);
        if (!SelectiveSlotsConfigAccess.shouldPersistShulkerDisabledSlots(this)) return;
        // With persistence off this line is never reached, so no SELECTIVE_SLOTS_DATA component is
        // added.
        builder.method_57840(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA, SelectiveSlotsDataUtil.getSelectiveSlotsData(this.containerData));
    }

    @NotNull
    @Override
    public class_3913 getContainerData() {
        return this.containerData;
    }
}
