/*
 * Builds the first-person transform for one hand each frame and advances the animation counters
 * that drive it. apply reads the player, held stack and timing from AnimContext and turns the
 * frame time into a tick count. It then steps dozens of 0..1 ramps and free-running phases stored
 * in AnimState and stacks translations and rotations onto the PoseStack in a fixed order, so each
 * later step is applied inside the frame of every earlier one. Some counters, such as sneak, bow
 * draw and shield disable, are read before they are stepped, so those poses use the previous
 * frame's value. The private helpers classify the stack by its use animation, block form and tags,
 * scale climb and crawl sway by pitch, and latch the inspect key in a static flag that every call
 * shares.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.block.Blocks;
import net.talravio.holdmyitemsneoforged.client.HoldMyItemsKeybinds;

/**
 * Composes the first-person hand pose for the held item and advances the per-hand animation state.
 */
public class HandPose {

    /**
     * Each call poses a single hand, picked by ctx.mainHand, and changes all three inputs:
     * ctx.equipProgress and ctx.swingProgress are overwritten, the counters in state are stepped,
     * and transforms go onto ctx.matrices with no push or pop here, so the caller owns the stack
     * scope. Counters ending in O are stepped in off-hand calls and the others mostly in main-hand
     * calls, yet each call also reads the other hand's counters, for example tridentMO in the
     * main-hand call.
     */
    public static void apply(AnimContext ctx, AnimState state) {
        PoseStack mat = ctx.matrices;
        AbstractClientPlayer player = ctx.player;
        ItemStack item = ctx.item;
        double dt = ctx.deltaTime;
        boolean mainHand = ctx.mainHand;
        boolean rightArm = ctx.rightArm;
        // side is 1 when ctx.rightArm is true and -1 otherwise. It mirrors every X offset, every Y and Z
        // rotation angle and the X of the 0.3 * side pivot, so one set of constants serves both
        // sides of the screen.
        int side = rightArm ? 1 : -1;
        // All rates below are per tick and multiplied by ticks, which keeps ramp durations the
        // same at any frame rate. Example: with deltaTime 1/60, ticks is 0.5, so a ramp stepping
        // 0.1 * ticks moves 0.05 per frame and needs 20 frames to cross 0..1; at deltaTime 1/30 it
        // needs 10 frames, still 10 ticks.
        double ticks = dt * 30.0;
        // The use action is fetched once as a lowercase string; every branch below matches it
        // against literals such as eat, drink, block, bow, crossbow, spear, trident, brush and
        // toot_horn, and an empty stack yields none.
        String useAction = getUseAction(item);
        boolean isUsingItem = player.isUsingItem();
        // True when the hand in use is the one this call poses; combined with isUsingItem it keeps
        // a use in one hand from ramping the other hand's counters.
        boolean activeHandIsThis = player.getUsedItemHand() == ctx.hand;
        // Full velocity length, vertical part included; the walk, crawl and swim checks all
        // compare it against 0.08.
        double pSpeed = player.getDeltaMovement().length();

        // Because equipProgress is forced to 0 first, every later term built from it, sin of its
        // cube, evaluates to sin(0) = 0, so the equip-based moves for shields, crossbows, other
        // items and the mace contribute nothing to the pose.
        ctx.equipProgress = 0.0F;

        // Pickaxes use a different easing curve from all other items, and the eased value is
        // written back into ctx, so anything reading ctx.swingProgress after this call sees the
        // eased number, not the raw one.
        if (item.is(ItemTags.PICKAXES)) {
            ctx.swingProgress = (float) Easings.easeCustom(ctx.swingProgress);
        } else {
            ctx.swingProgress = (float) Easings.easeCustomSec(ctx.swingProgress);
        }
        float swingProgress = ctx.swingProgress;
        // Hold-and-release curve: below 0.70016 the input is clamped to 0..0.308, and 0.308 * 5.1
        // is about 1.571, a quarter turn, so the value rises to 1 and holds. From 0.70016 on,
        // 0.70016 * 5.1 - 2.0 is again about 1.571, so both halves meet at 1, and at progress 1 it
        // has fallen to sin(3.1), about 0.04.
        double swing_rot = swingProgress < 0.70016f ? PoseUtil.sin(PoseUtil.clamp(swingProgress, 0, 0.308) * 5.1) : PoseUtil.sin(PoseUtil.clamp(swingProgress, 0.70016, 1) * 5.1 - 2.0);
        // Same shape for the sword tilt: 0.16675 * 3π is about 1.571, so it reaches 1 at progress
        // 0.167 and holds. At 0.65245 the second branch gives sin(1.612), about 1, and at progress
        // 1 it gives sin(3.1416), about 0.
        double swing_sword_tilt = swingProgress < 0.65245f ? PoseUtil.sin(PoseUtil.clamp(swingProgress, 0, 0.16675) * Math.PI * 3.0) : PoseUtil.sin(PoseUtil.clamp(swingProgress, 0.65245, 1) * 4.4 - 1.2584);
        // Cubing keeps the sign but flattens small values, so the rise and tail of swing_rot stay
        // near 0 longer; 0.5 becomes 0.125.
        swing_rot = swing_rot * swing_rot * swing_rot;
        // 4.78 is a little over 1.5π, so sin(progress * 4.78) is positive up to progress 0.657 and
        // peaks near 0.329. The clamp removes the negative tail, leaving one hump in the first two
        // thirds of the swing.
        double swing = PoseUtil.clamp(PoseUtil.sin(swingProgress * 4.78), 0, 1);
        // The window 0.16561..0.49422 maps to arguments from about 6.283 to 9.425, that is 2π to
        // 3π. So swing_hit is one positive hump: 0 before 0.166, 1 near 0.33, back to 0 at 0.494
        // and 0 after.
        double swing_hit = PoseUtil.sin(PoseUtil.clamp(swingProgress, 0.16561, 0.49422) * 4.78 * 2.0 + 4.7);
        // Below 0.65594 the window 0.16561..0.32991 maps to 2π..2.5π, so the value climbs from 0
        // to 1 and then holds at 1. From 0.65594 the window up to 0.82025 maps to π/2..π after
        // subtracting 4.7, so it falls from 1 to 0 by 0.82 and stays 0; both branches give 1 at
        // the switch point.
        double swing_hit_second = swingProgress < 0.65594f ? PoseUtil.sin(PoseUtil.clamp(swingProgress, 0.16561, 0.32991) * 4.78 * 2.0 + 4.7) : PoseUtil.sin(PoseUtil.clamp(swingProgress, 0.65594, 0.82025) * 4.78 * 2.0 - 4.7);
        // Half-sine: 0 at both ends of the swing and 1 at progress 0.5.
        double swingOverall = PoseUtil.sin(swingProgress * Math.PI);
        // swingRise keeps only the positive first half of one full sine period, with a peak of 1
        // at 0.25. swingRiseS keeps the sign, so it is positive in the first half of the swing and
        // reaches -1 near 0.75.
        double swingRise = PoseUtil.clamp(PoseUtil.sin(swingProgress * Math.PI * 2.0), 0, 1);
        double swingRiseS = PoseUtil.sin(swingProgress * Math.PI * 2.0);

        // Spring constants for the fall bob. GRAVITY pulls state.fall back toward 0, DAMPING is
        // the per-tick factor that bleeds fallSpeed, and INTENSITY scales how strongly vertical
        // motion and the sneak and bow bumps feed in.
        final double GRAVITY = 0.1;
        final double DAMPING = 0.82;
        final double INTENSITY = 0.27;

        // Base shift of 0.2 toward the hand's own side; every later step composes on top of it.
        PoseUtil.moveX(mat, 0.2 * side);

        // Per-state offsets come before any animated step; only X is mirrored by side, so a
        // positive xOffset pushes either hand outward.
        PoseUtil.translate(mat, state.xOffset * side, state.yOffset, state.zOffset);
        // tilting grows by swingProgress * dt * 3 with no clamp or reset and serves only as a
        // phase for sin(tilting) in the pickaxe and sword rolls. It uses dt rather than ticks, so
        // it advances 30 times slower per frame than a tick-based step of the same size.
        state.tilting = state.tilting + swingProgress * dt * 3.0;
        // Held items sit twice as far forward as the bare hand, 0.16 against 0.08.
        if (!item.isEmpty()) {
            PoseUtil.moveZ(mat, -0.16);
        } else {
            PoseUtil.moveZ(mat, -0.08);
        }
        // mapSmoother moves only while a map is held. It rises in the main hand when the off hand
        // is empty and falls in any other map case, about 14 ticks end to end at 0.07; for any
        // other item it keeps its last value.
        boolean isFilledMap = item.getItem() instanceof MapItem;
        if (isFilledMap && mainHand && player.getOffhandItem().isEmpty()) {
            state.mapSmoother = PoseUtil.clamp(state.mapSmoother + 0.07 * ticks, 0, 1);
        } else if (isFilledMap) {
            state.mapSmoother = PoseUtil.clamp(state.mapSmoother - 0.07 * ticks, 0, 1);
        }

        // A main-hand switch event restarts the switch ramp from 0 unless drinkCount is above 0,
        // so switching mid-drink does not replay the switch motion. The ramp then climbs 0.015 per
        // tick and needs about 67 ticks to reach 1.
        if (ctx.mainHandSwitchEvent && mainHand && state.drinkCount == 0)
            state.mainHandSwitch = 0;
        state.mainHandSwitch = PoseUtil.clamp(state.mainHandSwitch + 0.015 * ticks, 0, 1);
        if (mainHand) {
            // switchItems clamps the ramp to 0..0.5, so sin(0..π/2) reaches 1 at switch 0.5 and
            // holds. switch_fast clamps to 0..0.125, and 0.125 * 12.56 is about π/2, so it reaches
            // 1 four times sooner. Both scale by mainHandSwitchingAnimation, so 0 there turns the
            // switch motion off.
            double switchItems = PoseUtil.sin(PoseUtil.clamp(state.mainHandSwitch, 0, 0.5) * Math.PI) * state.mainHandSwitchingAnimation;
            double switch_fast = PoseUtil.sin(PoseUtil.clamp(state.mainHandSwitch, 0, 0.125) * 12.56) * state.mainHandSwitchingAnimation;
            switchItems = Easings.easeInOutBack(switchItems);
            // For a drawn trident the hand pitches by the fast term and back by the slower eased
            // term around the same pivot. At switch 0 every term is 0, and once both factors
            // match, the two 75 degree turns and the two opposite translations pair up, so the
            // motion shows only during the switch.
            if (useAction.equals("trident") && state.tridentM > 0.9) {
                PoseUtil.translate(mat, 0, -0.15 * switch_fast, -0.3 * switch_fast);
                PoseUtil.rotateX(mat, 75 * switch_fast, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -75 * switchItems, 0.3 * side, -0.4, 0);
                PoseUtil.translate(mat, 0, 0.15 * switch_fast, 0.3 * switch_fast);
            } else {
                // General switch: the fast terms push, yaw, pitch and roll the hand, then the
                // eased terms apply the opposite roll, pitch and yaw in reverse order and the
                // opposite push. The hand dips early and returns as switchItems catches up.
                // Crossbows get an extra vertical drop that is reversed the same way.
                if (useAction.equals("crossbow")) {
                    PoseUtil.moveY(mat, -0.25 * switch_fast);
                }
                PoseUtil.translate(mat, 0, 0, -0.2 * switch_fast);
                PoseUtil.rotateY(mat, 25 * side * switch_fast, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -55 * switch_fast, 0.3 * side, -0.4, 0);
                PoseUtil.rotateZ(mat, 40 * side * switch_fast, 0.3 * side, -0.4, 0);

                PoseUtil.rotateZ(mat, -40 * side * switchItems, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, 55 * switchItems, 0.3 * side, -0.4, 0);
                PoseUtil.rotateY(mat, -25 * side * switchItems, 0.3 * side, -0.4, 0);
                if (useAction.equals("crossbow")) {
                    PoseUtil.moveY(mat, 0.25 * switchItems);
                }
                PoseUtil.translate(mat, 0, 0, 0.2 * switchItems);
            }
        }

        // The off-hand ramp restarts on every offHandSwitchEvent, with no drinking guard.
        if (ctx.offHandSwitchEvent)
            state.offHandSwitch = 0;
        state.offHandSwitch = PoseUtil.clamp(state.offHandSwitch + 0.015 * ticks, 0, 1);
        // Skipped while foodCountO is above 0, so the off hand does not replay the switch motion
        // while eating or drinking.
        if (!mainHand && state.foodCountO == 0) {
            double switchItems = PoseUtil.sin(PoseUtil.clamp(state.offHandSwitch, 0, 0.5) * Math.PI) * state.offHandSwitchingAnimation;
            double switch_fast = PoseUtil.sin(PoseUtil.clamp(state.offHandSwitch, 0, 0.125) * 12.56) * state.offHandSwitchingAnimation;
            switchItems = Easings.easeInOutBack(switchItems);
            if (useAction.equals("crossbow")) {
                PoseUtil.moveY(mat, -0.25 * switch_fast);
            }
            PoseUtil.translate(mat, 0.0, 0.0, -0.2 * switch_fast);
            PoseUtil.rotateY(mat, (25 * switch_fast) * side, 0.3 * side, -0.4, 0.0);
            PoseUtil.rotateX(mat, -55 * switch_fast, 0.3 * side, -0.4, 0);
            PoseUtil.rotateZ(mat, (40 * switch_fast) * side, 0.3 * side, -0.4, 0);

            PoseUtil.rotateZ(mat, (-40 * switchItems) * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 55 * switchItems, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, (-25 * switchItems) * side, 0.3 * side, -0.4, 0);
            if (useAction.equals("crossbow")) {
                PoseUtil.moveY(mat, 0.25 * switchItems);
            }
            PoseUtil.translate(mat, 0.0, 0.0, 0.2 * switchItems);
        }

        // swordAttack is only rewritten while the main hand is not swinging: false in the air,
        // true on the ground. The choice made just before a swing starts therefore holds for the
        // whole swing and picks between the sword branches further down.
        if (!player.onGround() && ctx.mainHandSwingProgress == 0 && mainHand) {
            state.swordAttack = false;
        } else if (mainHand && ctx.mainHandSwingProgress == 0) {
            state.swordAttack = true;
        }
        // prevSwingM is written at the end of every call from ctx.swingMHand, so this toggle fires
        // once per change of that value. It alternates swordAttack2 between the two grounded sword
        // swings.
        if (state.prevSwingM != ctx.swingMHand && mainHand) {
            state.swordAttack2 = !state.swordAttack2;
        }
        // crawlPhase advances by distance moved while crawling above 0.08 speed, so the crawl
        // sway keeps pace with movement and freezes when the player stops.
        if (player.isVisuallyCrawling() && pSpeed > 0.08) {
            state.crawlPhase = (state.crawlPhase + pSpeed * ticks);
        }

        // getXRot grows as the player looks down, so mapZoomer fills when looking more than 40
        // degrees down. It empties almost twice as fast as it fills, 0.095 against 0.05 per tick.
        if (player.getXRot() > 40) {
            state.mapZoomer = PoseUtil.clamp(state.mapZoomer + 0.05 * ticks, 0, 1);
        } else {
            state.mapZoomer = PoseUtil.clamp(state.mapZoomer - 0.095 * ticks, 0, 1);
        }

        // Snapshots taken before the spear block may zero the counters, so the easing further down
        // can blend from the old value instead of snapping.
        double prevDismount = state.canDismountCounter;
        double prevKnockback = state.canKnockbackCounter;
        double prevDismountO = state.canDismountCounterO;
        double prevKnockbackO = state.canKnockbackCounterO;

        // spearCounterM climbs while the main hand uses a spear. In any other main-hand frame it
        // falls, and the dismount, knockback, usage-time and hit-impact counters are reset to 0.
        if (isUsingItem && useAction.equals("spear") && activeHandIsThis && mainHand) {
            state.spearCounterM = PoseUtil.clamp(state.spearCounterM + 0.08 * ticks, 0, 1);
        } else if (mainHand) {
            state.spearCounterM = PoseUtil.clamp(state.spearCounterM - 0.08 * ticks, 0, 1);
            state.canDismountCounter = 0;
            state.canKnockbackCounter = 0;
            state.spearUsageTime = 0;
            state.hitImpactCounter = 0;
        }
        // A swing cancels the spear hold. The factor 1 - clamp(swing * 8) is 1 when not swinging,
        // 0.6 at swing 0.05 and 0 from swing 0.125 up; it is applied every frame, so a full swing
        // drives the counter straight to 0.
        state.spearCounterM = PoseUtil.clamp(state.spearCounterM, 0, 1) * PoseUtil.clamp(1.0 - PoseUtil.clamp(swing * 8.0, 0, 1), 0, 1);
        state.canDismountCounter = PoseUtil.clamp(state.canDismountCounter, 0, 1);
        state.canKnockbackCounter = PoseUtil.clamp(state.canKnockbackCounter, 0, 1);

        // Off-hand spear handling matches the main hand except that it leaves hitImpactCounter
        // alone; it still resets the single spearUsageTime.
        if (isUsingItem && useAction.equals("spear") && activeHandIsThis && !mainHand) {
            state.spearCounterO = PoseUtil.clamp(state.spearCounterO + 0.08 * ticks, 0, 1);
        } else if (!mainHand) {
            state.spearCounterO = PoseUtil.clamp(state.spearCounterO - 0.08 * ticks, 0, 1);
            state.canDismountCounterO = 0;
            state.canKnockbackCounterO = 0;
            state.spearUsageTime = 0;
        }
        state.spearCounterO = PoseUtil.clamp(state.spearCounterO, 0, 1) * PoseUtil.clamp(1.0 - PoseUtil.clamp(swing * 8.0, 0, 1), 0, 1);

        // A counter found at exactly 0 was reset this frame or was already idle. It is replaced by
        // PoseUtil.lerp with factor 0.5 * ticks over the snapshot and 0, so a reset takes hold
        // over a few frames; when the snapshot was also 0 the result stays 0.
        if (state.canDismountCounter == 0) state.canDismountCounter = PoseUtil.lerp(0.5 * ticks, prevDismount, state.canDismountCounter);
        if (state.canKnockbackCounter == 0) state.canKnockbackCounter = PoseUtil.lerp(0.5 * ticks, prevKnockback, state.canKnockbackCounter);
        if (state.canDismountCounterO == 0) state.canDismountCounterO = PoseUtil.lerp(0.5 * ticks, prevDismountO, state.canDismountCounterO);
        if (state.canKnockbackCounterO == 0) state.canKnockbackCounterO = PoseUtil.lerp(0.5 * ticks, prevKnockbackO, state.canKnockbackCounterO);

        // Horn blowing shares the eating ramp, so it uses the same lift-to-face motion.
        boolean eating = useAction.equals("eat") || useAction.equals("drink") || useAction.equals("toot_horn");
        // foodCount reaches exactly 1 through the clamp after 10 ticks of use, which the equality
        // checks below rely on.
        if (isUsingItem && eating && mainHand && activeHandIsThis) {
            state.foodCount = PoseUtil.clamp(state.foodCount + 0.1 * ticks, 0, 1);
        } else if (mainHand) {
            state.foodCount = PoseUtil.clamp(state.foodCount - 0.1 * ticks, 0, 1);
        }
        boolean eatOrBrush = eating || useAction.equals("brush");
        // foodCountSec is a free-running phase with no clamp. It advances only once the hold is
        // complete (foodCount exactly 1) or the brush counter passes 0.4, and it drives the
        // chewing, sipping and brushing sines.
        if (isUsingItem && eatOrBrush && mainHand && activeHandIsThis && (state.foodCount == 1 || state.brushCounter > 0.4)) {
            state.foodCountSec += 0.1 * ticks;
        }
        if (isUsingItem && eating && !mainHand && activeHandIsThis) {
            state.foodCountO = PoseUtil.clamp(state.foodCountO + 0.1 * ticks, 0, 1);
        } else if (!mainHand) {
            state.foodCountO = PoseUtil.clamp(state.foodCountO - 0.1 * ticks, 0, 1);
        }
        if (isUsingItem && eatOrBrush && !mainHand && activeHandIsThis && (state.foodCountO == 1 || state.brushCounterO > 0.4)) {
            state.foodCountSecO += 0.1 * ticks;
        }
        // drinkCount starts only after the raise finishes and climbs at 0.04 per tick, 25 ticks to
        // full, but falls at 0.1, so lowering the drink is faster than tilting it in.
        if (isUsingItem && useAction.equals("drink") && mainHand && activeHandIsThis && state.foodCount == 1) {
            state.drinkCount = PoseUtil.clamp(state.drinkCount + 0.04 * ticks, 0, 1);
        } else if (mainHand) {
            state.drinkCount = PoseUtil.clamp(state.drinkCount - 0.1 * ticks, 0, 1);
        }
        if (isUsingItem && useAction.equals("drink") && !mainHand && activeHandIsThis && state.foodCountO == 1) {
            state.drinkCountO = PoseUtil.clamp(state.drinkCountO + 0.04 * ticks, 0, 1);
        } else if (!mainHand) {
            state.drinkCountO = PoseUtil.clamp(state.drinkCountO - 0.1 * ticks, 0, 1);
        }
        // Read from the stack this hand holds. The main-hand loading ramps are gated on it, so a
        // charged crossbow never shows the loading pose even while the use key is held.
        boolean crossbowUncharged = !CrossbowItem.isCharged(item);
        // Off-hand loading has two stages: crossBowO fills in 10 ticks, and only when it is
        // exactly 1 does crossBowSecO start its slow 50-tick fill; both drain at 0.1.
        if (isUsingItem && useAction.equals("crossbow") && !mainHand && activeHandIsThis) {
            state.crossBowO = PoseUtil.clamp(state.crossBowO + 0.1 * ticks, 0, 1);
        } else if (!mainHand) {
            state.crossBowO = PoseUtil.clamp(state.crossBowO - 0.1 * ticks, 0, 1);
        }
        if (isUsingItem && useAction.equals("crossbow") && !mainHand && activeHandIsThis && state.crossBowO == 1) {
            state.crossBowSecO = PoseUtil.clamp(state.crossBowSecO + 0.02 * ticks, 0, 1);
        } else if (!mainHand) {
            state.crossBowSecO = PoseUtil.clamp(state.crossBowSecO - 0.1 * ticks, 0, 1);
        }
        if (isUsingItem && useAction.equals("crossbow") && mainHand && activeHandIsThis && crossbowUncharged) {
            state.crossBowM = PoseUtil.clamp(state.crossBowM + 0.1 * ticks, 0, 1);
        } else if (mainHand) {
            state.crossBowM = PoseUtil.clamp(state.crossBowM - 0.1 * ticks, 0, 1);
        }
        // Second main-hand stage, again waiting for the first to reach exactly 1 through the
        // clamp.
        if (isUsingItem && useAction.equals("crossbow") && mainHand && activeHandIsThis && state.crossBowM == 1 && crossbowUncharged) {
            state.crossBowSecM = PoseUtil.clamp(state.crossBowSecM + 0.02 * ticks, 0, 1);
        } else if (mainHand) {
            state.crossBowSecM = PoseUtil.clamp(state.crossBowSecM - 0.1 * ticks, 0, 1);
        }

        // True when the player is using an item and the main-hand stack is neither a charged
        // crossbow nor one whose action is block, eat, toot_horn, drink, brush or spear. A bow,
        // trident, uncharged crossbow or item with no use animation leaves it true. It looks only
        // at the main-hand stack, whichever hand is actually in use.
        boolean mainIsUsingNonOffhide = isUsingItem && !CrossbowItem.isCharged(player.getMainHandItem()) && !getUseAction(player.getMainHandItem()).equals("block")
                && !getUseAction(player.getMainHandItem()).equals("eat") && !getUseAction(player.getMainHandItem()).equals("toot_horn") && !getUseAction(player.getMainHandItem()).equals("drink")
                && !getUseAction(player.getMainHandItem()).equals("brush") && !getUseAction(player.getMainHandItem()).equals("spear");
        // offhand rises only in the off-hand call with an empty off hand and none of the blockers
        // active. In the main-hand call it can only fall, and only for the main-hand use, climbing
        // or crawling; swimming stops the rise but does not cause a fall there. The bow and
        // crossbow steps later overwrite this value directly.
        if (!mainHand && item.isEmpty() && !mainIsUsingNonOffhide && !player.onClimbable() && !player.isSwimming() && !player.isVisuallyCrawling()) {
            state.offhand = PoseUtil.clamp(state.offhand + 0.08 * ticks, 0, 1);
        } else if ((!mainHand || mainIsUsingNonOffhide || player.onClimbable() || player.isVisuallyCrawling())) {
            state.offhand = PoseUtil.clamp(state.offhand - 0.08 * ticks, 0, 1);
        }

        // Main-hand brush ramp, 10 ticks each way; it also gates foodCountSec once above 0.4.
        if (isUsingItem && useAction.equals("brush") && mainHand && activeHandIsThis) {
            state.brushCounter = PoseUtil.clamp(state.brushCounter + 0.1 * ticks, 0, 1);
        } else if (mainHand) {
            state.brushCounter = PoseUtil.clamp(state.brushCounter - 0.1 * ticks, 0, 1);
        }
        // Scaling by brushAnimation changes the stored counter, not just the pose: 1 has no
        // effect, 0 keeps the brush pose from ever appearing, and values in between make the
        // counter settle where the step toward 1 balances the scaling.
        state.brushCounter = PoseUtil.clamp(state.brushCounter, 0, 1) * state.brushAnimation;
        if (isUsingItem && useAction.equals("brush") && !mainHand && activeHandIsThis) {
            state.brushCounterO = PoseUtil.clamp(state.brushCounterO + 0.1 * ticks, 0, 1);
        } else if (!mainHand) {
            state.brushCounterO = PoseUtil.clamp(state.brushCounterO - 0.1 * ticks, 0, 1);
        }
        state.brushCounterO = PoseUtil.clamp(state.brushCounterO, 0, 1) * state.brushAnimation;
        // Off-hand trident draw uses three values: tridentMO eases the hand back, tridentO is a
        // slower ramp and tridentJO is a tremble phase. During an auto spin attack the first two
        // drain several times faster, 0.57 and 0.53 per tick, so the hand snaps out of the draw.
        if (isUsingItem && useAction.equals("trident") && !mainHand && activeHandIsThis) {
            state.tridentMO = PoseUtil.clamp(state.tridentMO + 0.07 * ticks, 0, 1);
            state.tridentO = PoseUtil.clamp(state.tridentO + 0.045 * ticks, 0, 1);
            state.tridentJO += 0.1 * ticks;
        } else if (!mainHand) {
            state.tridentMO = PoseUtil.clamp(state.tridentMO - (player.isAutoSpinAttack() ? 0.57 : 0.1) * ticks, 0, 1);
            state.tridentO = PoseUtil.clamp(state.tridentO - (player.isAutoSpinAttack() ? 0.53 : 0.07) * ticks, 0, 1);
            state.tridentJO = PoseUtil.clamp(state.tridentJO - 0.1 * ticks, 0, 1);
        }
        // trident grows without bound while drawing and is clamped to 0..1 after the branch;
        // tridentJ stays unbounded because it is only used as a sine phase.
        if (isUsingItem && useAction.equals("trident") && mainHand && activeHandIsThis) {
            state.tridentM = PoseUtil.clamp(state.tridentM + 0.07 * ticks, 0, 1);
            state.trident += 0.05 * ticks;
            state.tridentJ += 0.1 * ticks;
        } else if (mainHand) {
            state.tridentM = PoseUtil.clamp(state.tridentM - (player.isAutoSpinAttack() ? 0.57 : 0.1) * ticks, 0, 1);
            // On release the main-hand trident value steps down and is also multiplied by 0.95 per
            // tick; pow keeps that extra decay at the same rate for any frame rate.
            state.trident = PoseUtil.clamp(state.trident - (player.isAutoSpinAttack() ? 0.53 : 0.07) * ticks, 0, 1) * PoseUtil.pow(0.95, ticks);
        }
        state.trident = PoseUtil.clamp(state.trident, 0, 1);

        // Swords raise and lower the block pose faster, 0.12 per tick against 0.07, about 8 ticks
        // instead of 14.
        if (isUsingItem && useAction.equals("block") && mainHand && activeHandIsThis) {
            state.shieldM = PoseUtil.clamp(state.shieldM + (item.is(ItemTags.SWORDS) ? 0.12 : 0.07) * ticks, 0, 1);
        } else if (mainHand) {
            state.shieldM = PoseUtil.clamp(state.shieldM - (item.is(ItemTags.SWORDS) ? 0.12 : 0.07) * ticks, 0, 1);
        }
        // shieldDisable pushes the raised block pose back down at up to 0.04 per tick. It is
        // stepped only later in this call, so this uses the previous frame's value.
        state.shieldM = PoseUtil.clamp(state.shieldM - state.shieldDisable * 0.04 * ticks, 0, 1);
        if (isUsingItem && useAction.equals("block") && !mainHand && activeHandIsThis) {
            state.shieldO = PoseUtil.clamp(state.shieldO + 0.07 * ticks, 0, 1);
        } else if (!mainHand) {
            state.shieldO = PoseUtil.clamp(state.shieldO - 0.07 * ticks, 0, 1);
        }
        state.shieldO = PoseUtil.clamp(state.shieldO - state.shieldDisable * 0.04 * ticks, 0, 1);

        double ySpeed = player.getDeltaMovement().y();

        // Walking counts only on the ground with total speed above 0.08 and vertical speed within
        // 0.08 either way. walk then advances by distance, and walkSmoother fades the bob in and
        // out over 10 ticks.
        if (pSpeed > 0.08 && PoseUtil.abs(ySpeed) < 0.08 && player.onGround()) {
            state.walk = (state.walk + pSpeed * ticks);
            state.walkSmoother = PoseUtil.clamp(state.walkSmoother + 0.1 * ticks, 0, 1);
        } else {
            state.walkSmoother = PoseUtil.clamp(state.walkSmoother - 0.1 * ticks, 0, 1);
        }

        // Counts elapsed ticks.
        state.globalAnimCounter += ticks;

        // Downward motion adds 8 per unit of speed per tick and the value decays by 0.9 per tick.
        // Example with ticks 1: a steady fall of 0.5 per tick adds 4 each tick and settles where
        // (x + 4) * 0.9 = x, at 36.
        state.headFallCounter += (player.getDeltaMovement().y() * -8.0) * ticks;
        state.headFallCounter *= PoseUtil.pow(0.9, ticks);

        // fall_f fills only while airborne and falling faster than 0.55 per tick, so short hops
        // and steps do not trigger it.
        if (!player.onGround() && player.getDeltaMovement().y() * -1.0 > 0.55) {
            state.fall_f = (float) PoseUtil.clamp(state.fall_f + 0.045 * ticks, 0, 1);
        } else {
            state.fall_f = (float) PoseUtil.clamp(state.fall_f - 0.07 * ticks, 0, 1);
        }

        // vertAngleY is fed by vertical speed, pulled toward 0 by 10 percent per tick and damped
        // by 0.88 per tick, so it follows vertical motion and returns to 0 once it stops.
        state.vertAngleY += player.getDeltaMovement().y() * 0.015 * ticks;
        state.vertAngleY -= 0.1F * state.vertAngleY * ticks;
        state.vertAngleY *= PoseUtil.pow(0.88, ticks);

        // These use last frame's sneak and bow counters, since sneak is stepped just below and the
        // bow counters much later.
        double sneakSin = PoseUtil.sin(state.sneak * Math.PI);
        double bowSin = PoseUtil.sin(state.bowCount * Math.PI);
        double bowSinO = PoseUtil.sin(state.bowCountO * Math.PI);

        // Damped spring for the fall bob: vertical speed and the mid-transition bumps of sneaking
        // and bow drawing drive fallSpeed, GRAVITY * fall pulls it back, and DAMPING bleeds it.
        // Example with ticks 1, fall 0 and ySpeed -0.5: fallSpeed gains 0.5 * 0.27 = 0.135, is
        // damped to about 0.111, and fall becomes 0.111.
        state.fallSpeed += (-ySpeed + (sneakSin * 0.14) + (bowSin * 0.12) + (bowSinO * 0.12)) * INTENSITY * ticks;

        state.fallSpeed -= GRAVITY * state.fall * ticks;
        state.fallSpeed *= PoseUtil.pow(DAMPING, ticks);

        // fall has no clamp, so a long fall can push it well past 1 and the pitch and lift it
        // drives scale with it.
        state.fall += state.fallSpeed * ticks;

        if (player.isCrouching()) {
            state.sneak = PoseUtil.clamp(state.sneak + 0.1 * ticks, 0, 1);
        } else {
            state.sneak = PoseUtil.clamp(state.sneak - 0.1 * ticks, 0, 1);
        }
        // Crouching lowers the hand by 0.08 at full sneak. The 4 degree pitch uses sin(sneak * π),
        // so it shows only during the 10-tick transition and is 0 both standing and fully
        // crouched.
        PoseUtil.moveY(mat, -0.08 * (state.sneak));
        PoseUtil.rotateX(mat, 4.0 * PoseUtil.sin(state.sneak * Math.PI), 0, -0.4, 0);

        // state.a advances 0.04 per tick without bound and is used only as a phase for the idle
        // sway and the spear wobble.
        state.a += 0.04 * ticks;

        if (player.onClimbable()) {
            state.smoothingClimb = PoseUtil.clamp(state.smoothingClimb + 0.1 * ticks, 0, 1);
        } else {
            state.smoothingClimb = PoseUtil.clamp(state.smoothingClimb - 0.1 * ticks, 0, 1);
        }
        if (player.isVisuallyCrawling()) {
            state.smoothingCrawl = PoseUtil.clamp(state.smoothingCrawl + 0.1 * ticks, 0, 1);
        } else {
            state.smoothingCrawl = PoseUtil.clamp(state.smoothingCrawl - 0.1 * ticks, 0, 1);
        }
        // The crawl sway fades in at 0.10 per tick once moving but fades out more slowly, at
        // 0.060, when the player stops.
        if (player.isVisuallyCrawling() && pSpeed > 0.08) {
            state.crawlDefaultPos = PoseUtil.clamp(state.crawlDefaultPos + 0.10 * ticks, 0, 1);
        } else {
            state.crawlDefaultPos = PoseUtil.clamp(state.crawlDefaultPos - 0.060 * ticks, 0, 1);
        }

        // Climbing up advances climbPhase by the full vertical speed and climbing down by half,
        // so the cycle runs slower going down; speeds within 0.08 leave it frozen.
        if (player.onClimbable() && PoseUtil.abs(ySpeed) > 0.08) {
            state.climbPhase = (state.climbPhase + (ySpeed > 0 ? ySpeed : ySpeed / 2.0) * ticks);
        }
        // swimCounter advances by distance only when no item is in use, so using an item pauses
        // the stroke and fades it out.
        if (player.isSwimming() && !isUsingItem) {
            state.swimCounter = (state.swimCounter + pSpeed * ticks);
            state.swimSmoother = PoseUtil.clamp(state.swimSmoother + 0.1 * ticks, 0, 1);
        } else {
            state.swimSmoother = PoseUtil.clamp(state.swimSmoother - 0.1 * ticks, 0, 1);
        }
        // Forward-back stroke push of 0.30 * sin(swimCounter * 0.55), scaled by swimSmoother and
        // swimAnimation.
        PoseUtil.moveZ(mat, 0.30 * PoseUtil.sin(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation));
        double ptAngle = mainHand ? state.ip_pitchAngle : state.ip_pitchAngleO;
        // Pitch tilt against the view: looking straight down (90) tilts by -2.7 degrees, and
        // ip_pitchAngle or its off-hand twin adds a tenth of its value.
        PoseUtil.rotateX(mat, (player.getXRot()) * -0.03 + ptAngle * 0.1, 0.0, -0.4, 0.0);
        // The bare hand performs the full stroke, lifting, yawing and rolling with swimCounter *
        // 0.55 and pitching back 30 degrees at full strength; a held item gets only the yaw and
        // pitch sway.
        if (item.isEmpty()) {
            PoseUtil.translate(mat, 0.0, -0.15 * (-PoseUtil.cos(state.swimCounter * 0.55)) * (state.swimSmoother) + 0.25 * (state.swimSmoother) * (state.swimAnimation), 0.0);
            PoseUtil.rotateY(mat, -15 * side * PoseUtil.cos(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
            PoseUtil.rotateX(mat, -10.0 * PoseUtil.cos(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
            PoseUtil.rotateX(mat, -30.0 * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
            PoseUtil.rotateZ(mat, -20 * side * PoseUtil.sin(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
        } else {
            PoseUtil.rotateY(mat, -15 * side * PoseUtil.cos(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
            PoseUtil.rotateX(mat, -10.0 * PoseUtil.cos(state.swimCounter * 0.55) * (state.swimSmoother) * (state.swimAnimation), 0.3 * side, -0.4, 0.0);
        }
        // Bells, hanging signs, end crystals, paintings, lanterns and the three petal-like items
        // get their own rest pose; the petal-like ones are raised by 0.25 while the others are
        // lowered and pitched 25 degrees.
        boolean isBasket = item.is(Items.PINK_PETALS) || item.is(Items.LEAF_LITTER) || item.is(Items.WILDFLOWERS);
        boolean isSpecialHung = (item.is(Items.BELL) || item.is(ItemTags.HANGING_SIGNS) || item.is(Items.END_CRYSTAL) || item.is(Items.PAINTING) || isBasket || isLantern(item));
        if (isSpecialHung) {
            if (item.is(Items.END_CRYSTAL)) {
                PoseUtil.moveZ(mat, -0.12);
                PoseUtil.rotateX(mat, -10.0);
            } else if (isBasket) {
                PoseUtil.translate(mat, 0.0, 0.25, -0.05);
            } else {
                PoseUtil.translate(mat, 0.0, -0.1, 0.05);
                PoseUtil.rotateX(mat, 25.0);
            }
        } else if (!item.isEmpty() && !useAction.equals("crossbow")) {
            // Any other held item except a crossbow gets the default lowered, inward-rolled rest
            // pose; crossbows get a separate offset near the end of the method.
            PoseUtil.moveY(mat, -0.12);
            PoseUtil.rotateZ(mat, -6 * side);
            PoseUtil.rotateX(mat, 6.0);
        }

        // Idle breathing driven by state.a. In the yaw and roll steps side appears twice, and side
        // * side is 1, so both hands sway the same way; only the pitch and the pivots are
        // mirrored.
        PoseUtil.moveY(mat, 0.01 * PoseUtil.sin(state.a));
        PoseUtil.rotateX(mat, 1.1 * side * PoseUtil.cos(state.a), 0.3 * side, -0.4, 0);
        PoseUtil.rotateY(mat, 0.5 * side * PoseUtil.sin(state.a) * side, 0.3 * side, -0.4, 0);
        PoseUtil.rotateZ(mat, 2 * side * PoseUtil.sin(state.a * 0.3) * side, 0.3 * side, -0.4, 0);

        // An empty off hand drops down and back as offhand rises, shaped by easeInOutExpo.
        if (item.isEmpty() && !mainHand) {
            PoseUtil.translate(mat, 0.0, -1.0 * Easings.easeInOutExpo(state.offhand), 0.5 * Easings.easeInOutExpo(state.offhand));
        }
        // Blocks and the bare hand feel the fall bob at 70 percent of the strength used for other
        // items.
        double fallMul = !item.isEmpty() && !isBlock(item) ? 1.0 : 0.7;
        //Pitch Fall Amount
        if (item.isEmpty()) {
            PoseUtil.moveZ(mat, 0.06 * (state.fall * fallMul));
        }
        // The fall bob pitches 2 degrees and lifts 0.06 per unit of fall; the bare hand also moves
        // back by 0.06 per unit.
        PoseUtil.rotateX(mat, 2.0 * (state.fall * fallMul), 0.0, -0.4, 0.0);
        PoseUtil.moveY(mat, 0.06 * state.fall * fallMul);

        // A false ctx.rightArm shifts the walk phase by 0.75 radians for the pitch bob; the yaw and roll
        // terms use the unshifted walk at 1.5 times the rate.
        double walk_val = rightArm ? state.walk : state.walk - 0.75;

        PoseUtil.rotateX(mat, 1.50 * PoseUtil.sin(walk_val) * state.walkSmoother, 0.0, -0.4, 0.0);
        PoseUtil.rotateY(mat, -0.5 * PoseUtil.cos(state.walk * 1.5) * state.walkSmoother * side, 0.0, -0.4, 0.0);
        PoseUtil.rotateZ(mat, 1.0 * PoseUtil.cos(state.walk * 1.5) * state.walkSmoother * side, 0.0, -0.4, 0.0);

        //Block Animation
        if (useAction.equals("block") && !item.is(ItemTags.SWORDS)) {
            // Non-sword items with the block action sit further out and turned in by 20 degrees
            // whenever held, not only while blocking.
            PoseUtil.translate(mat, 0.2 * side, 0, 0.1);
            PoseUtil.rotateY(mat, 20 * side, 0.3 * side, -0.4, 0);
        }
        // xOff is read once here. The block pose moves the hand by -xOff * side times the eased
        // block value, so at an eased value of 1 it undoes the per-state X offset from the start
        // and puts 0.1 * side times shieldAnimation in its place.
        double xOff = state.xOffset;
        if (useAction.equals("block") && mainHand) {
            PoseUtil.translate(mat, -xOff * side * Easings.easeInOutBack(state.shieldM) + 0.1 * side * Easings.easeInOutBack(state.shieldM) * state.shieldAnimation, 0, 0);
            PoseUtil.rotateY(mat, (item.is(ItemTags.SWORDS) ? 50.0 : 70.0) * Easings.easeInOutBack(state.shieldM) * side * state.shieldAnimation, 0.3 * side, -0.4, 0);
            // sin(shieldM * 4.14) clamped to 0..1 is positive only until shieldM is about 0.76 (π
            // / 4.14), so the 13 degree lift is a bump during the raise and is gone once fully
            // raised.
            PoseUtil.rotateX(mat, 13.0 * PoseUtil.clamp(PoseUtil.sin(state.shieldM * 4.14), 0.0, 1.0) * state.shieldAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -15.0 * Easings.easeInOutBack(state.shieldM) * state.shieldAnimation, 0.3 * side, -0.4, 0);
        }
        if (useAction.equals("block") && !mainHand) {
            PoseUtil.translate(mat, -xOff * side * Easings.easeInOutBack(state.shieldO) + 0.1 * side * Easings.easeInOutBack(state.shieldO) * state.shieldAnimation, 0, 0);
            PoseUtil.rotateY(mat, (item.is(ItemTags.SWORDS) ? 50.0 : 70.0) * Easings.easeInOutBack(state.shieldO) * side * state.shieldAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 13.0 * PoseUtil.clamp(PoseUtil.sin(state.shieldO * 4.14), 0.0, 1.0) * state.shieldAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -15.0 * Easings.easeInOutBack(state.shieldO) * state.shieldAnimation, 0.3 * side, -0.4, 0);
        }
        // Draw values for both hands are eased here because each hand's pose also reacts to the
        // other hand's trident draw.
        double tridentDrawS = Easings.easeOutBack(state.tridentM);
        double tridentDrawSO = Easings.easeOutBack(state.tridentMO);
        if (useAction.equals("trident") && mainHand) {
            PoseUtil.translate(mat, 0, -0.15 * tridentDrawS * state.tridentAnimation, -0.3 * tridentDrawS * state.tridentAnimation);
            PoseUtil.rotateX(mat, 65.0 * tridentDrawS * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 55.0 * state.trident * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateZ(mat, 10 * side * tridentDrawS * state.tridentAnimation, 0.3 * side, -0.4, 0);
            // A 0.3 degree tremble whose frequency grows with the draw, since its phase is
            // tridentJ times the eased draw.
            PoseUtil.rotateX(mat, 0.3 * PoseUtil.sin(state.tridentJ * tridentDrawS * 9.14) * state.tridentAnimation, 0.3 * side, -0.4, 0);
        }
        // In the off-hand call the hand moves up and aside while the main hand draws a trident,
        // using the main-hand value tridentDrawS; the lift is 0.6 for an empty hand and 0.2 with
        // an item. tridentM only rises while the main hand uses a trident, so no action check is
        // needed.
        if (!mainHand) {
            if (item.isEmpty()) {
                PoseUtil.moveY(mat, 0.6 * tridentDrawS * state.tridentAnimation);
            } else {
                PoseUtil.moveY(mat, 0.2 * tridentDrawS * state.tridentAnimation);
            }
            PoseUtil.translate(mat, 0.25 * side * tridentDrawS * state.tridentAnimation, 0, -0.15 * tridentDrawS * state.tridentAnimation);
            PoseUtil.rotateY(mat, 25 * side * tridentDrawS * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -30.0 * tridentDrawS * state.tridentAnimation, 0.3 * side, -0.4, 0);
        }
        if (useAction.equals("trident") && !mainHand) {
            PoseUtil.translate(mat, 0, -0.15 * tridentDrawSO * state.tridentAnimation, -0.3 * tridentDrawSO * state.tridentAnimation);
            PoseUtil.rotateX(mat, 65.0 * tridentDrawSO * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateZ(mat, 10 * side * tridentDrawSO * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 0.3 * PoseUtil.sin(state.tridentJO * tridentDrawSO * 9.14) * state.tridentAnimation, 0.3 * side, -0.4, 0);
        }
        // Mirror case: the main hand makes room while the off hand draws a trident.
        if (mainHand) {
            if (item.isEmpty()) {
                PoseUtil.moveY(mat, 0.6 * tridentDrawSO * state.tridentAnimation);
            } else {
                PoseUtil.moveY(mat, 0.2 * tridentDrawSO * state.tridentAnimation);
            }
            PoseUtil.translate(mat, 0.25 * side * tridentDrawSO * state.tridentAnimation, 0, -0.15 * tridentDrawSO * state.tridentAnimation);
            PoseUtil.rotateY(mat, 25 * side * tridentDrawSO * state.tridentAnimation, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -30.0 * tridentDrawSO * state.tridentAnimation, 0.3 * side, -0.4, 0);
        }

        // Swing poses are chosen by the held stack: bare hand, pickaxes, sword-like items (swords,
        // mace, axes, trident and spear actions), shovels, and everything else. The bare-hand,
        // pickaxe, sword and trident variants carry state factors such as regularSwing or
        // swordSwing; the generic arc, shovel and default swings have none.
        if (item.isEmpty()) {
            PoseUtil.translate(mat, -0.15 * side * swing * state.regularSwing, 0.1 * swingRiseS + 0.33 * swing + 0.05 * swing_rot + 0.14 * swingRise * state.regularSwing, -0.1 * swingRiseS - 0.4 * swing_hit - 0.2 * swing * state.regularSwing);
            PoseUtil.rotateX(mat, -10 * swingRise * state.regularSwing);
            PoseUtil.moveZ(mat, 0.15 * swing_rot * state.regularSwing);

            PoseUtil.rotateX(mat, -20 * swing * state.regularSwing, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -7 * swing_hit, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateX(mat, 10 * swing_rot, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateZ(mat, 20 * side * swing, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateY(mat, 5 * side * swing, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateX(mat, -5 * swingRiseS, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateZ(mat, 10 * side * swingRiseS, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateY(mat, 5 * side * swingRiseS, 0.3 * side * state.regularSwing, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side * swing_hit, 0.3 * side * state.regularSwing, -0.4, 0);
        } else {
            if (item.is(ItemTags.PICKAXES)) {
                PoseUtil.moveZ(mat, -0.1 * swing_sword_tilt * state.pickaxeSwing);
                PoseUtil.moveY(mat, -0.1 * swingRiseS * state.pickaxeSwing);
                PoseUtil.moveX(mat, -0.15 * side * swing_hit * state.pickaxeSwing);
                PoseUtil.moveX(mat, 0.15 * side * swing_hit_second * state.pickaxeSwing);
                PoseUtil.moveZ(mat, -0.3 * swingOverall * state.pickaxeSwing);
                PoseUtil.moveY(mat, 0.2 * swingOverall * state.pickaxeSwing);
                PoseUtil.moveX(mat, -0.15 * side * swingOverall * state.pickaxeSwing);
                PoseUtil.rotateX(mat, 20 * swing_sword_tilt * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, 40 * swing_sword_tilt * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, 10 * swingRise * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, 10 * swing_rot * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -45 * swing_hit * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -10 * swing_hit_second * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -95 * swingOverall * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                PoseUtil.rotateY(mat, 20.0 * swingOverall * side * state.pickaxeSwing, 0.3 * side, -0.4, 0);
                // Roll oscillates with sin(tilting) during the swing and is capped at 60 degrees
                // either way.
                PoseUtil.rotateZ(mat, PoseUtil.clamp(20 * side * PoseUtil.sin(state.tilting) * swing, -60.0, 60.0) * state.pickaxeSwing, 0.5 * side, -0.5, 0.0);
            } else if (item.is(ItemTags.SWORDS) || item.is(Items.MACE) || useAction.equals("trident") || useAction.equals("spear") || item.is(ItemTags.AXES)) {
                // Alternate grounded sword swing, used while swordAttack2 is set and not while
                // breaking a block; it rolls +70 degrees, opposite to the -70 of the other
                // grounded swing.
                if (state.swordAttack && state.swordAttack2 && !ctx.blockBreaking && item.is(ItemTags.SWORDS)) {
                    PoseUtil.moveZ(mat, 0.2 * swing_sword_tilt * state.swordSwing);
                    PoseUtil.moveX(mat, -0.5 * side * swing_sword_tilt * state.swordSwing);
                    PoseUtil.moveY(mat, -0.5 * swing_sword_tilt * state.swordSwing);
                    PoseUtil.moveZ(mat, -0.2 * swing_hit * state.swordSwing);
                    PoseUtil.moveY(mat, -0.1 * swingRiseS * state.swordSwing);
                    PoseUtil.moveX(mat, -0.15 * side * swing_hit * state.swordSwing);
                    PoseUtil.moveX(mat, 0.15 * side * swing_hit_second * state.swordSwing);
                    PoseUtil.moveZ(mat, -0.3 * swingOverall * state.swordSwing);
                    PoseUtil.moveY(mat, 0.2 * swingOverall * state.swordSwing);
                    PoseUtil.moveX(mat, 0.15 * side * swingOverall * state.swordSwing);
                    PoseUtil.rotateX(mat, 20 * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateZ(mat, 70 * side * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, 30 * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, 10 * swingRise * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, 10 * swing_rot * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -25 * swing_hit * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -10 * swing_hit_second * state.swordSwing, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -75 * swingOverall * state.swordSwing, 0.3 * side, -0.4, 0);
                } else if ((state.swordAttack && !ctx.blockBreaking && item.is(ItemTags.SWORDS)) || useAction.equals("trident") || useAction.equals("spear")) {
                    if (item.is(ItemTags.SWORDS)) {
                        PoseUtil.moveZ(mat, -0.2 * swing_sword_tilt * state.swordSwing);
                        PoseUtil.moveZ(mat, -0.15 * swing_hit * state.swordSwing);
                        PoseUtil.moveZ(mat, -0.25 * swing_hit_second * state.swordSwing);
                        PoseUtil.moveY(mat, 0.2 * swing_hit * state.swordSwing);
                        PoseUtil.moveY(mat, -0.1 * swingRiseS * state.swordSwing);
                        PoseUtil.moveX(mat, -0.15 * side * swing_hit * state.swordSwing);
                        PoseUtil.moveX(mat, 0.15 * side * swing_hit_second * state.swordSwing);
                        PoseUtil.moveZ(mat, -0.45 * swingOverall * state.swordSwing);
                        PoseUtil.moveY(mat, 0.2 * swingOverall * state.swordSwing);
                        PoseUtil.moveX(mat, -0.15 * side * swingOverall * state.swordSwing);
                        PoseUtil.rotateX(mat, 20 * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateZ(mat, -70 * side * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, 30 * swing_sword_tilt * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, 10 * swingRise * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, 10 * swing_rot * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, -55 * swing_hit * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, -15 * swing_hit_second * state.swordSwing, 0.3 * side, -0.4, 0);
                        PoseUtil.rotateX(mat, -95 * swingOverall * state.swordSwing, 0.3 * side, -0.4, 0);
                    } else {
                        // Trident stabs drop lower and roll 80 degrees; spear stabs push further
                        // forward, add an easeOutQuart lunge on swing, and roll only 20 degrees
                        // with a slight yaw.
                        if (useAction.equals("trident")) {
                            PoseUtil.moveY(mat, -0.5 * swing_sword_tilt * state.tridentSwing);
                            PoseUtil.moveZ(mat, 0.1 * swing_sword_tilt * state.tridentSwing);
                        } else {
                            PoseUtil.moveZ(mat, 0.37 * swing_sword_tilt * state.tridentSwing);
                        }
                        PoseUtil.moveX(mat, -0.15 * side * swing_sword_tilt * state.tridentSwing);
                        if (useAction.equals("trident")) {
                            PoseUtil.moveZ(mat, -0.25 * swing_hit_second * state.tridentSwing);
                        } else {
                            PoseUtil.moveZ(mat, -0.35 * swing_hit_second * state.tridentSwing);
                            PoseUtil.moveZ(mat, -0.25 * Easings.easeOutQuart(swing) * state.tridentSwing);
                        }

                        PoseUtil.moveZ(mat, 0.14 * swingOverall * state.tridentSwing);
                        PoseUtil.moveY(mat, -0.2 * swingOverall * state.tridentSwing);
                        PoseUtil.moveX(mat, -0.1 * side * swing_hit * state.tridentSwing);
                        PoseUtil.moveX(mat, -0.1 * side * swingOverall * state.tridentSwing);
                        PoseUtil.moveX(mat, -0.1 * side * swing_hit_second * state.tridentSwing);
                        if (useAction.equals("trident")) {
                            PoseUtil.rotateZ(mat, 80.0 * swing_sword_tilt * side * state.tridentSwing);
                        } else {
                            PoseUtil.rotateZ(mat, 20.0 * swing_sword_tilt * side * state.tridentSwing);
                            PoseUtil.rotateY(mat, 6.0 * swing_sword_tilt * side * state.tridentSwing);
                        }
                        PoseUtil.rotateZ(mat, 5.0 * swingOverall * side * state.tridentSwing);


                        PoseUtil.rotateX(mat, -40.0 * swing_sword_tilt * state.tridentSwing);
                        PoseUtil.rotateX(mat, 15.0 * swing_hit_second * state.tridentSwing);
                        PoseUtil.rotateX(mat, 15.0 * swing_hit * state.tridentSwing);
                        PoseUtil.rotateX(mat, 20.0 * swingOverall * state.tridentSwing);
                        PoseUtil.rotateX(mat, 10.0 * swingOverall * state.tridentSwing);
                        PoseUtil.rotateX(mat, -10.0 * swingRise * state.tridentSwing);

                        // The roll is clamped to 0..30, so only positive products count: for side
                        // 1 it appears when sin(tilting * 2) is positive, and for side -1 when it
                        // is negative.
                        PoseUtil.rotateZ(mat, PoseUtil.clamp(10 * side * PoseUtil.sin(state.tilting * 2.0) * swing, 0.0, 30.0) * state.tridentSwing);

                        PoseUtil.moveY(mat, -0.10 * PoseUtil.sin(state.tilting * 2.0) * swing * state.tridentSwing);
                    }
                } else {

                    // Generic arc for axes, the mace, and swords swung in the air or while
                    // breaking a block; no state factor scales it.
                    PoseUtil.moveZ(mat, -0.2 * swing_sword_tilt);
                    PoseUtil.moveY(mat, -0.1 * swingRiseS);
                    PoseUtil.moveX(mat, -0.15 * side * swing_hit);
                    PoseUtil.moveX(mat, 0.15 * side * swing_hit_second);
                    PoseUtil.moveZ(mat, -0.3 * swingOverall);
                    PoseUtil.moveY(mat, 0.2 * swingOverall);
                    PoseUtil.moveX(mat, -0.15 * side * swingOverall);

                    PoseUtil.rotateX(mat, 20 * swing_sword_tilt, 0.3 * side, -0.4, 0);
                    // Axes breaking a block roll wider, -60 instead of -40 degrees.
                    if (item.is(ItemTags.AXES) && ctx.blockBreaking) {
                        PoseUtil.rotateZ(mat, -60 * side * swing_sword_tilt, 0.3 * side, -0.4, 0);
                    } else {
                        PoseUtil.rotateZ(mat, -40 * side * swing_sword_tilt, 0.3 * side, -0.4, 0);
                    }

                    PoseUtil.rotateX(mat, 30 * swing_sword_tilt, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, 10 * swingRise, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, 10 * swing_rot, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -45 * swing_hit, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -10 * swing_hit_second, 0.3 * side, -0.4, 0);
                    PoseUtil.rotateX(mat, -95 * swingOverall, 0.3 * side, -0.4, 0);

                    PoseUtil.rotateZ(mat, PoseUtil.clamp(30 * side * PoseUtil.sin(state.tilting * 2.0) * swing, 0.0, 30.0));

                    PoseUtil.moveY(mat, -0.2 * PoseUtil.sin(state.tilting * 2.0) * swing);
                }
            } else if (item.is(ItemTags.SHOVELS)) {

                // Shovel scoop: a -130 degree pitch on the early tilt, partly returned by the
                // positive pitches that follow as the other curves rise.
                PoseUtil.moveY(mat, 0.6 * swing_sword_tilt);
                PoseUtil.moveZ(mat, -0.5 * swing_sword_tilt);
                PoseUtil.moveZ(mat, -0.3 * swingOverall);
                PoseUtil.moveY(mat, -0.3 * swingOverall);
                PoseUtil.moveY(mat, -0.4 * swing_rot);
                PoseUtil.moveZ(mat, 0.1 * swing_rot);
                PoseUtil.moveY(mat, -0.1 * swing_hit_second);


                PoseUtil.rotateX(mat, -130 * swing_sword_tilt);
                PoseUtil.rotateX(mat, 70 * swingOverall);
                PoseUtil.rotateX(mat, 40 * swing_rot);
                PoseUtil.rotateX(mat, 20 * swing_hit_second);
                PoseUtil.rotateX(mat, 20 * swingRise);
                PoseUtil.rotateX(mat, -10 * swingRiseS);
            } else {

                // Default swing for any other held item: a short push forward and a 25 degree dip
                // on swing_hit.
                PoseUtil.moveZ(mat, -0.1 * swing);
                PoseUtil.moveX(mat, -0.1 * side * swing);
                PoseUtil.moveZ(mat, -0.1 * swingRise);
                PoseUtil.moveZ(mat, -0.05 * swing_hit);
                PoseUtil.moveY(mat, 0.25 * swing_hit);
                PoseUtil.rotateX(mat, 5 * swing_rot, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, -25 * swing_hit, 0.3 * side, -0.4, 0);
                PoseUtil.rotateX(mat, 5 * swingRise, 0.3 * side, -0.4, 0);
                PoseUtil.rotateZ(mat, -5 * side * swingOverall);
                PoseUtil.rotateY(mat, 15 * side * swingOverall);
                PoseUtil.rotateX(mat, -2 * swingRiseS, 0.3 * side, -0.4, 0);
                PoseUtil.rotateZ(mat, 5 * side * swingRiseS, 0.3 * side, -0.4, 0);
                PoseUtil.rotateY(mat, 5 * side * swingRiseS, 0.3 * side, -0.4, 0);
            }
        }

        // Recoil while actively blocking. ep3 comes from equipProgress, which is 0 here, so
        // combined reduces to 4 * sin(shieldDisable^3 * π). That peaks at 4 when shieldDisable^3
        // is 0.5, at shieldDisable about 0.79, and returns to 0 at full disable.
        if (isUsingItem && activeHandIsThis && useAction.equals("block")) {
            double shieldV = mainHand ? state.shieldM : state.shieldO;
            double ep3 = PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress);
            double sd3 = PoseUtil.sin(state.shieldDisable * state.shieldDisable * state.shieldDisable * Math.PI);
            double combined = ep3 + sd3 * 4.0;
            PoseUtil.moveX(mat, -0.25 * combined * side * shieldV * state.shieldAnimation);
            PoseUtil.rotateZ(mat, 10 * side * combined * shieldV * state.shieldAnimation, 0.3 * side, -0.4, 0);
        }
        // A crossbow with neither hand loading gets the equip motion forward; other items, unless
        // eating, bowing, blocking or drawing a trident, get it backward, with an extra dip for
        // the mace. All of these scale with sin(equipProgress^3).
        if (useAction.equals("crossbow") && state.crossBowM + state.crossBowO == 0) {
            PoseUtil.moveZ(mat, 0.25 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress) * state.crossBowAnimation);
            PoseUtil.rotateX(mat, 20.0 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress) * state.crossBowAnimation, 0.3 * side, -0.4, 0);
        } else {
            if (state.foodCount == 0 && !useAction.equals("bow") && !(useAction.equals("block")) && state.tridentM == 0 && state.tridentMO == 0) {
                PoseUtil.moveZ(mat, -0.25 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress));
                PoseUtil.rotateX(mat, -20.0 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress), 0.3 * side, -0.4, 0);
                if (item.is(Items.MACE)) {
                    PoseUtil.moveZ(mat, -0.25 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress));
                    PoseUtil.rotateZ(mat, 6 * side * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress));
                    PoseUtil.rotateX(mat, -10.0 * PoseUtil.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress), 0.3 * side, -0.4, 0);
                }
            }
        }

        // During a swing, non-block items pitch further by 0.35 of ptAngle times swing.
        if (!isBlock(item)) {
            PoseUtil.rotateX(mat, ptAngle * 0.35 * swing);
        }

        // Lanterns sway only a fifth as much while climbing and crawling.
        double multiplier = isLantern(item) ? 0.2 : 1;
        // pitchFactor shrinks the climb and crawl sway as the player looks further down.
        double pitchFactor = pitchDivisor(player);
        // Climbing pose: the hand moves forward, bobs and pitches with climbPhase, then follows
        // the full view pitch (getXRot times smoothingClimb), so it tracks the view while
        // climbing.
        PoseUtil.moveZ(mat, 0.20 * state.smoothingClimb * state.climbAnimation);
        PoseUtil.moveY(mat, -0.20 * PoseUtil.cos(state.climbPhase) * side * pitchFactor * (state.smoothingClimb) * multiplier * state.climbAnimation);
        PoseUtil.rotateX(mat, -30 * side * PoseUtil.sin(state.climbPhase) * pitchFactor * (state.smoothingClimb) * multiplier * state.climbAnimation);
        PoseUtil.rotateX(mat, player.getXRot() * (state.smoothingClimb) * state.climbAnimation);

        PoseUtil.moveZ(mat, 0.01 * player.getXRot() * (state.smoothingClimb) * state.climbAnimation);
        PoseUtil.moveY(mat, 0.003 * player.getXRot() * (state.smoothingClimb) * state.climbAnimation);
        PoseUtil.moveX(mat, -0.0025 * side * player.getXRot() * (state.smoothingClimb) * state.climbAnimation);

        if (!item.isEmpty()) {
            PoseUtil.moveX(mat, -0.05 * side * (state.smoothingClimb) * state.climbAnimation);
            PoseUtil.moveZ(mat, -0.20 * (state.smoothingClimb) * state.climbAnimation);
            PoseUtil.moveY(mat, -0.10 * (state.smoothingClimb) * state.climbAnimation);
        }

        PoseUtil.moveZ(mat, 0.2 * (state.smoothingCrawl) * state.crawlAnimation);
        PoseUtil.moveZ(mat, -0.20 * side * PoseUtil.sin(state.crawlPhase) * (state.smoothingCrawl) * pitchFactor * multiplier * (state.crawlDefaultPos) * state.crawlAnimation);
        PoseUtil.rotateY(mat, 10 * PoseUtil.sin(state.crawlPhase) * (state.smoothingCrawl) * multiplier * (state.crawlDefaultPos) * state.crawlAnimation);
        // The pitch sway is clamped to 0..20, so it dips on only one half of the crawl cycle,
        // which half depending on side.
        PoseUtil.rotateX(mat, PoseUtil.clamp(20 * side * PoseUtil.cos(state.crawlPhase) * (state.smoothingCrawl) * multiplier * (state.crawlDefaultPos), 0, 20) * state.crawlAnimation);

        // The bare hand reaches forward and pitches down 45 degrees while crawling, with a clamped
        // roll following the crawl phase.
        if (item.isEmpty()) {
            PoseUtil.moveY(mat, 0.30 * (state.smoothingCrawl) * state.crawlAnimation);
            PoseUtil.moveZ(mat, -0.55 * (state.smoothingCrawl) * state.crawlAnimation);
            PoseUtil.rotateX(mat, -45 * (state.smoothingCrawl) * state.crawlAnimation);
            PoseUtil.rotateZ(mat, PoseUtil.clamp((16 * PoseUtil.sin(state.crawlPhase) * (state.smoothingCrawl) * multiplier * (state.crawlDefaultPos)), 0, 20) * state.crawlAnimation, 0.3, -0.4, 0);
        }

        // Crawling also follows the view pitch, less 7 degrees.
        PoseUtil.rotateX(mat, player.getXRot() * (state.smoothingCrawl) * state.crawlAnimation);
        PoseUtil.rotateX(mat, -7 * (state.smoothingCrawl) * state.crawlAnimation);
        PoseUtil.moveZ(mat, 0.01 * player.getXRot() * (state.smoothingCrawl) * state.crawlAnimation);
        if (item.isEmpty()) {
            PoseUtil.moveZ(mat, 0.005 * player.getXRot() * (state.smoothingCrawl) * state.crawlAnimation);
        }
        PoseUtil.moveY(mat, 0.003 * player.getXRot() * (state.smoothingCrawl) * state.crawlAnimation);
        PoseUtil.moveX(mat, -0.0025 * side * player.getXRot() * (state.smoothingCrawl) * state.crawlAnimation);

        if (!item.isEmpty()) {
            PoseUtil.moveX(mat, -0.10 * side * (state.smoothingCrawl) * state.crawlAnimation);
            PoseUtil.moveZ(mat, -0.20 * (state.smoothingCrawl) * state.crawlAnimation);
            PoseUtil.moveY(mat, -0.10 * (state.smoothingCrawl) * state.crawlAnimation);
        }

        //Bow Animation
        double easedBow = Easings.easeInOutBack(state.bowCount) * state.bowAnimation;
        // bowCount and bowCountO are stepped only after this, so this frame's bow pose uses last
        // frame's draw.
        double easedBowO = Easings.easeInOutBack(state.bowCountO) * state.bowAnimation;
        // While the main hand draws a bow, offhand is overwritten: 1 - easedBow while drawing, for
        // example 0.6 at easedBow 0.4, and -0.1 once easedBow is exactly 1. offhand drives how far
        // the empty off hand drops, so the off hand comes up as the draw progresses.
        if (state.bowCount > 0) {
            state.offhand = easedBow == 1 ? -0.1 : 1 - easedBow;
        }
        // Off-hand bow: bowCountO fills in about 13 ticks at 0.075 and drains at 0.07; once it is
        // exactly 1 the hold stage bowCountSecO and the wiggle phase bowWiggleO start.
        if (isUsingItem && useAction.equals("bow") && !mainHand && activeHandIsThis) {
            state.bowCountO = PoseUtil.clamp(state.bowCountO + 0.075 * ticks, 0, 1);
        } else if (!mainHand) {
            state.bowCountO = PoseUtil.clamp(state.bowCountO - 0.07 * ticks, 0, 1);
        }
        if (isUsingItem && useAction.equals("bow") && !mainHand && activeHandIsThis && state.bowCountO == 1) {
            state.bowCountSecO = PoseUtil.clamp(state.bowCountSecO + 0.025 * ticks, 0, 1);
            state.bowWiggleO += 0.07 * ticks;
        } else if (!mainHand) {
            state.bowCountSecO = PoseUtil.clamp(state.bowCountSecO - 0.11 * ticks, 0, 1);
        }
        if (isUsingItem && useAction.equals("bow") && mainHand && activeHandIsThis) {
            state.bowCount = PoseUtil.clamp(state.bowCount + 0.075 * ticks, 0, 1);
        } else if (mainHand) {
            state.bowCount = PoseUtil.clamp(state.bowCount - 0.07 * ticks, 0, 1);
        }
        // The main-hand hold stage is cleared to 0 at once when not drawing, while the off-hand
        // one drains at 0.11 per tick.
        if (isUsingItem && useAction.equals("bow") && mainHand && activeHandIsThis && state.bowCount == 1) {
            state.bowCountSec = PoseUtil.clamp(state.bowCountSec + 0.025 * ticks, 0, 1);
            state.bowWiggle += 0.07 * ticks;
        } else if (mainHand) {
            state.bowCountSec = 0;
        }
        // Bow in the main hand: a fixed base offset and 15 degree yaw, then the draw moves it in
        // and up by easedBow; the last step is a 0.0015 tremble that grows with bowCountSec.
        if (useAction.equals("bow") && mainHand) {
            PoseUtil.moveX(mat, 0.15 * side);
            PoseUtil.moveZ(mat, -0.085);
            PoseUtil.moveX(mat, 0.1 * side * easedBow);
            PoseUtil.moveZ(mat, 0.085 * (easedBow));
            PoseUtil.moveZ(mat, -0.1 * easedBow);
            PoseUtil.moveX(mat, (-0.2 * side) * easedBow);
            PoseUtil.moveY(mat, 0.15 * easedBow);

            PoseUtil.rotateX(mat, 5.0 * PoseUtil.sin(easedBow * Math.PI), 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side, 0.3 * side, -0.4, 0);
            PoseUtil.moveZ(mat, 0.0015 * PoseUtil.sin(state.bowWiggle * 15.14) * (state.bowCountSec));
        }
        if (useAction.equals("bow") && !mainHand) {
            PoseUtil.moveX(mat, 0.15 * side);
            PoseUtil.moveZ(mat, -0.085);
            PoseUtil.moveX(mat, 0.1 * side * easedBowO);
            PoseUtil.moveZ(mat, 0.085 * (easedBowO));
            PoseUtil.moveZ(mat, -0.1 * easedBowO);
            PoseUtil.moveX(mat, (-0.2 * side) * easedBowO);
            PoseUtil.moveY(mat, 0.15 * easedBowO);

            PoseUtil.rotateX(mat, 5.0 * PoseUtil.sin(easedBowO * Math.PI), 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side, 0.3 * side, -0.4, 0);
            PoseUtil.moveZ(mat, 0.0015 * PoseUtil.sin(state.bowWiggleO * 15.14) * (state.bowCountSecO));
        }
        double easedBowSec = Easings.easeOutBack(state.bowCountSec) * state.bowAnimation;
        double easedBowSecO = Easings.easeOutBack(state.bowCountSecO);

        // The off hand reaches for the string while the main hand draws, using the main-hand
        // easedBow, easedBowSec and bowWiggle; it runs only when an item is in use or the off hand
        // is empty.
        if (!mainHand && (isUsingItem || item.isEmpty())) {
            double eb = easedBow;
            double ebs = easedBowSec;
            // -xOff - xOff / 1.5 equals -xOff * 5/3; with xOff 0.3 that is -0.5 times side, on top
            // of the 0.27 * side reach.
            PoseUtil.moveX(mat, (-xOff - xOff / 1.5) * side * eb);
            PoseUtil.moveX(mat, 0.27 * side * eb);
            if (!item.isEmpty()) {
                // sin(eb * 1.56 + π) equals -sin(eb * 1.56), and 1.56 is close to π/2, so a
                // non-empty off hand drops by about 1 at full draw.
                PoseUtil.moveY(mat, PoseUtil.sin(eb * 1.56 + Math.PI));
            }
            PoseUtil.moveZ(mat, -0.65 * eb);

            PoseUtil.rotateX(mat, 10.0 * PoseUtil.sin(eb * Math.PI) * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 70.0 * eb * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 25.0 * ebs * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 0.25 * side * PoseUtil.sin(state.bowWiggle * 15.14) * ebs);
            PoseUtil.rotateY(mat, 25 * eb * side, 0.3 * side, -0.4, 0);
            PoseUtil.moveY(mat, -0.5 * PoseUtil.sin(eb * Math.PI));
        }
        // Mirror case for an off-hand bow, driven by easedBowO, easedBowSecO and bowWiggleO.
        if (mainHand && (isUsingItem || item.isEmpty())) {
            double eb = easedBowO;
            double ebs = easedBowSecO;
            PoseUtil.moveX(mat, (-xOff - xOff / 1.5) * side * eb);
            PoseUtil.moveX(mat, 0.27 * side * eb);
            if (!item.isEmpty()) {
                PoseUtil.moveY(mat, PoseUtil.sin(eb * 1.56 + Math.PI));
            }
            PoseUtil.moveZ(mat, -0.65 * eb);

            PoseUtil.rotateX(mat, 10.0 * PoseUtil.sin(eb * Math.PI) * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 70.0 * eb * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 25.0 * ebs * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 0.25 * side * PoseUtil.sin(state.bowWiggleO * 15.14) * ebs);
            PoseUtil.rotateY(mat, 25 * eb * side, 0.3 * side, -0.4, 0);
            PoseUtil.moveY(mat, -0.5 * PoseUtil.sin(eb * Math.PI));
        }
        // Eased crossbow stages, each scaled by crossBowAnimation, so 0 there turns the loading
        // pose off.
        double ecbM = Easings.easeOutBack(state.crossBowM) * state.crossBowAnimation;
        double ecbSM = Easings.easeOutBack(state.crossBowSecM) * state.crossBowAnimation;
        double ecbO = Easings.easeOutBack(state.crossBowO) * state.crossBowAnimation;
        double ecbSO = Easings.easeOutBack(state.crossBowSecO) * state.crossBowAnimation;

        // Loading a crossbow overwrites offhand like the bow does: 1 - the eased value while
        // loading and -0.1 once it reaches 1. When both hands have a nonzero counter the off-hand
        // check runs second and wins.
        if (state.crossBowM > 0) {
            state.offhand = ecbM >= 1.0 ? -0.1 : 1 - ecbM;
        }
        if (state.crossBowO > 0) {
            state.offhand = ecbO >= 1.0 ? -0.1 : 1 - ecbO;
        }
        // A crossbow loading in the main hand tips down and back around a pivot at -0.3 * side,
        // the opposite side from most pivots here.
        if (useAction.equals("crossbow") && mainHand) {
            PoseUtil.moveY(mat, -0.15 * ecbM);
            PoseUtil.moveZ(mat, 0.3 * ecbM);
            PoseUtil.rotateZ(mat, 20 * side * ecbM, -0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side * ecbM, -0.3 * side, -0.4, 0);
        }
        // The off hand reaches over to pull the string while the main hand loads, scaled by the
        // main-hand stages ecbM and ecbSM.
        if (!mainHand && (isUsingItem || item.isEmpty())) {
            PoseUtil.moveX(mat, (-xOff - xOff / 1.5) * side * ecbM);
            PoseUtil.moveX(mat, 0.25 * side * ecbM);
            PoseUtil.moveZ(mat, -0.10 * ecbM);
            PoseUtil.moveY(mat, 0.55 * ecbM);
            if (!item.isEmpty()) {
                PoseUtil.moveY(mat, PoseUtil.sin(ecbM * 1.56 + Math.PI));
            }
            PoseUtil.rotateZ(mat, 15 * side * ecbM, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 80 * side * ecbM, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side * ecbSM, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -7.0 * ecbSM, 0.3 * side, -0.4, 0);
        }

        if (useAction.equals("crossbow") && !mainHand) {
            PoseUtil.moveY(mat, -0.15 * ecbO);
            PoseUtil.moveZ(mat, 0.3 * ecbO);
            PoseUtil.rotateZ(mat, 20 * side * ecbO, -0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side * ecbO, -0.3 * side, -0.4, 0);
        }
        if (mainHand && (isUsingItem || item.isEmpty())) {
            PoseUtil.moveX(mat, (-xOff - xOff / 1.5) * side * ecbO);
            PoseUtil.moveX(mat, 0.25 * side * ecbO);
            PoseUtil.moveZ(mat, -0.10 * ecbO);
            PoseUtil.moveY(mat, 0.55 * ecbO);
            if (!item.isEmpty()) {
                PoseUtil.moveY(mat, PoseUtil.sin(ecbO * 1.56 + Math.PI));
            }
            PoseUtil.rotateZ(mat, 15 * side * ecbO, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 80 * side * ecbO, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 15 * side * ecbSO, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, -7.0 * ecbSO, 0.3 * side, -0.4, 0);
        }

        //Eat Animation
        double fc = mainHand ? state.foodCount : 0;
        double fco = mainHand ? 0 : state.foodCountO;
        double fcSec = mainHand ? state.foodCountSec : state.foodCountSecO;
        // Scaling by foodAnimation works like brushAnimation: 1 leaves the stored counters alone
        // and 0 clears them every frame.
        if (mainHand) {
            state.foodCount *= state.foodAnimation;
            state.foodCountSec *= state.foodAnimation;
        } else {
            state.foodCountO *= state.foodAnimation;
            state.foodCountSecO *= state.foodAnimation;
        }
        if ((useAction.equals("eat") || useAction.equals("toot_horn")) && mainHand) {
            // Squaring eases the raise in: fc 0.5 gives 0.25 and fc 0.9 gives 0.81.
            double ef = fc * fc;
            PoseUtil.moveZ(mat, 0.155 * ef);
            PoseUtil.moveX(mat, 0.135 * side * ef);
            PoseUtil.moveY(mat, -0.27 * ef);

            PoseUtil.rotateX(mat, 30.0 * ef);
            PoseUtil.rotateX(mat, 20.0 * state.drinkCount);
            if (useAction.equals("eat")) {
                // Chewing: the absolute sine of the free-running foodCountSec gives a repeated bob
                // at two rates, scaled by ef.
                PoseUtil.rotateX(mat, 3.0 * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSec * 3.0))) * ef);
                PoseUtil.rotateY(mat, 4 * side * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSec * 2.0))) * ef);
                PoseUtil.rotateZ(mat, 6 * side * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSec * 2.0))) * ef);
            } else {
                // A horn gets a gentler signed sway at half the chewing rate.
                PoseUtil.rotateX(mat, 2.0 * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSec * 2.0)) * ef);
                PoseUtil.rotateY(mat, 3 * side * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSec)) * ef);
                PoseUtil.rotateZ(mat, 5 * side * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSec)) * ef);
            }
            PoseUtil.rotateY(mat, 60.0 * ef * side, 0.3 * side, -0.4, 0);
            // sin(ef * π) adds a 25 degree lift that peaks halfway through the raise and is 0 at
            // both ends.
            PoseUtil.rotateX(mat, 25.0 * PoseUtil.sin(ef * Math.PI), 0.3 * side, -0.4, 0);
        }
        if (useAction.equals("drink") && mainHand) {
            // Drinking lowers the hand further (-0.5) and pitches more (50 degrees) than eating;
            // drinkCount then tips it another 20 degrees with a 2 degree sip wobble from
            // foodCountSec.
            double ef = fc * fc;
            PoseUtil.moveZ(mat, 0.1 * ef);
            PoseUtil.moveX(mat, 0.11 * side * ef);
            PoseUtil.moveY(mat, -0.5 * ef);
            PoseUtil.rotateX(mat, 50.0 * ef);
            PoseUtil.rotateX(mat, 20.0 * state.drinkCount);
            PoseUtil.rotateX(mat, 2.0 * PoseUtil.sin(state.foodCountSec * 6.0) * state.drinkCount);
            PoseUtil.rotateY(mat, side * 60 * ef, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 25.0 * PoseUtil.sin(ef * Math.PI), 0.3 * side, -0.4, 0);
        }
        if ((useAction.equals("eat") || useAction.equals("toot_horn")) && !mainHand) {
            double ef = fco * fco;
            PoseUtil.moveZ(mat, 0.155 * ef);
            PoseUtil.moveX(mat, 0.135 * side * ef);
            PoseUtil.moveY(mat, -0.27 * ef);

            PoseUtil.rotateX(mat, 30.0 * ef);
            PoseUtil.rotateX(mat, 20.0 * state.drinkCountO);
            if (useAction.equals("eat")) {
                PoseUtil.rotateX(mat, 3.0 * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSecO * 3.0))) * ef);
                PoseUtil.rotateY(mat, 4 * side * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSecO * 2.0))) * ef);
                PoseUtil.rotateZ(mat, 6 * side * Easings.easeInOutBack(PoseUtil.abs(PoseUtil.sin(state.foodCountSecO * 2.0))) * ef);
            } else {
                PoseUtil.rotateX(mat, 2.0 * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSecO * 2.0)) * ef);
                PoseUtil.rotateY(mat, 3 * side * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSecO)) * ef);
                PoseUtil.rotateZ(mat, 5 * side * Easings.easeInOutSine(PoseUtil.sin(state.foodCountSecO)) * ef);
            }
            PoseUtil.rotateY(mat, 60 * side * ef, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 25.0 * PoseUtil.sin(ef * Math.PI), 0.3 * side, -0.4, 0);
        }
        if (useAction.equals("drink") && !mainHand) {
            double ef = fco * fco;
            PoseUtil.moveZ(mat, 0.1 * ef);
            PoseUtil.moveX(mat, 0.11 * side * ef);
            PoseUtil.moveY(mat, -0.5 * ef);
            PoseUtil.rotateX(mat, 50.0 * ef);
            PoseUtil.rotateX(mat, 20.0 * state.drinkCountO);
            PoseUtil.rotateX(mat, 2.0 * PoseUtil.sin(state.foodCountSecO * 6.0) * state.drinkCountO);
            PoseUtil.rotateY(mat, 60 * side * ef, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 25.0 * PoseUtil.sin(ef * Math.PI), 0.3 * side, -0.4, 0);
        }
        // Brushing sweeps the hand sideways and down with sin(foodCountSec * 4.14), scaled by the
        // eased brush counter; the off hand uses foodCountSecO.
        double bsc = Easings.easeInOutBack(state.brushCounter);
        double bscO = Easings.easeInOutBack(state.brushCounterO);
        if (useAction.equals("brush") && mainHand) {
            PoseUtil.moveZ(mat, -0.2 * bsc);
            PoseUtil.moveX(mat, -0.2 * side * bsc);
            PoseUtil.moveY(mat, -0.3 * bsc);
            PoseUtil.moveX(mat, -0.2 * side * PoseUtil.sin(state.foodCountSec * 4.14) * bsc);
            PoseUtil.moveY(mat, -0.3 * PoseUtil.sin(state.foodCountSec * 4.14) * bsc);
            PoseUtil.rotateX(mat, 10.0 * PoseUtil.sin(bsc * Math.PI));
            PoseUtil.rotateY(mat, 20 * side * bsc);
            PoseUtil.rotateY(mat, 10 * side * PoseUtil.sin(state.foodCountSec * 4.14) * bsc);
            PoseUtil.rotateZ(mat, 30 * side * bsc);
            PoseUtil.rotateZ(mat, 30 * side * PoseUtil.sin(state.foodCountSec * 4.14) * bsc);
        }
        if (useAction.equals("brush") && !mainHand) {
            PoseUtil.moveZ(mat, -0.2 * bscO);
            PoseUtil.moveX(mat, -0.2 * side * bscO);
            PoseUtil.moveY(mat, -0.3 * bscO);
            PoseUtil.moveX(mat, -0.2 * side * PoseUtil.sin(state.foodCountSecO * 4.14) * bscO);
            PoseUtil.moveY(mat, -0.3 * PoseUtil.sin(state.foodCountSecO * 4.14) * bscO);
            PoseUtil.rotateX(mat, 10.0 * PoseUtil.sin(bscO * Math.PI));
            PoseUtil.rotateY(mat, 20 * side * bscO);
            PoseUtil.rotateY(mat, 10 * side * PoseUtil.sin(state.foodCountSecO * 4.14) * bscO);
            PoseUtil.rotateZ(mat, 30 * side * bscO);
            PoseUtil.rotateZ(mat, 30 * side * PoseUtil.sin(state.foodCountSecO * 4.14) * bscO);
        }
        // Door items get a fixed outward offset and a 20 degree turn whenever held.
        if ((item.is(BlockItemTags.DOORS.item()))) {
            PoseUtil.moveX(mat, 0.2 * side);
            PoseUtil.rotateX(mat, 6.0, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 20 * side, 0.3 * side, -0.4, 0);
        }

        // shieldDisable rises while the held block item is on cooldown and falls otherwise, but it
        // changes only while a block-action item is held, so switching away freezes it.
        if (player.getCooldowns().isOnCooldown(item) && useAction.equals("block")) {
            state.shieldDisable = PoseUtil.clamp(state.shieldDisable + 0.04 * ticks, 0, 1);
        } else if (useAction.equals("block")) {
            state.shieldDisable = PoseUtil.clamp(state.shieldDisable - 0.06 * ticks, 0, 1);
        }

        // Squaring keeps the knock-down small at first: 0.5 gives 0.25.
        double easedDisable = state.shieldDisable * state.shieldDisable;

        if (useAction.equals("block")) {
            PoseUtil.moveZ(mat, -0.4 * easedDisable);
            PoseUtil.moveY(mat, 0.15 * easedDisable);
            PoseUtil.moveX(mat, -0.1 * side * easedDisable);
            PoseUtil.rotateX(mat, -30.0 * easedDisable);
            PoseUtil.rotateX(mat, -10.0 * PoseUtil.sin(easedDisable * Math.PI));
            PoseUtil.rotateY(mat, -20 * side * easedDisable);
            PoseUtil.rotateZ(mat, -6 * side * easedDisable);
        }

        // Both map poses are applied in turn, the raised one scaled by easedMapSmoother and the
        // lowered one by 1 - easedMapSmoother, so together they blend from held low to held up as
        // mapSmoother fills.
        double easedMapSmoother = Easings.easeInOutBack(state.mapSmoother);
        double easedMapZoomer = Easings.easeOutBack(state.mapZoomer);

        if (isFilledMap) {
            PoseUtil.moveX(mat, (0.3 - 0.10 * (easedMapZoomer)) * side * easedMapSmoother);
            PoseUtil.moveY(mat, 0.18 * (easedMapSmoother));
            PoseUtil.moveZ(mat, 0.12 * (easedMapZoomer) * (easedMapSmoother));
            // The map follows the view pitch only down to 50 degrees; looking up contributes
            // nothing.
            PoseUtil.rotateX(mat, (PoseUtil.clamp(player.getXRot(), 0, 50)) * easedMapSmoother);
            PoseUtil.rotateX(mat, -40 * easedMapSmoother);
            // Looking down to zoom turns the map 30 degrees further and pulls it 0.1 toward the
            // center.
            PoseUtil.rotateY(mat, (40 + 30 * easedMapZoomer) * side * easedMapSmoother, 0.3 * side, -0.4, 0);
        }

        if (isFilledMap) {
            double smoother = 1 - easedMapSmoother;
            PoseUtil.moveX(mat, 0.1 * side * smoother);
            PoseUtil.moveY(mat, -0.35 * smoother);
            PoseUtil.moveZ(mat, 0.22 * smoother);
            PoseUtil.rotateX(mat, 24.0 * smoother);
            PoseUtil.rotateY(mat, 10.0 * side * smoother);
        }

        // Every crossbow, loaded or not, gets this fixed offset and 20 degree yaw at the end.
        if (useAction.equals("crossbow")) {
            PoseUtil.moveX(mat, 0.10 * side);
            PoseUtil.moveZ(mat, 0.2);
            PoseUtil.rotateX(mat, -5, 0.3 * side, -0.4, 0);
            PoseUtil.rotateY(mat, 20 * side, 0.3 * side, -0.4, 0);
        }

        // isInspectKeyDown may reset inspectionSpin before it is stepped below, and it returns the
        // latched flag rather than the raw key state.
        boolean inspectKey = isInspectKeyDown(state);

        if (inspectKey) {
            state.inspectionCounter = PoseUtil.clamp(state.inspectionCounter + 0.04 * ticks, 0, 1);
        } else {
            state.inspectionCounter = PoseUtil.clamp(state.inspectionCounter - 0.04 * ticks, 0, 1);
        }
        // inspectionSpin climbs 0.025 per tick, 40 ticks for a full spin, while inspecting and
        // drops straight to 0 otherwise. Because the key check wraps it near 1 while the key is
        // held, a held key repeats the spin.
        if (inspectKey) {
            state.inspectionSpin = PoseUtil.clamp(state.inspectionSpin + 0.025 * ticks, 0, 1);
        } else {
            state.inspectionSpin = 0.0;
        }

        // Swords, pickaxes, axes and tridents in the main hand are presented to the side. The 13
        // degree lift is a bump while inspectionCounter is below about 0.76, and the spin pitch
        // runs one full sine cycle over inspectionSpin.
        if ((item.is(ItemTags.SWORDS) || item.is(ItemTags.PICKAXES) || item.is(ItemTags.AXES) || useAction.equals("trident")) && mainHand) {
            PoseUtil.moveX(mat, 0.35 * side * Easings.easeInOutBack(state.inspectionCounter));
            PoseUtil.moveZ(mat, -0.15 * Easings.easeInOutBack(state.inspectionCounter));
            PoseUtil.rotateY(mat, 40.0 * Easings.easeInOutBack(state.inspectionCounter) * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 13.0 * PoseUtil.clamp(PoseUtil.sin(state.inspectionCounter * 4.14), 0.0, 1.0), 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 10.0 * PoseUtil.sin(Easings.easeInOutBack(state.inspectionSpin) * Math.PI * 2.0));
        }
        // The mace gets the same presentation but a 17 degree bump over the whole 0..1 ramp and no
        // spin.
        if ((item.is(Items.MACE)) && mainHand) {
            PoseUtil.moveX(mat, 0.35 * side * Easings.easeInOutBack(state.inspectionCounter));
            PoseUtil.moveZ(mat, -0.15 * Easings.easeInOutBack(state.inspectionCounter));
            PoseUtil.rotateY(mat, 40.0 * Easings.easeInOutBack(state.inspectionCounter) * side, 0.3 * side, -0.4, 0);
            PoseUtil.rotateX(mat, 17.0 * PoseUtil.clamp(PoseUtil.sin(state.inspectionCounter * Math.PI), 0.0, 1.0), 0.3 * side, -0.4, 0);
        }
        if (mainHand) {
            state.isChargedM = CrossbowItem.isCharged(item);
        } else {
            state.isChargedO = CrossbowItem.isCharged(item);
        }
        // Riptide counters rise while the player is in an auto spin attack with a trident in this
        // hand and drain slowly, 0.025 per tick, otherwise.
        if (player.isAutoSpinAttack() && useAction.equals("trident") && activeHandIsThis) {
            if (mainHand) {
                state.riptideCounter = PoseUtil.clamp(state.riptideCounter + 0.08 * ticks, 0, 1);
            } else {
                state.riptideCounterO = PoseUtil.clamp(state.riptideCounterO + 0.08 * ticks, 0, 1);
            }
        } else {
            if (mainHand) {
                state.riptideCounter = PoseUtil.clamp(state.riptideCounter - 0.025 * ticks, 0, 1);
            } else {
                state.riptideCounterO = PoseUtil.clamp(state.riptideCounterO - 0.025 * ticks, 0, 1);
            }
        }
        // After stepping, both riptide counters decay by 0.95 per tick and are cut by a swing and
        // by a new trident draw. The swing factor is 0 from swingProgress 0.25 and the draw factor
        // is 0 from a draw value of 1/6, so attacking or drawing again cancels the riptide pose at
        // once.
        state.riptideCounter = state.riptideCounter * PoseUtil.pow(0.95, ticks) * (1.0 - PoseUtil.clamp(swingProgress * 4.0f, 0.0, 1.0)) * (1.0 - PoseUtil.clamp(state.tridentM * 6.0, 0, 1));
        state.riptideCounterO = state.riptideCounterO * PoseUtil.pow(0.95, ticks) * (1.0 - PoseUtil.clamp(swingProgress * 4.0f, 0.0, 1.0)) * (PoseUtil.clamp(1.0 - state.tridentMO * 6.0, 0, 1));
        if (useAction.equals("trident")) {

            double rc = mainHand ? state.riptideCounter : state.riptideCounterO;
            double easedRc = Easings.easeOutBack(rc);
            // rp reaches 1 once the counter is a third of the way in, so the -1.25 sideways sweep
            // appears quickly and then follows the eased counter.
            double rp = PoseUtil.clamp(rc * 3.0, 0, 1);
            PoseUtil.moveZ(mat, 0.2 * easedRc * rp);
            PoseUtil.moveX(mat, -1.25 * side * easedRc * rp);
            PoseUtil.rotateY(mat, 5 * side * easedRc * rp);
            double ripSin = Easings.easeOutBack(PoseUtil.sin(rc * Math.PI));
            PoseUtil.rotateX(mat, -30.0 * ripSin * rp);
            // The roll uses its own pivot at 0.7 * side, 0.7 instead of the usual 0.3 * side,
            // -0.4.
            PoseUtil.rotateZ(mat, 70.0 * ripSin * rp * side, 0.7 * side, 0.7, 0);
        }
        if (useAction.equals("spear")) {
            // Each value comes from this call's hand; only the main-hand hit impact passes through
            // easeInOutSine here.
            double sc = mainHand ? state.spearCounterM : state.spearCounterO;
            double scd = mainHand ? state.canDismountCounter : state.canDismountCounterO;
            double sck = mainHand ? state.canKnockbackCounter : state.canKnockbackCounterO;
            double sw = mainHand ? state.mainHandSwitch : state.offHandSwitch;
            double hic = mainHand ? Easings.easeInOutSine(state.hitImpactCounter) : state.hitImpactCounterO;

            // Base spear pose, applied whenever the spear action is held: forward, up, and pitched
            // -20 degrees.
            PoseUtil.moveZ(mat, -0.25);
            PoseUtil.moveY(mat, 0.1);
            PoseUtil.rotateX(mat, -20.0);
            PoseUtil.moveZ(mat, 0.75 * PoseUtil.sin(Easings.easeInOutSine(hic) * Math.PI));
            PoseUtil.moveZ(mat, -0.25 * Easings.easeInOutBack(sc));
            PoseUtil.moveZ(mat, 0.25 * Easings.easeOutBack(sck) * sck);
            PoseUtil.rotateY(mat, 8.0 * Easings.easeInOutBack(sc) * side);
            PoseUtil.rotateX(mat, 40.0 * PoseUtil.sin(sc * Math.PI), 0.0, -0.2, -0.35);
            PoseUtil.rotateX(mat, -8.0 * Easings.easeInOutBack(scd), 0.5 * side, -0.5, -0.35);
            PoseUtil.rotateY(mat, -1.5 * PoseUtil.sin(state.a * 1.5) * Easings.easeInOutBack(scd) * side, 0.5 * side, -0.5, 0);
            PoseUtil.rotateX(mat, -1.5 * PoseUtil.sin(state.a * 3.0) * Easings.easeInOutBack(scd), 0.5 * side, -0.5, 0);
            PoseUtil.rotateX(mat, 5.0 * PoseUtil.sin(hic * Math.PI));
            PoseUtil.rotateZ(mat, -30.0 * Easings.easeOutBack(sck) * sck * side, 0.5 * side, -0.5, -0.35);
            // During the first half of a switch the spear twitches. The roll uses sin squared of a
            // full turn, peaking at sw 0.125 and 0.375, and the pitch uses sin squared of a half
            // turn, peaking at sw 0.25; both are 0 from sw 0.5 on.
            PoseUtil.rotateZ(mat, -8.0 * PoseUtil.sin(PoseUtil.clamp(sw * 2.0, 0, 1) * Math.PI * 2.0) * PoseUtil.sin(PoseUtil.clamp(sw * 2.0, 0, 1) * Math.PI * 2.0) * side, 0.5 * side, -0.5, 0.0);
            PoseUtil.rotateX(mat, 20.0 * PoseUtil.sin(PoseUtil.clamp(sw * 2.0, 0, 1) * Math.PI) * PoseUtil.sin(PoseUtil.clamp(sw * 2.0, 0, 1) * Math.PI), 0.5 * side, -0.5, 0.0);
        }
        // Stored last so the next call compares against this frame's value when toggling
        // swordAttack2.
        state.prevSwingM = ctx.swingMHand;
        // Final offset for any held item, applied last so it sits inside every earlier transform.
        if (!item.isEmpty()) PoseUtil.translate(mat, 0, -0.35, 0.2);
    }

    // ---- item helpers ----
    private static String getUseAction(ItemStack stack) {
        // An empty stack yields none without asking the stack for its animation.
        if (stack.isEmpty()) return "none";
        // Lowercased name of the stack's use animation, so the literals matched throughout apply
        // must stay lowercase.
        return stack.getUseAnimation().name().toLowerCase(Locale.ROOT);
    }

    private static boolean isLantern(ItemStack stack) {
        // True for stacks in the item form of the lantern block tag.
        return stack.is(BlockItemTags.LANTERNS.item());
    }

    /**
     * True only for a block item whose block is not air; empty stacks and other items are false.
     * It softens the fall bob and skips the swing pitch for blocks.
     */
    private static boolean isBlock(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.getItem() instanceof BlockItem bi) return bi.getBlock() != Blocks.AIR;
        return false;
    }

    /** Divisor applied to 90 / pitch; the result is capped at 1. */
    private static final double MAX_ANGLE_DIVISION = 2.5;

    /**
     * Returns a factor in 0..1 that shrinks as the player looks further down. Example: pitch 45
     * gives 90 / 45 / 2.5 = 0.8 and pitch 90 gives 0.4; pitch 30 gives 1.2, capped to 1; any
     * upward pitch gives a negative ratio and returns 1.
     */
    private static double pitchDivisor(AbstractClientPlayer player) {
        float pitch = player.getXRot();
        // A level view returns 1 directly, the same result the cap would give for the infinite
        // ratio a zero float divisor produces.
        if (pitch == 0.0F) return 1.0;
        double pitchFactor = (90.0 / pitch) / MAX_ANGLE_DIVISION;
        if (pitchFactor > 1) return 1.0;
        // A negative ratio comes from looking up and is treated as 1, so looking up never reduces
        // the sway.
        if (pitchFactor < 0) return 1.0;
        return pitchFactor;
    }

    // Stays true after the inspect key is pressed until a full inspection spin has completed.
    private static boolean inspecting = false;

    /**
     * Latches inspection on the static inspecting flag, shared by every call and every AnimState.
     * Holding the key keeps it true and wraps inspectionSpin to 0 once it reaches 0.99; after
     * release it stays true until the spin reaches 0.99, then turns false; otherwise a queued
     * click turns it on.
     */
    private static boolean isInspectKeyDown(AnimState state) {
        boolean held = HoldMyItemsKeybinds.INSPECT_KEY.isDown();
        if (held) {
            // Wrapping the spin back to 0 while the key is held is what makes the inspection loop.
            if (state.inspectionSpin >= 0.99) {
                state.inspectionSpin = 0.0;
            }
            inspecting = true;
        } else if (inspecting && state.inspectionSpin >= 0.99) {
            inspecting = false;
        } else if (HoldMyItemsKeybinds.INSPECT_KEY.consumeClick()) {
            inspecting = true;
        }
        return inspecting;
    }
}
