/*
 * Adds client-side toggling of disabled slots to container screens whose menu is a
 * SelectiveContainerDataHolder. A left click with an empty cursor starts a gesture. Its first slot
 * is flipped at once, and a drag sets further slots to that same state locally. On release, a
 * plain click sends the single slot change, and a real drag sends one batch packet holding every
 * touched slot. Clicks that put an item into a disabled slot re-enable it. Rendering draws a
 * sprite over disabled slots, and a tooltip shows over enabled toggleable slots. All handlers
 * return early when there is no holder or the menu's feature is off.
 */
package me.cybera.selective_slots.mixin;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import me.cybera.selective_slots.client.config.ClientConfig;
import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager;
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder;
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState;
import me.cybera.selective_slots.network.ServerboundContainerSlotStateBatchChangePacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11876;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin<T extends class_1703> extends class_437 implements class_3936<T> {

    @Shadow @Final protected T field_2797;
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow protected @Nullable class_1735 field_2787;
    @Shadow public abstract @Nullable class_1735 method_64240(double x, double y);
    @Shadow protected abstract void method_54590(int slot, int containerId, boolean enabled);

    // Unique State for Drag-Selection
    @Unique private final IntSet selectiveSlots$draggedSlots = new IntOpenHashSet();
    /**
     * True between a starting left click and the next release; drag and release logic act only
     * while it is set.
     */
    @Unique private boolean selectiveSlots$draggingSlots;
    /**
     * Becomes true once the pointer reaches any slot other than the first, which decides click
     * versus batch on release.
     */
    @Unique private boolean selectiveSlots$dragDidMove;
    /**
     * State every slot in the gesture is driven to, taken as the inverse of the first slot's state
     * at press time.
     */
    @Unique private boolean selectiveSlots$dragTargetEnabledState;
    @Unique private int selectiveSlots$firstDraggedSlot = -1; // Track first slot separately for toggle behavior

    /**
     * Sprite drawn over disabled slots in onRenderSlot.
     */
    @Unique private static final class_2960 SELECTIVE_SLOTS_DISABLED_SLOT_SPRITE = class_2960.method_60656("container/crafter/disabled_slot");
    /**
     * Tooltip text shown over enabled toggleable slots.
     */
    @Unique private static final class_2561 SELECTIVE_SLOTS_DISABLED_SLOT_TOOLTIP = class_2561.method_43471("gui.togglable_slot");

    protected AbstractContainerScreenMixin(class_2561 component) {
        super(component);
    }

    /**
     * Set only when the menu is a holder; null means every handler here does nothing.
     */
    @Unique private SelectiveContainerDataHolder holder;

    /**
     * Changes the local flag and reports it through method_54590 with this menu's container id.
     */
    @Unique
    private void enableSlot(int slot) {
        holder.setSlotState(slot, true);
        this.method_54590(slot, this.field_2797.field_7763, true);
    }

    @Unique
    private void disableSlot(int slot) {
        holder.setSlotState(slot, false);
        this.method_54590(slot, this.field_2797.field_7763, false);
    }

    @Unique
    private ClientConfig selectiveSlots$getClientConfig() {
        return SelectiveSlotsClientConfigManager.getClientConfig();
    }

    @Unique
    private boolean selectiveSlots$isFeatureEnabled() {
        return this.field_2797 instanceof SelectiveSlotsFeatureState state && state.isFeatureEnabled();
    }

    /**
     * Plays in every mode except OFF, using the same sound and volume as drag sounds; the pitch
     * encodes the direction.
     */
    @Unique
    private void selectiveSlots$playClickSound(float pitch) {
        ClientConfig.SoundMode mode = selectiveSlots$getClientConfig().getSoundMode();
        if (mode == ClientConfig.SoundMode.OFF) return;

        if (this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.4f, pitch);
        }
    }

    /**
     * SINGLE and OFF give no drag sounds. EVERY_SLOT sounds only during movement, DRAG_COMPLETE
     * only on release, and any other mode plays both.
     */
    @Unique
    private void selectiveSlots$playDragSound(float pitch, boolean isReleased) {
        ClientConfig.SoundMode mode = selectiveSlots$getClientConfig().getSoundMode();
        if (mode == ClientConfig.SoundMode.OFF || mode == ClientConfig.SoundMode.SINGLE) return;

        // DRAG_COMPLETE only plays on release. EVERY_SLOT plays during movement.
        if ((mode == ClientConfig.SoundMode.DRAG_COMPLETE && !isReleased) ||
                (mode == ClientConfig.SoundMode.EVERY_SLOT && isReleased)) return;

        if (this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.4f, pitch);
        }
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(class_1703 abstractContainerMenu, class_1661 inventory, class_2561 component, CallbackInfo ci) {
        // Menus that aren't holders leave holder null, which turns off all the features below.
        if (abstractContainerMenu instanceof SelectiveContainerDataHolder holder) {
            this.holder = holder;
        }
    }

    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true)
    private void onMouseDragged(class_11909 mouseButtonEvent, double x, double y, CallbackInfoReturnable<Boolean> cir) {
        if (holder == null) return;
        if (!selectiveSlots$isFeatureEnabled()) return;
        if (!selectiveSlots$getClientConfig().getEnableDragSelection()) return;
        if (!selectiveSlots$draggingSlots) return;
        // A drag is ignored while the cursor carries a stack, leaving vanilla item dragging alone.
        if (!this.field_2797.method_34255().method_7960()) return;

        class_1735 slot = this.method_64240(mouseButtonEvent.comp_4798(), mouseButtonEvent.comp_4799());
        // Empty hover space, slots failing method_7681, and untoggleable slots fall through to
        // vanilla handling.
        if (slot == null || slot.method_7681() || !holder.canToggleSlot(slot.field_7874)) return;

        // Skip the first slot - it was already toggled when the drag started
        if (slot.field_7874 == selectiveSlots$firstDraggedSlot) {
            // The first slot was already flipped on press; the event is consumed without flipping
            // it back.
            cir.setReturnValue(true);
            return;
        }

        selectiveSlots$dragDidMove = true;
        // A slot already in the set was handled earlier in this drag; add returns false and the
        // event is just consumed.
        if (!selectiveSlots$draggedSlots.add(slot.field_7874)) {
            cir.setReturnValue(true);
            return;
        }

        // Skips slots already in the target state: disabled equals not-enabled. They stay in the
        // set and so are still sent in the batch.
        if (holder.isSlotDisabled(slot.field_7874) == !selectiveSlots$dragTargetEnabledState) {
            cir.setReturnValue(true);
            return;
        }

        // Changes only the local flag; the server learns of it from the batch packet on release.
        holder.setSlotStateInternal(slot.field_7874, selectiveSlots$dragTargetEnabledState);
        // Play a generic sound for dragging
        float pitch = selectiveSlots$dragTargetEnabledState ? 1.0f : 0.75f;
        selectiveSlots$playDragSound(pitch, false);
        cir.setReturnValue(true);
    }

    @Inject(method = "method_25406", at = @At("HEAD"))
    private void onMouseReleased(class_11909 mouseButtonEvent, CallbackInfoReturnable<Boolean> cir) {
        if (holder == null) return;
        if (!selectiveSlots$isFeatureEnabled()) return;

        if (selectiveSlots$draggingSlots) {
            // No movement means a plain click. The press already flipped the flag locally, so the
            // current flag is the new state, and it is re-applied through enableSlot or
            // disableSlot to send it. Example: a disabled slot was set enabled on press, reads as
            // not disabled here, and enableSlot reports it.
            if (!selectiveSlots$dragDidMove) {
                // Just a click - toggle the slot
                if (selectiveSlots$firstDraggedSlot >= 0 && this.field_22787.field_1724 != null) {
                    if (holder.isSlotDisabled(selectiveSlots$firstDraggedSlot)) {
                        disableSlot(selectiveSlots$firstDraggedSlot);
                    } else {
                        enableSlot(selectiveSlots$firstDraggedSlot);
                    }
                }
            } else if (!selectiveSlots$draggedSlots.isEmpty()) {
                // Drag occurred - send batch packet
                ClientPlayNetworking.send(new ServerboundContainerSlotStateBatchChangePacket(this.field_2797.field_7763, selectiveSlots$dragTargetEnabledState, new IntArrayList(selectiveSlots$draggedSlots)));

                // Play a completion confirmation sound
                float pitch = selectiveSlots$dragTargetEnabledState ? 1.0f : 0.75f;
                selectiveSlots$playDragSound(pitch, true);
            }
        }

        // Reset runs on every release that passes the holder and feature checks, even when no
        // gesture was active.
        selectiveSlots$draggingSlots = false;
        selectiveSlots$dragDidMove = false;
        selectiveSlots$draggedSlots.clear();
        selectiveSlots$firstDraggedSlot = -1;
    }

    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void onSlotClicked(class_1735 slot, int slotId, int button, class_1713 clickType, CallbackInfo ci) {
        if (holder == null) return;
        if (!selectiveSlots$isFeatureEnabled()) return;

        // Only toggleable slots that don't fail method_7681 qualify, and only with a player for
        // whom method_7325 is false.
        if (slot != null && holder.canToggleSlot(slot.field_7874) && !slot.method_7681() && this.field_22787.field_1724 != null && !this.field_22787.field_1724.method_7325()) {
            // Other click types pass straight to vanilla.
            if (clickType != class_1713.field_7790 && clickType != class_1713.field_7791) return;

            switch (clickType) {
                case field_7790 -> {
                    // An empty cursor starts a gesture: the slot is recorded, flipped locally, and
                    // the vanilla click is cancelled. Nothing reaches the server until release.
                    if (this.field_2797.method_34255().method_7960()) {
                        selectiveSlots$draggingSlots = true;
                        selectiveSlots$dragDidMove = false;
                        selectiveSlots$draggedSlots.clear();
                        selectiveSlots$draggedSlots.add(slot.field_7874);
                        selectiveSlots$firstDraggedSlot = slot.field_7874;
                        selectiveSlots$dragTargetEnabledState = holder.isSlotDisabled(slot.field_7874);
                        holder.setSlotStateInternal(slot.field_7874, selectiveSlots$dragTargetEnabledState);

                        // Distinct Pitch: Enable = 1.0, Disable = 0.75
                        float pitch = selectiveSlots$dragTargetEnabledState ? 1.0f : 0.75f;
                        selectiveSlots$playClickSound(pitch);
                        ci.cancel();
                    } else if (holder.isSlotDisabled(slot.field_7874)) {
                        // Clicking a disabled slot while carrying an item re-enables it
                        enableSlot(slot.field_7874);
                        selectiveSlots$playClickSound(1.0f);
                    }
                }
                case field_7791 -> {
                    // button is used as an index into the player's inventory; a non-empty stack
                    // there that the slot accepts enables a disabled slot.
                    class_1799 itemStack = this.field_22787.field_1724.method_31548().method_5438(button);
                    if (slot.method_7680(itemStack) && holder.isSlotDisabled(slot.field_7874) && !itemStack.method_7960()) {
                        enableSlot(slot.field_7874);
                        selectiveSlots$playClickSound(1.0f);
                    }
                }
            }
        }
    }

    @Inject(method = "method_2385", at = @At("HEAD"))
    private void onRenderSlot(class_332 guiGraphics, class_1735 slot, int x, int y, CallbackInfo ci) {
        if (holder == null || !selectiveSlots$isFeatureEnabled()) {
            return;
        }

        // Untoggleable slots and slots failing method_7681 keep their vanilla look.
        if (!holder.canToggleSlot(slot.field_7874) || slot.method_7681()) {
            return;
        }

        if (holder.isSlotDisabled(slot.field_7874)) {
            // The sprite is drawn one pixel up and left of the slot position at 18 by 18, covering
            // the slot border.
            guiGraphics.method_52706(class_10799.field_56883, SELECTIVE_SLOTS_DISABLED_SLOT_SPRITE, slot.field_7873 - 1, slot.field_7872 - 1, 18, 18);
        }

        // The hover box starts two pixels before the slot corner, offset by the screen origin.
        // With exclusive bounds it accepts 18 positions per axis: origin 100 and slot x 8 give
        // slotX 106, and mouse x 107 to 124 passes.
        int slotX = this.field_2776 + slot.field_7873 - 2;
        int slotY = this.field_2800 + slot.field_7872 - 2;
        if (x > slotX && y > slotY && x < slotX + 19 && y < slotY + 19) {
            guiGraphics.method_74037(class_11876.field_62455);
        }
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void renderTooltipForDisabledSlots(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (holder == null || !selectiveSlots$isFeatureEnabled()) {
            return;
        }

        if (!selectiveSlots$getClientConfig().getEnableTooltips()) return;

        if (this.field_2787 == null) {
            return;
        }

        // The tooltip shows only over enabled toggleable slots, hinting that they can be turned
        // off.
        if (!holder.canToggleSlot(this.field_2787.field_7874) || holder.isSlotDisabled(this.field_2787.field_7874)) {
            return;
        }

        // Hidden while the cursor carries a stack, since a click would then place it rather than
        // toggle.
        if (!this.field_2797.method_34255().method_7960()) {
            return;
        }

        if (this.field_2787.method_7681() || this.field_22787.field_1724 == null || this.field_22787.field_1724.method_7325()) {
            return;
        }

        guiGraphics.method_51438(this.field_22793, SELECTIVE_SLOTS_DISABLED_SLOT_TOOLTIP, mouseX, mouseY);
    }

}
