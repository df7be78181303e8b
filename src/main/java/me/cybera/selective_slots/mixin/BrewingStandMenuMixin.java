/*
 * At the end of construction, class_1708 adopts the container's own class_3913 when the container
 * is a SelectiveContainerDataHolder, or a fresh 3-entry class_3919 otherwise. It registers that
 * data together with a one-value feature flag through method_17360 and method_17362. The flag
 * holds 1 or 0 from SelectiveSlotsConfigAccess and is read back by isFeatureEnabled, while
 * getSelectiveContainer exposes field_7788.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsContainerAccessor;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1708;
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

@Mixin(class_1708.class)
public abstract class BrewingStandMenuMixin extends class_1703 implements SelectiveContainerDataHolder, SelectiveSlotsContainerAccessor, SelectiveSlotsFeatureState {
    /**
     * This is null until onInit runs at the end of the constructor, so getContainerData keeps its
     * non-null promise only after construction.
     */
    @Unique
    private class_3913 containerData;
    @Shadow
    @Final
    private class_1263 field_7788;

    @Override
    public @NotNull class_3913 getContainerData() {
        return this.containerData;
    }

    @Override
    public @NotNull class_1263 getSelectiveContainer() {
        return field_7788;
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        method_7623();
    }

    @Unique
    private final class_3915 selectiveSlots$featureEnabled = class_3915.method_17403();

    @Override
    public boolean isFeatureEnabled() {
        // Any non-zero value counts as on, and onInit only ever writes 1 or 0.
        return selectiveSlots$featureEnabled.method_17407() != 0;
    }

    protected BrewingStandMenuMixin(@Nullable class_3917<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;Lnet/minecraft/class_3913;)V", at = @At("TAIL"))
    private void onInit(int containerId, class_1661 inventory, class_1263 container, class_3913 containerData, CallbackInfo ci) {
        if (container instanceof SelectiveContainerDataHolder holder){
            this.containerData = holder.getContainerData();

            // The flag is written only when method_8608 on this chain returns false. Otherwise it
            // keeps the value method_17403 gave it.
            if (!inventory.field_7546.method_73183().method_8608()) {
                boolean enabled = SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(field_7788);
                selectiveSlots$featureEnabled.method_17404(enabled ? 1 : 0);
            }
        } else {
            // The fallback uses 3 entries, the count BrewingStandBlockEntityMixin allocates. The
            // flag is not written in this branch.
            this.containerData = new class_3919(3);
        }

        // Both registrations happen in every branch, and only after containerData has been
        // assigned.
        this.method_17360(this.containerData);
        this.method_17362(selectiveSlots$featureEnabled);
    }
}
