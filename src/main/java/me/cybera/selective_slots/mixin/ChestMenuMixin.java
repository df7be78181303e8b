/*
 * At the end of construction, class_1707 picks the per-slot data and the feature flag for
 * whichever container it wraps, then registers both with method_17360 and method_17362. A single
 * holder lends its own data. A class_1258 whose two parts are both holders gets a
 * CombinedContainerData over them. Anything else gets a fresh class_3919 with 9 entries per row.
 * isFeatureEnabled reads the flag back, and getSelectiveContainer exposes field_17495.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsContainerAccessor;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;
import me.cybera.selective_slots.inventory.CombinedContainerData;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_3913;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_3919;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1707.class)
public abstract class ChestMenuMixin extends class_1703 implements SelectiveContainerDataHolder, SelectiveSlotsContainerAccessor, SelectiveSlotsFeatureState {
    /**
     * This is null until onInit runs, so getContainerData relies on the constructor having
     * finished.
     */
    @Unique
    private class_3913 containerData;

    @Shadow
    @Final
    private class_1263 field_17495;

    protected ChestMenuMixin(@Nullable class_3917<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Override
        public @NotNull class_3913 getContainerData() {
            return this.containerData;
        }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        method_7623();
    }

    @Override
    public @NotNull class_1263 getSelectiveContainer() {
        return field_17495;
    }

    @Unique
    private final class_3915 selectiveSlots$featureEnabled = class_3915.method_17403();

    @Override
    public boolean isFeatureEnabled() {
        // A non-zero value counts as on, and only 1 or 0 are ever written.
        return selectiveSlots$featureEnabled.method_17407() != 0;
    }

    @Inject(method = "<init>(Lnet/minecraft/class_3917;ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;I)V", at = @At("TAIL"))
    private void onInit(class_3917 menuType, int containerId, class_1661 inventory, class_1263 container, int rows, CallbackInfo ci) {
        if (container instanceof SelectiveContainerDataHolder holder) {
            this.containerData = holder.getContainerData();

            boolean enabled = SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(field_17495);
            selectiveSlots$featureEnabled.method_17404(enabled ? 1 : 0);
        } else if (container instanceof class_1258 compound) {

            class_1263 container1 = compound.field_5769;
            class_1263 container2 = compound.field_5771;

            // Both parts must be holders; if either one is not, the combined data is not built.
            if (container1 instanceof SelectiveContainerDataHolder holder1 && container2 instanceof SelectiveContainerDataHolder holder2){

                class_3913 d1 = holder1.getContainerData();
                class_3913 d2 = holder2.getContainerData();

                // It is built from the two parts' data in order: field_5769 first, then
                // field_5771.
                this.containerData = new CombinedContainerData(d1, d2);
            } else {
                // For example, rows = 6 gives 54 entries, none of them tied to either part's
                // stored state.
                this.containerData = new class_3919(9 * rows);
            }

            // The flag is computed in this branch even when the fallback data was used. It is on
            // only when both parts report enabled, so true and false gives 0.
            boolean enabled1 = SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(container1);
            boolean enabled2 = SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(container2);

            boolean enabled = enabled1 && enabled2;
            selectiveSlots$featureEnabled.method_17404(enabled ? 1 : 0);

        } else {
            // For a container that is neither a holder nor a class_1258, the data is fresh and the
            // flag is never written. The flag keeps whatever value method_17403 started it with.
            this.containerData = new class_3919(9 * rows);
        }

        this.method_17360(containerData);
        this.method_17362(selectiveSlots$featureEnabled);
    }
}
