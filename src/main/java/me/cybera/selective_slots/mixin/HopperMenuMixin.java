/*
 * Attaches slot-state data and a feature flag to the class_1722 menu. At the end of construction,
 * a wrapped container that is a SelectiveContainerDataHolder has its containerData reused, and the
 * config result is stored as 1 or 0 in selectiveSlots$featureEnabled. Any other container gets a
 * private five-entry class_3919, and the flag keeps its initial value. Both are then registered
 * with method_17360 and method_17362. getSelectiveContainer exposes field_7826 so the packet
 * handler can reach the real container behind the menu.
 */
package me.cybera.selective_slots.mixin;

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsContainerAccessor;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1722;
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

@Mixin(class_1722.class)
public abstract class HopperMenuMixin extends class_1703 implements SelectiveContainerDataHolder, SelectiveSlotsContainerAccessor, SelectiveSlotsFeatureState {

    @Shadow @Final
    private class_1263 field_7826;

    /**
     * This is assigned only in init below and is null until the constructor's TAIL injection runs.
     */
    @Unique
    private class_3913 containerData;
    @Unique
    private final class_3915 selectiveSlots$featureEnabled = class_3915.method_17403();

    @Override
    public boolean isFeatureEnabled() {
        // Any non-zero value counts as enabled; init only ever stores 1 or 0.
        return selectiveSlots$featureEnabled.method_17407() != 0;
    }

    protected HopperMenuMixin(@Nullable class_3917<?> type, int containerId) {
        super(type, containerId);
    }

    @NotNull
    @Override
    public class_3913 getContainerData() {
        return this.containerData;
    }

    @Override
    public void onSlotStateChanged(int slot, boolean enabled) {
        // Calls method_7623 for any change; neither argument is used.
        this.method_7623();
    }

    @NotNull
    @Override
    public class_1263 getSelectiveContainer() {
        return this.field_7826;
    }

    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;)V", at = @At(value = "TAIL"))
    private void init(int containerId, class_1661 inventory, class_1263 container, CallbackInfo ci) {
        // The flag is set only in this branch, so a container without slot state leaves it as
        // method_17403 created it.
        if (container instanceof SelectiveContainerDataHolder selectiveContainerDataHolder) {
            this.containerData = selectiveContainerDataHolder.getContainerData();
            boolean enabled = SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(this.field_7826);
            this.selectiveSlots$featureEnabled.method_17404(enabled ? 1 : 0);
        } else {
            this.containerData = new class_3919(5);
        }
        // Both branches assign containerData first, so method_17360 never receives null here.
        this.method_17360(this.containerData);
        this.method_17362(this.selectiveSlots$featureEnabled);
    }
}
