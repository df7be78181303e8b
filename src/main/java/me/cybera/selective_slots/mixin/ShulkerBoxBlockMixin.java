/*
 * After method_9560 builds the drops of class_2480, adds SELECTIVE_SLOTS_DATA to them. The block
 * entity is read from the builder's class_181.field_1228 parameter. If it holds slot state and
 * shouldPersistShulkerDisabledSlots allows it, its containerData is converted once. The result is
 * set on every returned stack whose method_7909 is a class_1747.
 */
package me.cybera.selective_slots.mixin;

import java.util.List;

import me.cybera.selective_slots.component.SelectiveSlotsData;
import me.cybera.selective_slots.component.SelectiveSlotsDataComponents;
import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2480;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2480.class)
public class ShulkerBoxBlockMixin {

    @Inject(method = "method_9560", at = @At(value = "RETURN"))
    private void selectiveSlots$appendComponents(class_2680 blockState, class_8567.class_8568 builder, CallbackInfoReturnable<List<class_1799>> cir) {
        class_2586 blockEntity = builder.method_51876(class_181.field_1228);
        // A missing block entity, or one without slot state, means the drops are returned
        // untouched.
        if (!(blockEntity instanceof SelectiveContainerDataHolder selectiveContainerDataHolder)) {
            return;
        }
        if (!SelectiveSlotsConfigAccess.shouldPersistShulkerDisabledSlots(blockEntity)) return;
        SelectiveSlotsData data = SelectiveSlotsDataUtil.getSelectiveSlotsData(selectiveContainerDataHolder.getContainerData());
        // The same data object goes on each matching stack, and drops of any other kind are left
        // as they are.
        for (class_1799 stack : cir.getReturnValue()) {
            if (stack.method_7909() instanceof class_1747) {
                stack.method_57379(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA, data);
            }
        }
    }
}
