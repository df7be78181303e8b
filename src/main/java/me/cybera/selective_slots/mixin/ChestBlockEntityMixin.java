/*
 * Attaches a 27-entry class_3919 of per-slot state to class_2595. While the feature is on,
 * method_5437 refuses disabled slots, and method_5447 switches a disabled slot on before a stack
 * is stored. The slot state is loaded and saved after the entity's own data through tail
 * injections. A state change is reported to the container that class_2281.method_17458 returns for
 * this block, rather than to this entity alone.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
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

@Mixin(class_2595.class)
public abstract class ChestBlockEntityMixin extends class_2621 implements SelectiveContainerDataHolder {
    /**
     * The 27 is repeated in the load and save calls below and must match them.
     */
    @Unique
    private final class_3913 containerData = new class_3919(27);
    @Shadow
    private class_2371<class_1799> field_11927;

    protected ChestBlockEntityMixin(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    @Override
    public boolean isSlotEmpty(int slot) {
        return field_11927.get(slot).method_7960();
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        // Without field_11863 the lookup below cannot run, so the change is dropped.
        if (field_11863 == null) return;

        class_2680 blockState = method_11010();

        // Mark the whole (possibly double) chest container as changed
        if (blockState.method_26204() instanceof class_2281 chestBlock) {

            // If the block is not a class_2281, or if this call returns null, nothing is marked
            // changed at all. There is no fallback to this entity's own method_5431.
            class_1263 container = class_2281.method_17458(chestBlock, blockState, field_11863, method_11016(), false);

            if (container != null) {
                container.method_5431();
            }
            return;
        }
    }

    @Override
    public boolean method_5437(int slot, @NotNull class_1799 itemStack) {
        // The config is tested first, so isSlotDisabled is not asked when the feature is off.
        if (SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this) && isSlotDisabled(slot)) {
            return false;
        }
        return super.method_5437(slot, itemStack);
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 itemStack) {
        // This ignores the config, so a stack written into a disabled slot turns that slot on even
        // when the feature is off.
        if (isSlotDisabled(slot)) {
            setSlotState(slot, true);
        }
        super.method_5447(slot, itemStack);
    }

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void onLoadAdditional(class_11368 input, CallbackInfo ci) {
        // Appended at the tail of method_11014, so it runs after the parent has read input.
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
