/*
 * Adds separate swing timers for the main hand and the off hand to every LivingEntity and exposes
 * them through ISwingResettable. The aiStep hook advances each running timer by one tick and
 * stores progress as ticks divided by a duration that depends on the held item, keeping the
 * previous value for interpolation. The swing hook restarts a hand's timer, and the reset methods
 * restart it while also flipping a per-hand toggle. The interact and block-breaking flags last
 * only while the hand's swing is running and are cleared on the next idle tick.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.talravio.holdmyitemsneoforged.animation.ISwingResettable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements ISwingResettable {

    /**
     * Off-hand timer state. These fields are advanced by hmi$tick and restarted by hmi$onSwing or
     * hmi$resetOffHandSwing.
     */
    @Unique private int offHandSwingTicks = 0;
    @Unique private boolean offHandSwinging = false;
    @Unique private float offHandSwingProgress = 0.0F;
    @Unique private float lastOffHandSwingProgress = 0.0F;

    @Unique private int mainHandSwingTicks = 0;
    @Unique private boolean mainHandSwinging = false;
    @Unique private float mainHandSwingProgress = 0.0F;
    @Unique private float lastMainHandSwingProgress = 0.0F;

    /**
     * Only hmi$resetMainHandSwing increments this, and nothing here ever resets it.
     */
    @Unique private int mainSwingCount = 0;
    /**
     * Flipped on each reset, so a reader can spot a new swing by comparing against the previous
     * value.
     */
    @Unique private boolean swingMHand = false;
    @Unique private boolean swingOHand = false;
    @Unique private boolean interactMainHand = false;
    @Unique private boolean interactOffhand = false;
    @Unique private boolean blockBreaking = false;

    /**
     * Swing length in ticks for empty hands and for unmatched items.
     */
    private static final int DEFAULT_SWING = 10;

    @Shadow public abstract ItemStack getMainHandItem();
    @Shadow public abstract ItemStack getOffhandItem();

    @Override
    public float hmi$getMainHandSwingProgress(float partialTick) {
        // delta goes negative when the swing finished and progress wrapped back to 0, and adding 1
        // keeps the motion going forward. For example, last 0.9 and current 0 give delta 0.1, so
        // partialTick 0.5 returns 0.95.
        float delta = mainHandSwingProgress - lastMainHandSwingProgress;
        if (delta < 0) delta += 1.0F;
        return lastMainHandSwingProgress + delta * partialTick;
    }

    @Override
    public float hmi$getOffHandSwingProgress(float partialTick) {
        float delta = offHandSwingProgress - lastOffHandSwingProgress;
        if (delta < 0) delta += 1.0F;
        return lastOffHandSwingProgress + delta * partialTick;
    }

    @Override public boolean hmi$getSwingMHand() { return swingMHand; }
    @Override public boolean hmi$getSwingOHand() { return swingOHand; }
    @Override public boolean hmi$getInteractMainHand() { return interactMainHand; }
    @Override public boolean hmi$getInteractOffhand() { return interactOffhand; }
    @Override public boolean hmi$getBlockBreaking() { return blockBreaking; }
    @Override public int hmi$getMainSwingCount() { return mainSwingCount; }

    @Override
    public void hmi$resetMainHandSwing(boolean interact) {
        // Starts at 0 rather than the -1 used by hmi$onSwing, so the next tick already shows
        // progress 1/duration.
        mainHandSwingTicks = 0;
        mainHandSwinging = true;
        swingMHand = !swingMHand;
        mainSwingCount++;
        interactMainHand = interact;

        if (Minecraft.getInstance().gameMode != null
                && Minecraft.getInstance().gameMode.isDestroying()) {
            blockBreaking = true;
        }
    }

    @Override
    public void hmi$resetOffHandSwing(boolean interact) {
        offHandSwingTicks = 0;
        offHandSwinging = true;
        swingOHand = !swingOHand;
        interactOffhand = interact;
    }

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void hmi$tick(CallbackInfo ci) {
        // Saves last tick's progress before updating, for the partial-tick interpolation above.
        lastOffHandSwingProgress = offHandSwingProgress;
        lastMainHandSwingProgress = mainHandSwingProgress;

        // Main hand
        int mainSpeed = getSwingSpeed(getMainHandItem());
        // With the default 10, a swing started at -1 shows progress 0, 0.1 up to 0.9. On the
        // eleventh tick the count hits 10, resets to 0 and the swing ends.
        if (mainHandSwinging) {
            mainHandSwingTicks++;
            if (mainHandSwingTicks >= mainSpeed) {
                mainHandSwingTicks = 0;
                mainHandSwinging = false;
            }
        } else {
            // When idle, the interact and block-breaking flags are cleared every tick.
            interactMainHand = false;
            blockBreaking = false;
            mainHandSwingTicks = 0;
        }
        // getSwingSpeed never returns 0, so this division is always defined.
        mainHandSwingProgress = (float) mainHandSwingTicks / mainSpeed;

        // Off-hand
        int offSpeed = getSwingSpeed(getOffhandItem());
        // Same timing as the main hand, but there is no block-breaking flag to clear.
        if (offHandSwinging) {
            offHandSwingTicks++;
            if (offHandSwingTicks >= offSpeed) {
                offHandSwingTicks = 0;
                offHandSwinging = false;
            }
        } else {
            interactOffhand = false;
            offHandSwingTicks = 0;
        }
        offHandSwingProgress = (float) offHandSwingTicks / offSpeed;
    }

    /**
     * Runs before the original swing logic and never cancels it.
     */
    @Inject(method = "swing(Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/component/SwingAnimation;Z)Z", at = @At("HEAD"))
    private void hmi$onSwing(InteractionHand hand, SwingAnimation animation, boolean sendToSwingingEntity, CallbackInfoReturnable<Boolean> cir) {
        if (hand == InteractionHand.OFF_HAND) {
            int dur = getSwingSpeed(getOffhandItem());
            // A repeat swing restarts the timer only when idle or at least halfway through, using
            // integer halving. For a duration of 10, a swing at ticks 0 to 4 is ignored and one at
            // tick 5 or later restarts.
            if (!offHandSwinging || offHandSwingTicks >= dur / 2) {
                // Set to -1 so the next aiStep increment lands on 0.
                offHandSwingTicks = -1;
                offHandSwinging = true;
            }
        } else {
            int dur = getSwingSpeed(getMainHandItem());
            // Unlike hmi$resetMainHandSwing, this leaves swingMHand and mainSwingCount unchanged.
            if (!mainHandSwinging || mainHandSwingTicks >= dur / 2) {
                mainHandSwingTicks = -1;
                mainHandSwinging = true;

                if (Minecraft.getInstance().gameMode != null
                        && Minecraft.getInstance().gameMode.isDestroying()) {
                    blockBreaking = true;
                }
            }
        }
    }

    /**
     * Matches substrings of the item's string form, checked in order, so the first match wins. For
     * example, "diamond_shovel" gives 14 and an empty stack gives 10.
     */
    private static int getSwingSpeed(ItemStack stack) {
        if (stack.isEmpty()) return DEFAULT_SWING;

        String id = stack.getItem().toString();
        if (id.contains("trident") || id.contains("mace")) return 12;
        if (id.contains("shovel") || id.endsWith("_spade")) return 14;
        if (id.contains("spear")) return 15;
        return DEFAULT_SWING;
    }
    @Override
    public boolean hmi$isMainHandSwinging() {
        return this.mainHandSwinging;
    }

    @Override
    public boolean hmi$isOffHandSwinging() {
        return this.offHandSwinging;
    }


}
