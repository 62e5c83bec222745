/*
 * Builds the held-item pose for one hand per call. apply() first advances damped spring values
 * (pitch, yaw and brush angles, kept apart for main and off hand in the shared AnimState) from
 * movement, view turning and animation counters. It then pushes a long chain of translations,
 * rotations and scales onto the frame's PoseStack, chosen by item tags, specific items and the
 * item's use animation. The transforms compose in the order they are issued, so moving a block
 * changes the final pose. The per-hand previous view angles are stored near the end, or before the
 * boat early return, so the next call can measure how far the view turned.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.level.block.Blocks;
import net.talravio.holdmyitemsneoforged.config.HoldMyItemsClientConfig;

/**
 * Applies all item-specific transformations to the hand PoseStack
 * in a single apply() call.
 */
public class ItemPose {

    // Secondary physics constants
    private static final double GRAVITY = 0.1;
    /**
     * Multiplied into every spring speed through PoseUtil.pow(DAMPING, tt) after the restoring
     * pull. GRAVITY above is the restoring stiffness: each step subtracts GRAVITY * angle * tt
     * from the speed, which pulls the angle back toward 0.
     */
    private static final double DAMPING = 0.82;
    /**
     * Scales the summed driving terms of the pitch and yaw springs but not the brush spring; for
     * example, a yawDelta of 10 degrees on its own adds 10 * 0.27 = 2.7 * tt to the yaw speed.
     */
    private static final double INTENSITY = 0.27;

    /**
     * Apply all item-specific pose transformations.
     * @param ctx frame context (matrices, player, item, partialTick, equip progress, etc.)
     * @param state animation state (mutable)
     */
    public static void apply(AnimContext ctx, AnimState state) {
        PoseStack mat = ctx.matrices;
        AbstractClientPlayer player = ctx.player;
        ItemStack item = ctx.item;
        boolean mainHand = ctx.mainHand;
        boolean rightHand = ctx.rightArm;
        // Mirror factor for the arm: X translations and Y/Z rotations are multiplied by it, so one
        // set of numbers serves both arms, while X rotations are left unsigned.
        int sign = rightHand ? 1 : -1;
        double dt = ctx.deltaTime;
        // Time step for all spring updates: a deltaTime of 1/30 gives tt = 1 and 1/60 gives 0.5.
        // Every force, pull and integration is multiplied by it, so the springs advance with
        // elapsed time rather than with the number of calls.
        double tt = dt * 30;
        float pt = ctx.partialTick;

        // Lower-cased use animation name, e.g. EAT becomes "eat"; every action check below
        // compares against these strings, and an empty stack reads as "none". Locale.ROOT keeps
        // the lowercasing independent of the user's default locale.
        String useAction = item.isEmpty() ? "none" : item.getUseAnimation().name().toLowerCase(Locale.ROOT);
        // View angles at the partial tick; they feed the turn deltas, the pitch-following tilt of
        // hanging items and the stored previous angles.
        float viewPitch = player.getViewXRot(pt);
        float viewYaw = player.getViewYRot(pt);

        // Initialize on first frame
        if (!state.initialized) {
            // On the first call, both hands' previous angles are seeded with the current view, so
            // the first yaw and pitch deltas are 0 rather than a jump from whatever the fields
            // held. The flag lives in the shared state, so whichever hand runs first seeds both.
            state.ip_prevPitch = viewPitch;
            state.ip_prevYaw = viewYaw;
            state.ip_prevPitchO = viewPitch;
            state.ip_prevYawO = viewYaw;
            state.initialized = true;
        }

        // ─── Physics updates ───
        double sp = getUseAction(player.getMainHandItem()).equals("spear") ? 1.0 : 0.0;
        double spo = getUseAction(player.getOffhandItem()).equals("spear") ? 1.0 : 0.0;
        // Only the main hand eases its hit impact counter; the off hand uses its counter as is.
        // hic is consumed only by the spear drop further down.
        double hic = mainHand ? Easings.easeInOutSine(state.hitImpactCounter) : state.hitImpactCounterO;
        // The yaw delta is wrapped into -180..180 so crossing the angle seam is not read as a
        // near-full turn: a previous yaw of 170 and a current one of -175 give -345, which becomes
        // 15.
        double yawDelta = mainHand ? viewYaw - state.ip_prevYaw : viewYaw - state.ip_prevYawO;
        if (yawDelta > 180) yawDelta -= 360;
        if (yawDelta < -180) yawDelta += 360;
        // Pitch is not wrapped; it is measured against the same hand's previous pitch and added
        // degree for degree into the pitch force.
        double pitchDelta = mainHand ? viewPitch - state.ip_prevPitch : viewPitch - state.ip_prevPitchO;

        // Each hand advances only its own springs, so the main and off hand sway independently
        // while reading the same shared walk, swim, sneak and fall copies.
        if (mainHand) {
            // Brush speed main
            state.ip_brushSpeedM += Math.sin(state.foodCountSec * 4.14) * state.brushCounter * tt;
            // The brush force on the previous line oscillates with foodCountSec and is scaled by
            // brushCounter, so it is 0 whenever brushCounter is 0. Every spring then follows the
            // same steps: add forces, subtract GRAVITY * angle * tt, damp the speed, and integrate
            // the speed into the angle.
            state.ip_brushSpeedM -= GRAVITY * state.ip_brushAngleM * tt;
            state.ip_brushSpeedM *= PoseUtil.pow(DAMPING, tt);
            // The angle is integrated from the already damped speed; ip_brushAngleM is later added
            // directly as a Z rotation in the brush pose.
            state.ip_brushAngleM += state.ip_brushSpeedM * tt;

            // Pitch speed main
            state.ip_pitchSpeed += (
                player.getDeltaMovement().length() * 22 * state.ip_walkSmoother * -1
                    - Math.sin(ctx.mainHandSwingProgress * Math.PI) * 8
                    + state.ip_fall * 3
                    + Math.sin(state.ip_sneak * Math.PI) * 0.3
                    + pitchDelta
            ) * INTENSITY * tt;

            // Blocking items other than swords add two kicks, each a sin(x·π) bump that is 0 at x
            // = 0 and x = 1 and peaks at 0.5: one from the shield-disable counter and one from
            // this hand's shield counter. The movement term above pushes the other way: a velocity
            // length of 0.1 at walkSmoother 1 gives -2.2, or -0.594 per tt after INTENSITY.
            if (useAction.equals("block") && !item.is(ItemTags.SWORDS)) {
                state.ip_pitchSpeed += (10 * Math.sin(state.shieldDisable * Math.PI)) * INTENSITY * tt;
                state.ip_pitchSpeed += (12 * Math.sin(state.shieldM * Math.PI)) * INTENSITY * tt;
            }

            // The spear-switch term fires only with sp = 1. clamp(sw * 1.5) reaches 0.25 at sw =
            // 1/6, where sin(0.25 · 2π) = 1 adds 40, and it falls back to 0 at sw = 1/3. The
            // negative half beyond that is clamped to 0, so the kick is a single upward hump. The
            // dismount and knockback terms are also multiplied by spearCounterM, so they vanish
            // while it is 0.
            state.ip_pitchSpeed += (
                -20 * Math.sin(state.canDismountCounter * Math.PI) * state.spearCounterM
                    + 20 * Math.sin(state.canKnockbackCounter * Math.PI) * state.spearCounterM
                    + 12 * Math.sin(state.inspectionCounter * Math.PI)
                    + 15 * Math.sin(state.spearCounterM * Math.PI)
                    + (-10) * PoseUtil.clamp(
                    Math.sin(Easings.easeInBack(state.hitImpactCounter) * 2 * Math.PI), 0, 1
                )
                    + 40 * PoseUtil.clamp(
                    Math.sin(PoseUtil.clamp(state.mainHandSwitch * 1.5 * sp, 0, 1) * 2 * Math.PI), 0, 1
                )
            ) * INTENSITY * tt;
            // Restoring pull toward zero: with ip_pitchAngle at 5 and tt at 1, the speed loses 0.5
            // in this step before damping.
            state.ip_pitchSpeed -= GRAVITY * state.ip_pitchAngle * tt;
            state.ip_pitchSpeed *= PoseUtil.pow(DAMPING, tt);
            // The resulting angle is read as ptAngle by the hanging items, the painting and frame
            // tilt, the end crystal bob and the axe and generic pitch follow.
            state.ip_pitchAngle += state.ip_pitchSpeed * tt;

            // Yaw speed main
            state.ip_yawSpeed += (
                Math.sin(state.ip_walk) * 3 * state.ip_walkSmoother
                    + Math.sin(ctx.mainHandSwingProgress * Math.PI) * 8
                    + Math.sin(state.ip_swimCounter * state.ip_swimSmoother) * 3
                    + Math.sin(state.mainHandSwitch * 2 * Math.PI) * 3
                    + yawDelta
            ) * INTENSITY * tt;
            // Same pull, damping and integration as for pitch; ip_yawAngle is read as ywAngle by
            // the hanging items, the basket tilt and the end crystal shift.
            state.ip_yawSpeed -= GRAVITY * state.ip_yawAngle * tt;
            state.ip_yawSpeed *= PoseUtil.pow(DAMPING, tt);
            state.ip_yawAngle += state.ip_yawSpeed * tt;
        } else {
            // Brush speed offhand
            state.ip_brushSpeedO += Math.sin(state.foodCountSecO * 4.14) * state.brushCounterO * tt;
            // Off-hand copy of the brush spring, driven by foodCountSecO and brushCounterO and
            // stored in separate O fields, so the two hands never disturb each other's sweep.
            state.ip_brushSpeedO -= GRAVITY * state.ip_brushAngleO * tt;
            state.ip_brushSpeedO *= PoseUtil.pow(DAMPING, tt);
            state.ip_brushAngleO += state.ip_brushSpeedO * tt;

            // Pitch speed offhand
            state.ip_pitchSpeedO += (
                player.getDeltaMovement().length() * 22 * state.ip_walkSmoother * -1
                    - Math.sin(ctx.offHandSwingProgress * Math.PI) * 8
                    + state.ip_fall * 3
                    + Math.sin(state.ip_sneak * Math.PI) * 0.3
                    + pitchDelta
            ) * INTENSITY * tt;

            if (useAction.equals("block") && !item.is(ItemTags.SWORDS)) {
                state.ip_pitchSpeedO += (10 * Math.sin(state.shieldDisable * Math.PI)) * INTENSITY * tt;
                state.ip_pitchSpeedO += (12 * Math.sin(state.shieldO * Math.PI)) * INTENSITY * tt;
            }

            // Same impulse set as the main hand minus the inspection and hit-impact terms. It uses
            // spo, so the off-hand spear kick depends on the off-hand stack.
            state.ip_pitchSpeedO += (
                -20 * Math.sin(state.canDismountCounterO * Math.PI) * state.spearCounterO
                    + 20 * Math.sin(state.canKnockbackCounterO * Math.PI) * state.spearCounterO
                    + 15 * Math.sin(state.spearCounterO * Math.PI)
                    + 40 * PoseUtil.clamp(
                    Math.sin(PoseUtil.clamp(state.offHandSwitch * 1.5 * spo, 0, 1) * 2 * Math.PI), 0, 1
                )
            ) * INTENSITY * tt;
            // Off-hand pitch pull, damping and integration, identical in form to the main-hand
            // steps.
            state.ip_pitchSpeedO -= GRAVITY * state.ip_pitchAngleO * tt;
            state.ip_pitchSpeedO *= PoseUtil.pow(DAMPING, tt);
            state.ip_pitchAngleO += state.ip_pitchSpeedO * tt;

            // Yaw speed offhand
            state.ip_yawSpeedO += (
                Math.sin(state.ip_walk) * 3 * state.ip_walkSmoother
                    + Math.sin(ctx.offHandSwingProgress * Math.PI) * 8
                    + Math.sin(state.ip_swimCounter * state.ip_swimSmoother) * 3
                    + Math.sin(state.offHandSwitch * 2 * Math.PI) * 3
                    + yawDelta
            ) * INTENSITY * tt;
            // Off-hand yaw pull, damping and integration; the yaw forces above differ from the
            // main hand only in using offHandSwingProgress and offHandSwitch.
            state.ip_yawSpeedO -= GRAVITY * state.ip_yawAngleO * tt;
            state.ip_yawSpeedO *= PoseUtil.pow(DAMPING, tt);
            state.ip_yawAngleO += state.ip_yawSpeedO * tt;
        }

        // Assign local vars from state (copied values)
        double sc = mainHand ? state.spearCounterM : state.spearCounterO;
        double scd = mainHand ? state.canDismountCounter : state.canDismountCounterO;
        double sck = mainHand ? state.canKnockbackCounter : state.canKnockbackCounterO;
        double sw = mainHand ? state.mainHandSwitch : state.offHandSwitch;
        double ywAngle = mainHand ? state.ip_yawAngle : state.ip_yawAngleO;
        double ptAngle = mainHand ? state.ip_pitchAngle : state.ip_pitchAngleO;

        // Walk values
        state.ip_walk = state.walk;
        state.ip_walkSmoother = state.walkSmoother;
        state.ip_swimSmoother = state.swimSmoother;
        state.ip_swimCounter = state.swimCounter;
        state.ip_sneak = state.sneak;
        state.ip_fall = state.fall;

        // ─── Boat check (skip item positioning entirely) ───
        boolean isBoatType = item.is(ItemTags.BOATS) || item.is(ItemTags.CHEST_BOATS);
        if (isBoatType) {
            if (mainHand) {
                state.ip_prevPitch = viewPitch;
                state.ip_prevYaw = viewYaw;
            } else {
                state.ip_prevPitchO = viewPitch;
                state.ip_prevYawO = viewYaw;
            }
            return;
        }

        // ─── Tool-specific swing easing ───
        if (item.is(ItemTags.PICKAXES)) {
            ctx.swingProgress = (float) Easings.easeCustom(ctx.swingProgress);
        } else {
            ctx.swingProgress = (float) Easings.easeCustomSec(ctx.swingProgress);
        }

        // Swing variables
        float swingProgress = ctx.swingProgress;

        // swing_rot rises over 0..0.308 to sin(0.308 * 5.1) ≈ sin(1.571) ≈ 1. It holds there until
        // 0.70016, where the second branch also gives sin(3.571 - 2) ≈ 1, then falls to sin(3.1) ≈
        // 0.04 at 1. For example, a progress of 0.2 gives sin(1.02) ≈ 0.852.
        double swing_rot = (swingProgress < 0.70016F)
            ? Math.sin(PoseUtil.clamp(swingProgress, 0, 0.308) * 5.1)
            : Math.sin(PoseUtil.clamp(swingProgress, 0.70016, 1) * 5.1 - 2);
        // swing_sword_tilt has the same rise-hold-fall shape: 0.16675 * 3π ≈ 1.571 reaches the
        // peak, the hold lasts until 0.65245 (2.871 - 1.3 ≈ 1.571), and it drops to sin(3.1) ≈
        // 0.04 at 1.
        double swing_sword_tilt = (swingProgress < 0.65245F)
            ? Math.sin(PoseUtil.clamp(swingProgress, 0, 0.16675) * Math.PI * 3)
            : Math.sin(PoseUtil.clamp(swingProgress, 0.65245, 1) * 4.4 - 1.3);

        // cubic ease
        swing_rot = swing_rot * swing_rot * swing_rot;

        // Cubing keeps the sign and flattens small values, so the 0.852 above becomes about 0.619.
        // swing_hit is 0 outside 0.16561..0.49422, because the arguments 6.283 and 9.425 both give
        // sin ≈ 0. In between it forms one positive hump that peaks near 0.33, where the argument
        // is about 7.85.
        double swing_hit = Math.sin(PoseUtil.clamp(swingProgress, 0.16561, 0.49422) * 4.78 * 2 + 4.7);
        // A plain half-sine over the whole swing: 0 at both ends and 1 at progress 0.5.
        double swingOverall = Math.sin(swingProgress * Math.PI);
        // Rises from 0 at 0.16561 to 1 at 0.32991 (argument 7.854) and holds 1 until 0.65594. The
        // second branch then runs from 1.571 up to 3.142 at 0.82025, returning to 0.
        double swing_hit_second = (swingProgress < 0.65594F)
            ? Math.sin(PoseUtil.clamp(swingProgress, 0.16561, 0.32991) * 4.78 * 2 + 4.7)
            : Math.sin(PoseUtil.clamp(swingProgress, 0.65594, 0.82025) * 4.78 * 2 - 4.7);

        // ─── Spear transformation ───
        if (useAction.equals("spear")) {
            // Spear items start flipped 180° about Z and are turned back by the switch counter;
            // the flip's input, clamp(sw * 2), reaches 1 at sw = 0.5. sc scaled by 0.8 drives the
            // backward move, the downward tilt and the inward turn, and scd and sck add their own
            // lean and turn on top.
            PoseUtil.rotateZ(mat, 180 * sign);
            PoseUtil.rotateZ(mat, -180.0 * Easings.easeInOutBack(PoseUtil.clamp(sw * 2, 0, 1)) * sign);
            PoseUtil.moveZ(mat, -0.20 * Easings.easeInOutSine(Easings.easeInOutBack(sc * 0.8)));
            PoseUtil.moveY(mat, -0.05 * Easings.easeInOutBack(scd));
            PoseUtil.rotateX(mat, -70 * Easings.easeInOutBack(sc * 0.8));
            PoseUtil.rotateX(mat, -8 * Easings.easeInOutBack(scd));
            PoseUtil.rotateY(mat, 60 * Easings.easeInOutBack(sc * 0.8) * sign);
            PoseUtil.rotateY(mat, -30 * Easings.easeInOutBack(scd) * sign);
            PoseUtil.rotateY(mat, -60 * Easings.easeOutBack(sck) * sck * sign);
            // Drop from the hit impact: only the positive half of sin(eased hic · 2π) is kept, so
            // the item lowers during the first half of the eased counter and the second half adds
            // nothing.
            PoseUtil.moveY(mat, -0.25 * PoseUtil.clamp(
                Math.sin(Easings.easeInOutSine(hic) * 2 * Math.PI), 0, 1
            ));
        }

        // ─── Swing animation (only when not blocking/crossbow, or has sword) ───
        boolean notBlockOrCrossbow = !useAction.equals("block") && !useAction.equals("crossbow") || item.is(ItemTags.SWORDS);
        // && binds tighter than ||, so this reads (not block and not crossbow) or sword: swords
        // take the swing path even when their use action is block or crossbow.
        if (notBlockOrCrossbow) {
            // Generic swing
            PoseUtil.moveZ(mat, -0.05 * swing_rot);
            PoseUtil.moveY(mat, -0.05 * swing_rot);
            // The two X rotations driven by swing_rot combine to a net -20 * swing_rot, and
            // swing_hit then dips the item a further 10° during its mid-swing window.
            PoseUtil.rotateX(mat, 10 * swing_rot);
            PoseUtil.rotateX(mat, -30 * swing_rot);
            PoseUtil.rotateX(mat, -10 * swing_hit);

            // Non-sword items add more on top of the generic swing: tridents and spears get a
            // longer reach and a lift from swingOverall, and everything else gets a deeper dip.
            if (!item.is(ItemTags.SWORDS)) {
                if (useAction.equals("trident") || useAction.equals("spear")) {
                    PoseUtil.moveZ(mat, -0.1 * swing_rot);
                    PoseUtil.moveY(mat, -0.05 * swing_rot);
                    if (useAction.equals("spear")) {
                        PoseUtil.moveY(mat, -0.15 * swing_hit);
                        PoseUtil.rotateX(mat, -5 * swing_hit);
                    }
                    PoseUtil.rotateX(mat, -10 * swing_rot);
                    PoseUtil.rotateX(mat, -15 * swing_hit);
                    // Tridents tilt over the whole swing with swingOverall, while spears use
                    // swing_sword_tilt, which holds its peak through the middle of the swing.
                    if (useAction.equals("trident")) PoseUtil.rotateX(mat, -45 * swingOverall);
                    else PoseUtil.rotateX(mat, -45 * swing_sword_tilt);
                    PoseUtil.moveY(mat, 0.05 * swing_hit);
                    PoseUtil.moveY(mat, 0.3 * swingOverall);
                } else {
                    PoseUtil.moveZ(mat, -0.05 * swing_rot);
                    PoseUtil.moveY(mat, -0.05 * swing_rot);
                    PoseUtil.rotateX(mat, -10 * swing_rot);
                    PoseUtil.rotateX(mat, -25 * swing_hit);
                }
            }

            // Shovels add a lift, a push and a counter-tilt built from several swing curves. The
            // net X rotation mixes +10 tilt, -30 overall, +20 rot and +10 second hit, so it
            // changes sign over the swing.
            if (item.is(ItemTags.SHOVELS)) {
                PoseUtil.moveY(mat, 0.12 * swing_sword_tilt);
                PoseUtil.moveZ(mat, 0.05 * swing_sword_tilt);
                PoseUtil.rotateX(mat, 10 * swing_sword_tilt);
                PoseUtil.rotateX(mat, -30 * swingOverall);
                PoseUtil.rotateX(mat, 20 * swing_rot);
                PoseUtil.rotateX(mat, 10 * swing_hit_second);
            }

            if (item.is(ItemTags.SWORDS)) {
                // Swords use an unclamped half-sine over the full swing, passed through
                // easeInOutBack, for a combined drop and forward tilt.
                double swing = Math.sin(swingProgress * Math.PI);
                PoseUtil.moveY(mat, -0.1 * Easings.easeInOutBack(swing));
                PoseUtil.rotateX(mat, -60 * Easings.easeInOutBack(swing));
            }

            // Bows shift toward the body during the swing path; the bow pose further down applies
            // the same shift.
            if (useAction.equals("bow")) {
                PoseUtil.moveX(mat, -0.065 * sign);
            }
        }

        // ─── Bed transformation ───
        if (item.is(ItemTags.BEDS)) {
            PoseUtil.moveZ(mat, 0.2);
            PoseUtil.rotateY(mat, 180 * sign, -0.15 * sign, -0.4, 0);
        }

        // ─── Item-type classification ───
        boolean isLantern = item.is(BlockItemTags.LANTERNS.item());
        boolean isBell = item.is(Items.BELL);
        boolean isEndCrystal = item.is(Items.END_CRYSTAL);
        boolean isHangSign = item.is(ItemTags.HANGING_SIGNS);
        boolean isPinkPetal = item.is(Items.PINK_PETALS);
        boolean isLeafLitter = item.is(Items.LEAF_LITTER);
        boolean isWildflowers = item.is(Items.WILDFLOWERS);
        // Ground-cover items are grouped as a carried basket; isBlock excludes them, so they never
        // take the block poses.
        boolean isBasketItem = isPinkPetal || isLeafLitter || isWildflowers;
        boolean isPainting = item.is(Items.PAINTING);
        boolean isFrame = item.is(Items.ITEM_FRAME);
        // Seed items are exempted from the block hold pose below and included in the config-offset
        // pass at the end.
        boolean isPlantableSeeds =
            item.is(Items.WHEAT_SEEDS) ||
                item.is(Items.BEETROOT_SEEDS) ||
                item.is(Items.MELON_SEEDS) ||
                item.is(Items.PUMPKIN_SEEDS) ||
                item.is(Items.TORCHFLOWER_SEEDS) ||
                item.is(Items.PITCHER_POD);

        // ─── Hand placement: standard / block / painting ───
        if (isBell || isLantern || isEndCrystal || isHangSign || isBasketItem) {
            // Hanging and carried items, lowered into the hand
            if (!isEndCrystal) PoseUtil.moveY(mat, -0.62);
            // Every item in this group except the end crystal is first lowered by 0.62, and
            // hanging signs are lowered 0.07 more.
            if (isHangSign) PoseUtil.moveY(mat, -0.07);

            // Hanging items follow the view pitch at 1/2.5 scale with a clamp: a pitch of 60 gives
            // 24, clamped to 20 for baskets, and -60 gives -24, clamped to -10. The pitch spring
            // is added on top, and baskets also fold half of the yaw spring into this pitch tilt.
            if (isBasketItem) {
                PoseUtil.moveY(mat, 0.4);
                PoseUtil.rotateX(mat, -70);
                PoseUtil.rotateX(mat, PoseUtil.clamp(viewPitch / 2.5, -10, 20) + ptAngle + ywAngle * 0.5, 0, -0.13, 0);
            } else if (isBell) {
                // Bells are pushed forward, tilted, shifted to the hand's side, scaled 1.2, and
                // then swing about X with the view pitch and about Z against the yaw spring.
                PoseUtil.moveZ(mat, 0.2);
                PoseUtil.rotateX(mat, -25);
                PoseUtil.moveX(mat, 0.15 * sign);
                PoseUtil.moveY(mat, -0.05);
                PoseUtil.moveZ(mat, -0.1);
                PoseUtil.scale(mat, 1.2, 1.2, 1.2);
                PoseUtil.rotateX(mat, PoseUtil.clamp(viewPitch / 2.5, -20, 90) + ptAngle, -0.1 * sign, 0.4, 0.1);
                PoseUtil.rotateZ(mat, ywAngle * -1, -0.1 * sign, 0.4, 0.1);
            } else if (isEndCrystal) {
                // The end crystal skips the drop and wobbles instead: its scale oscillates by 1%
                // with state.a, it bobs by 0.01, and it shifts with the pitch and yaw springs
                // divided by 150. The 0.7 scale comes last, so the earlier moves are not shrunk by
                // it.
                PoseUtil.scale(mat, 1 + 0.01 * Math.sin(state.a * 15), 1 + 0.01 * Math.sin(state.a * 15), 1 + 0.01 * Math.sin(state.a * 8));
                PoseUtil.moveY(mat, 0.01 * Math.sin(state.a * 2) + 0.05 + ptAngle / 150);
                PoseUtil.moveX(mat, ywAngle / 150 * sign * -1);
                PoseUtil.rotateZ(mat, 5 * Math.sin(state.a));
                PoseUtil.scale(mat, 0.7, 0.7, 0.7);
            } else if (isHangSign) {
                // Hanging signs use a wider upper clamp range (-35..90) than bells and lanterns
                // and share a single extra-argument set for both the pitch and yaw rotations.
                PoseUtil.moveZ(mat, 0.2);
                PoseUtil.rotateX(mat, -25);
                PoseUtil.rotateX(mat, PoseUtil.clamp(viewPitch / 2.5, -35, 90) + ptAngle, 0, 0.55, 0);
                PoseUtil.rotateZ(mat, ywAngle * -1, 0, 0.55, 0);
            } else {
                // Lanterns, the only members of the group left, take the same forward tilt as
                // bells without the side shift or the scale.
                PoseUtil.moveZ(mat, 0.2);
                PoseUtil.rotateX(mat, -25);
                PoseUtil.rotateX(mat, PoseUtil.clamp(viewPitch / 2.5, -20, 90) + ptAngle, 0, 0.4, 0);
                PoseUtil.rotateZ(mat, ywAngle * -1, 0, 0.4, 0);
            }
        } else if (isPainting || isFrame) {
            // Painting / item frame
            ctx.swingProgress = 0;
            PoseUtil.rotateX(mat, -25);
            PoseUtil.moveY(mat, -0.65);
            // Pitch follow for paintings and frames is clamped to -25..90 before the pitch spring
            // is added.
            PoseUtil.rotateX(mat, PoseUtil.clamp(viewPitch / 2.5, -25, 90) + ptAngle, 0, 0.45, 0);
            PoseUtil.rotateZ(mat, ywAngle * -1, 0, 0.55, 0);
        } else if (isBlock(item)) {
            // Block items: slight adjustment
            PoseUtil.moveY(mat, -0.025);
            PoseUtil.moveZ(mat, -0.025);
            PoseUtil.rotateX(mat, -5);
        } else {
            // Standard item hand placement
            if (!item.isEmpty() && useAction.equals("none") && !useAction.equals("crossbow")) {
                boolean isAxeOrMace = item.is(ItemTags.AXES) || item.is(Items.MACE);
                if (isAxeOrMace) {
                    double mul = item.is(Items.MACE) ? 0.2 : 0.15;
                    PoseUtil.rotateX(mat,
                        -20 * Math.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress)
                            + ptAngle * mul, 0.3 * sign, -0.3, 0
                    );
                } else {
                    PoseUtil.rotateX(mat,
                        -20 * Math.sin(ctx.equipProgress * ctx.equipProgress * ctx.equipProgress)
                            + ptAngle * 0.05, 0.3 * sign, -0.4, 0
                    );
                }
            }
            // Axes and maces lean against the view pitch twice as strongly as other items: a view
            // pitch of 40 gives -2 versus -1, plus 0.2 versus 0.1 of the pitch spring. Crossbows
            // get neither lean.
            if (item.is(ItemTags.AXES) || item.is(Items.MACE)) {
                if (!useAction.equals("crossbow")) {
                    PoseUtil.rotateX(mat,
                        viewPitch * -0.05 + ptAngle * 0.2,
                        0, -0.2, 0
                    );
                }
            } else {
                if (!useAction.equals("crossbow")) {
                    PoseUtil.rotateX(mat, viewPitch * -0.025 + ptAngle * 0.1, 0, -0.2, 0);
                }
            }
        }

        // ─── Eating AND Drinking Motions ───
        double fc = mainHand ? state.foodCount : 0;
        double fco = mainHand ? 0 : state.foodCountO;

        // Eating and horn motions pull in, tilt down and roll, while drinking tilts up by 15 * fc²
        // instead; all three turn inward by -50 * fc². Squaring softens the start: fc at 0.5 turns
        // only -12.5 * sign.
        if ((useAction.equals("drink") || useAction.equals("eat") || useAction.equals("toot_horn")) && mainHand) {
            PoseUtil.moveX(mat, 0.02 * sign * fc);
            PoseUtil.moveZ(mat, -0.05 * fc);
            if (useAction.equals("eat") || useAction.equals("toot_horn")) {
                PoseUtil.rotateX(mat, -23 * fc * fc);
                PoseUtil.rotateZ(mat, -12 * sign * fc * fc);
            }
            PoseUtil.rotateY(mat, -50 * sign * fc * fc);
            if (useAction.equals("drink")) {
                PoseUtil.rotateX(mat, 15 * fc * fc);
            }
        }

        // Off-hand mirror of the block above, using fco and the same coefficients.
        if ((useAction.equals("drink") || useAction.equals("eat") || useAction.equals("toot_horn")) && !mainHand) {
            PoseUtil.moveX(mat, 0.02 * sign * fco);
            PoseUtil.moveZ(mat, -0.05 * fco);
            if (useAction.equals("eat") || useAction.equals("toot_horn")) {
                PoseUtil.rotateX(mat, -23 * fco * fco);
                PoseUtil.rotateZ(mat, -12 * sign * fco * fco);
            }
            PoseUtil.rotateY(mat, -50 * sign * fco * fco);
            if (useAction.equals("drink")) {
                PoseUtil.rotateX(mat, 15 * fco * fco);
            }
        }

        // ─── Brush motions ───
        if (useAction.equals("brush") && mainHand) {
            PoseUtil.moveZ(mat, -0.03 * Easings.easeInOutBack(state.brushCounter));
            PoseUtil.rotateX(mat, -30 * Easings.easeInOutBack(state.brushCounter));
            PoseUtil.rotateZ(mat, 15 * sign * Math.sin((state.foodCountSec - 0.5) * 4.14) * Easings.easeInOutBack(state.brushCounter));
            PoseUtil.rotateZ(mat, sign * state.ip_brushAngleM);
        }
        // Off-hand brush pose with the O counters and ip_brushAngleO.
        if (useAction.equals("brush") && !mainHand) {
            PoseUtil.moveZ(mat, -0.03 * Easings.easeInOutBack(state.brushCounterO));
            PoseUtil.rotateX(mat, -30 * Easings.easeInOutBack(state.brushCounterO));
            PoseUtil.rotateZ(mat, 15 * sign * Math.sin((state.foodCountSecO - 0.5) * 4.14) * Easings.easeInOutBack(state.brushCounterO));
            PoseUtil.rotateZ(mat, sign * state.ip_brushAngleO);
        }

        // ─── Door transformations ───
        if (item.is(BlockItemTags.DOORS.item())) {
            PoseUtil.moveX(mat, 0.1 * sign);
            PoseUtil.moveZ(mat, 0.25);
            PoseUtil.moveY(mat, -0.35);
            PoseUtil.rotateZ(mat, -10 * sign);
            PoseUtil.rotateY(mat, -90 * sign);
        } else if (item.is(ItemTags.BEDS)) {
            PoseUtil.moveZ(mat, 0.17);
            PoseUtil.rotateY(mat, -35 * sign, 0.3 * sign, -0.4, 0);
            PoseUtil.scale(mat, 0.9, 0.9, 0.9);
        }

        // ─── Shovel / shears ───
        if (item.is(ItemTags.SHOVELS)) {
            // Shovels are turned 80° about Y after their swing, so the swing motions above act in
            // the unturned frame.
            PoseUtil.moveX(mat, -0.09 * sign);
            PoseUtil.rotateY(mat, 80 * sign);
        }
        if (item.is(Items.SHEARS)) {
            // Left-hand shears are mirrored by a fixed 180° Y flip and a 0.1 Z push rather than by
            // sign; both hands then roll 45° about Z.
            if (!rightHand) {
                PoseUtil.moveZ(mat, 0.1);
                PoseUtil.rotateY(mat, 180);
            }
            PoseUtil.rotateZ(mat, 45);
        }

        // ─── Map transformations ───
        double easedMapSmoother = Easings.easeInOutBack(state.mapSmoother);
        double easedMapZoomer = Easings.easeInOutBack(state.mapZoomer);
        if (item.getItem() instanceof MapItem) {
            PoseUtil.rotateZ(mat, 5 * sign * easedMapSmoother);
            PoseUtil.rotateY(mat, (-40 - 20 * easedMapZoomer) * sign * easedMapSmoother);
            PoseUtil.rotateZ(mat, 15 * sign * easedMapSmoother);
            PoseUtil.rotateX(mat, -10 * easedMapZoomer * easedMapSmoother);
        }
        if (item.getItem() instanceof MapItem) {
            double smoother = 1.0 - easedMapSmoother;
            PoseUtil.moveZ(mat, -0.05 * smoother);
            PoseUtil.moveY(mat, -0.05 * smoother);
            PoseUtil.rotateX(mat, -40 * smoother);
            PoseUtil.rotateY(mat, -10 * sign * smoother);
            PoseUtil.rotateZ(mat, 5 * sign * smoother);
        } else if (shouldTranslateItem(item) && !isBlock(item)) {
            PoseUtil.moveX(mat, -0.05 * sign);
            PoseUtil.rotateX(mat, -8);
            PoseUtil.rotateY(mat, -10 * sign);
            PoseUtil.rotateZ(mat, 6 * sign);
        }

        // ─── Inspection animations ───
        if ((item.is(ItemTags.SWORDS) || item.is(ItemTags.PICKAXES) || item.is(ItemTags.AXES) || useAction.equals("trident")) && mainHand) {
            // Inspection runs only in the main hand, for swords, pickaxes, axes and trident-action
            // items: a sideways slide plus a full eased X spin.
            PoseUtil.moveX(mat, -0.2 * sign * state.inspectionCounter);
            PoseUtil.rotateX(mat, -360 * Easings.easeInOutBack(state.inspectionSpin), 0, 0, 0.15);
        }

        // ─── Trident spin animation ───
        if (useAction.equals("trident")) {
            double rc = mainHand ? state.tridentM : state.tridentMO;
            // The spin input clamp(rc * 1.5) reaches 1 at rc = 2/3. The riptide terms use a
            // sin(riptide · π) bump, so they return to 0 at both ends of the riptide counter.
            PoseUtil.rotateZ(mat, 170 * sign * Easings.easeOutBack(PoseUtil.clamp(rc * 1.5, 0, 1)));
            PoseUtil.moveZ(mat, -0.1);
            PoseUtil.rotateY(mat, 40 * sign);
            double riptide = mainHand ? state.riptideCounter : state.riptideCounterO;
            PoseUtil.rotateX(mat, -90 * Easings.easeOutBack(Math.sin(riptide * Math.PI)));
            PoseUtil.rotateZ(mat, -45 * sign * Easings.easeOutBack(Math.sin(riptide * Math.PI)));
        }

        // ─── Spear holding pose ───
        if (useAction.equals("spear")) {
            // Spear items are pushed 0.1 forward and turned 10° inward after the trident block;
            // the spear swing and switch transforms earlier in the chain were applied before this
            // offset.
            PoseUtil.moveZ(mat, -0.1);
            PoseUtil.rotateY(mat, 10 * sign);
        }

        // ─── Block hold pose ───
        if (isBlock(item) && !item.is(Items.BELL) &&
            !item.is(Items.PINK_PETALS) && !item.is(Items.LEAF_LITTER) &&
            !item.is(Items.WILDFLOWERS) && !item.is(Items.REDSTONE) &&
            !isPlantableSeeds && !item.is(Items.STRING) &&
            !isLantern && !isHangSign) {
            // Blocks not handled as hanging, ground-cover, redstone, string or seed items get a
            // lowered, turned and 1.1-scaled hold. This comes on top of the small block adjustment
            // made in the placement chain above.
            PoseUtil.moveZ(mat, -0.05);
            PoseUtil.moveY(mat, -0.15);
            PoseUtil.rotateZ(mat, 6 * sign);
            PoseUtil.rotateX(mat, -8);
            PoseUtil.rotateY(mat, 25 * sign);
            PoseUtil.scale(mat, 1.1, 1.1, 1.1);
        }

        // ─── Bow pose ───
        if (useAction.equals("bow")) {
            // Bows always reach the swing block as well, since their action is neither block nor
            // crossbow, so with this shift they end up 0.13 * sign toward the body.
            PoseUtil.moveX(mat, -0.065 * sign);
        }

        // ─── Small item tilt ───
        double switchVal = mainHand ? state.mainHandSwitch : state.offHandSwitch;
        // The sine argument runs from about 0.42 at a switch of 0.09723 to about 3.141 at 0.60632.
        // The sine therefore starts near 0.41, peaks at 1 and ends near 0 before easeInBack shapes
        // it, and values outside the window hold the end values.
        double switchAnimVar = Easings.easeInBack(
            Math.sin(PoseUtil.clamp(switchVal, 0.09723, 0.60632) * 3.24 * 1.65 - 0.1)
        );
        boolean isTiltable = (
            item.is(ItemTags.BUNDLES) ||
                item.is(Items.ENDER_PEARL) ||
                item.is(Items.ENDER_EYE) ||
                isThrowable(item) ||
                isMusicDisc(item) ||
                isNugget(item) ||
                item.is(ItemTags.SKULLS)
        ) && !useAction.equals("trident");

        // Tiltable items also rise with positive fall only: clamp(0.1 * ip_fall, 0, 255) gives 0.2
        // at fall 2 and 0 for any negative fall.
        if (isTiltable) {
            PoseUtil.rotateX(mat, -10 * switchAnimVar);
            PoseUtil.moveY(mat, 0.62 * switchAnimVar);
            PoseUtil.moveY(mat, PoseUtil.clamp(0.1 * state.ip_fall, 0, 255));
            // Nuggets spin a full turn about X and music discs about Z as sw2 goes from 0 to 1;
            // sw2 reaches 1 at a switch of about 0.606, so the spin ends with the tilt window.
            if (isNugget(item)) {
                PoseUtil.moveY(mat, -0.07);
                double sw2 = mainHand ? PoseUtil.clamp(state.mainHandSwitch * 1.65, 0, 1)
                    : PoseUtil.clamp(state.offHandSwitch * 1.65, 0, 1);
                PoseUtil.rotateX(mat, 360 * Easings.easeInOutBack(sw2), 0, 0.1, 0);
            } else if (isMusicDisc(item)) {
                double sw2 = mainHand ? PoseUtil.clamp(state.mainHandSwitch * 1.65, 0, 1)
                    : PoseUtil.clamp(state.offHandSwitch * 1.65, 0, 1);
                PoseUtil.rotateZ(mat, 360 * Easings.easeInOutBack(sw2), -0.1 * sign, 0.25, 0);
            }
        }

        // ─── Slime/honey block bounce ───
        if (item.is(Items.SLIME_BLOCK) || item.is(Items.HONEY_BLOCK)) {
            // The -0.1, scale, +0.1 sandwich stretches the item about y = -0.1 instead of the
            // origin. Positive fall stretches twice as fast as negative fall squashes: ip_fall 1
            // gives 1.12 and -1 gives 0.94.
            PoseUtil.moveY(mat, -0.1);
            double scaleY = state.ip_fall < 0 ? state.ip_fall * 0.06 : state.ip_fall * 0.12;
            PoseUtil.scale(mat, 1, 1 + scaleY, 1);
            PoseUtil.moveY(mat, 0.1);
        }

        // ─── Final hand positioning ───

        // Update state from current view angles
        if (mainHand) {
            // Previous angles are stored before the config offsets, and nothing below returns
            // early, so every non-boat call records them.
            state.ip_prevPitch = viewPitch;
            state.ip_prevYaw = viewYaw;
        } else {
            state.ip_prevPitchO = viewPitch;
            state.ip_prevYawO = viewYaw;
        }

        // Config offsets apply to non-block items and to the listed block-like items. The first
        // matching branch wins, so an item in two groups takes the earlier one; for example, a
        // sword with a spear use action takes the sword values.
        if (!item.isEmpty() && (
            !isBlock(item) ||
                item.is(BlockItemTags.DOORS.item()) ||
                item.is(ItemTags.BEDS) ||
                item.is(BlockItemTags.BUTTONS.item()) ||
                item.is(ItemTags.CANDLES) ||
                item.is(ItemTags.SKULLS) ||
                item.is(Items.REDSTONE) ||
                item.is(Items.STRING) ||
                isPlantableSeeds ||
                item.is(Items.REPEATER) ||
                item.is(Items.COMPARATOR)
        )) {
            // Per-item offsets from the client config
            double ox, oy, oz, rx, ry, rz, scale;

            if (item.is(ItemTags.PICKAXES)) {
                ox = HoldMyItemsClientConfig.PICKAXE_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.PICKAXE_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.PICKAXE_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.PICKAXE_ROT_X.get();
                ry = HoldMyItemsClientConfig.PICKAXE_ROT_Y.get();
                rz = HoldMyItemsClientConfig.PICKAXE_ROT_Z.get();
                scale = HoldMyItemsClientConfig.PICKAXE_SCALE.get();
            } else if (item.is(ItemTags.SHOVELS)) {
                ox = HoldMyItemsClientConfig.SHOVEL_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.SHOVEL_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.SHOVEL_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.SHOVEL_ROT_X.get();
                ry = HoldMyItemsClientConfig.SHOVEL_ROT_Y.get();
                rz = HoldMyItemsClientConfig.SHOVEL_ROT_Z.get();
                scale = HoldMyItemsClientConfig.SHOVEL_SCALE.get();
            } else if (item.is(ItemTags.AXES)) {
                ox = HoldMyItemsClientConfig.AXE_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.AXE_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.AXE_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.AXE_ROT_X.get();
                ry = HoldMyItemsClientConfig.AXE_ROT_Y.get();
                rz = HoldMyItemsClientConfig.AXE_ROT_Z.get();
                scale = HoldMyItemsClientConfig.AXE_SCALE.get();
            } else if (item.is(ItemTags.SWORDS)) {
                ox = HoldMyItemsClientConfig.SWORD_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.SWORD_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.SWORD_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.SWORD_ROT_X.get();
                ry = HoldMyItemsClientConfig.SWORD_ROT_Y.get();
                rz = HoldMyItemsClientConfig.SWORD_ROT_Z.get();
                scale = HoldMyItemsClientConfig.SWORD_SCALE.get();
            } else if (useAction.equals("spear")) {
                ox = HoldMyItemsClientConfig.SPEAR_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.SPEAR_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.SPEAR_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.SPEAR_ROT_X.get();
                ry = HoldMyItemsClientConfig.SPEAR_ROT_Y.get();
                rz = HoldMyItemsClientConfig.SPEAR_ROT_Z.get();
                scale = HoldMyItemsClientConfig.SPEAR_SCALE.get();
            } else if (item.is(Items.MACE)) {
                ox = HoldMyItemsClientConfig.MACE_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.MACE_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.MACE_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.MACE_ROT_X.get();
                ry = HoldMyItemsClientConfig.MACE_ROT_Y.get();
                rz = HoldMyItemsClientConfig.MACE_ROT_Z.get();
                scale = HoldMyItemsClientConfig.MACE_SCALE.get();
            } else if (item.is(Items.TRIDENT)) {
                ox = HoldMyItemsClientConfig.TRIDENT_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.TRIDENT_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.TRIDENT_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.TRIDENT_ROT_X.get();
                ry = HoldMyItemsClientConfig.TRIDENT_ROT_Y.get();
                rz = HoldMyItemsClientConfig.TRIDENT_ROT_Z.get();
                scale = HoldMyItemsClientConfig.TRIDENT_SCALE.get();
            } else if (item.is(ItemTags.HOES)) {
                ox = HoldMyItemsClientConfig.HOE_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.HOE_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.HOE_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.HOE_ROT_X.get();
                ry = HoldMyItemsClientConfig.HOE_ROT_Y.get();
                rz = HoldMyItemsClientConfig.HOE_ROT_Z.get();
                scale = HoldMyItemsClientConfig.HOE_SCALE.get();
            } else if (item.getItem() instanceof MapItem) {
                ox = HoldMyItemsClientConfig.MAP_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.MAP_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.MAP_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.MAP_ROT_X.get();
                ry = HoldMyItemsClientConfig.MAP_ROT_Y.get();
                rz = HoldMyItemsClientConfig.MAP_ROT_Z.get();
                scale = HoldMyItemsClientConfig.MAP_SCALE.get();
            } else if (isBucket(item)) {
                ox = HoldMyItemsClientConfig.BUCKET_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.BUCKET_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.BUCKET_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.BUCKET_ROT_X.get();
                ry = HoldMyItemsClientConfig.BUCKET_ROT_Y.get();
                rz = HoldMyItemsClientConfig.BUCKET_ROT_Z.get();
                scale = HoldMyItemsClientConfig.BUCKET_SCALE.get();
            } else if (useAction.equals("eat") || useAction.equals("drink")) {
                ox = HoldMyItemsClientConfig.FOOD_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.FOOD_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.FOOD_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.FOOD_ROT_X.get();
                ry = HoldMyItemsClientConfig.FOOD_ROT_Y.get();
                rz = HoldMyItemsClientConfig.FOOD_ROT_Z.get();
                scale = HoldMyItemsClientConfig.FOOD_SCALE.get();
            } else if (item.is(BlockItemTags.BUTTONS.item())) {
                ox = HoldMyItemsClientConfig.BUTTON_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.BUTTON_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.BUTTON_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.BUTTON_ROT_X.get();
                ry = HoldMyItemsClientConfig.BUTTON_ROT_Y.get();
                rz = HoldMyItemsClientConfig.BUTTON_ROT_Z.get();
                scale = HoldMyItemsClientConfig.BUTTON_SCALE.get();
            } else if (item.is(ItemTags.CANDLES)) {
                ox = HoldMyItemsClientConfig.CANDLE_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.CANDLE_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.CANDLE_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.CANDLE_ROT_X.get();
                ry = HoldMyItemsClientConfig.CANDLE_ROT_Y.get();
                rz = HoldMyItemsClientConfig.CANDLE_ROT_Z.get();
                scale = HoldMyItemsClientConfig.CANDLE_SCALE.get();
            } else if (item.is(BlockItemTags.DOORS.item())) {
                ox = HoldMyItemsClientConfig.DOOR_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.DOOR_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.DOOR_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.DOOR_ROT_X.get();
                ry = HoldMyItemsClientConfig.DOOR_ROT_Y.get();
                rz = HoldMyItemsClientConfig.DOOR_ROT_Z.get();
                scale = HoldMyItemsClientConfig.DOOR_SCALE.get();
            } else if (item.is(ItemTags.BEDS)) {
                ox = HoldMyItemsClientConfig.BED_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.BED_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.BED_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.BED_ROT_X.get();
                ry = HoldMyItemsClientConfig.BED_ROT_Y.get();
                rz = HoldMyItemsClientConfig.BED_ROT_Z.get();
                scale = HoldMyItemsClientConfig.BED_SCALE.get();
            } else if (useAction.equals("bow")) {
                ox = HoldMyItemsClientConfig.BOW_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.BOW_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.BOW_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.BOW_ROT_X.get();
                ry = HoldMyItemsClientConfig.BOW_ROT_Y.get();
                rz = HoldMyItemsClientConfig.BOW_ROT_Z.get();
                scale = HoldMyItemsClientConfig.BOW_SCALE.get();
            } else if (useAction.equals("crossbow")) {
                ox = HoldMyItemsClientConfig.CROSSBOW_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.CROSSBOW_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.CROSSBOW_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.CROSSBOW_ROT_X.get();
                ry = HoldMyItemsClientConfig.CROSSBOW_ROT_Y.get();
                rz = HoldMyItemsClientConfig.CROSSBOW_ROT_Z.get();
                scale = HoldMyItemsClientConfig.CROSSBOW_SCALE.get();
            } else if (item.getItem() instanceof ShieldItem) {
                ox = HoldMyItemsClientConfig.SHIELD_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.SHIELD_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.SHIELD_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.SHIELD_ROT_X.get();
                ry = HoldMyItemsClientConfig.SHIELD_ROT_Y.get();
                rz = HoldMyItemsClientConfig.SHIELD_ROT_Z.get();
                scale = HoldMyItemsClientConfig.SHIELD_SCALE.get();
            } else if (item.is(Items.STICK) || item.is(Items.BONE)) {
                ox = HoldMyItemsClientConfig.STICKSNBONES_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.STICKSNBONES_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.STICKSNBONES_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.STICKSNBONES_ROT_X.get();
                ry = HoldMyItemsClientConfig.STICKSNBONES_ROT_Y.get();
                rz = HoldMyItemsClientConfig.STICKSNBONES_ROT_Z.get();
                scale = HoldMyItemsClientConfig.STICKSNBONES_SCALE.get();
            } else if (item.is(Items.DRAGON_HEAD)) {
                ox = HoldMyItemsClientConfig.DRAGONHEAD_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.DRAGONHEAD_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.DRAGONHEAD_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.DRAGONHEAD_ROT_X.get();
                ry = HoldMyItemsClientConfig.DRAGONHEAD_ROT_Y.get();
                rz = HoldMyItemsClientConfig.DRAGONHEAD_ROT_Z.get();
                scale = HoldMyItemsClientConfig.DRAGONHEAD_SCALE.get();
            } else if (item.is(ItemTags.SKULLS)) {
                ox = HoldMyItemsClientConfig.HEAD_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.HEAD_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.HEAD_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.HEAD_ROT_X.get();
                ry = HoldMyItemsClientConfig.HEAD_ROT_Y.get();
                rz = HoldMyItemsClientConfig.HEAD_ROT_Z.get();
                scale = HoldMyItemsClientConfig.HEAD_SCALE.get();
            } else {
                // Anything in the gate above that matches no specific group takes the generic
                // entries.
                ox = HoldMyItemsClientConfig.GENERIC_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.GENERIC_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.GENERIC_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.GENERIC_ROT_X.get();
                ry = HoldMyItemsClientConfig.GENERIC_ROT_Y.get();
                rz = HoldMyItemsClientConfig.GENERIC_ROT_Z.get();
                scale = HoldMyItemsClientConfig.GENERIC_SCALE.get();
            }

            // Zero offsets, zero rotations and a scale of 1 are skipped so unchanged config
            // entries add no transform. The X offset and the Y/Z rotations use sign, so one config
            // setting mirrors to the left arm.
            if (ox != 0 || oy != 0 || oz != 0) mat.translate(ox * sign, oy, oz);
            if (rx != 0) PoseUtil.rotateX(mat, rx);
            if (ry != 0) PoseUtil.rotateY(mat, ry * sign);
            if (rz != 0) PoseUtil.rotateZ(mat, rz * sign);
            if (scale != 1.0) PoseUtil.scale(mat, scale, scale, scale);
        }

        // ─── Sign/hanging sign/flower basket (applied AFTER block checks) ───
        if (!item.isEmpty()) {
            // Sign, hanging sign and flower-basket values run in a second pass for any non-empty
            // stack, after the first. Items outside these groups keep the 0 and 1 defaults, which
            // the guards below turn into no transforms.
            double ox = 0, oy = 0, oz = 0, rx = 0, ry = 0, rz = 0, scale = 1;

            if (item.is(ItemTags.SIGNS)) {
                ox = HoldMyItemsClientConfig.SIGN_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.SIGN_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.SIGN_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.SIGN_ROT_X.get();
                ry = HoldMyItemsClientConfig.SIGN_ROT_Y.get();
                rz = HoldMyItemsClientConfig.SIGN_ROT_Z.get();
                scale = HoldMyItemsClientConfig.SIGN_SCALE.get();
            } else if (item.is(ItemTags.HANGING_SIGNS)) {
                ox = HoldMyItemsClientConfig.HANGING_SIGN_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.HANGING_SIGN_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.HANGING_SIGN_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.HANGING_SIGN_ROT_X.get();
                ry = HoldMyItemsClientConfig.HANGING_SIGN_ROT_Y.get();
                rz = HoldMyItemsClientConfig.HANGING_SIGN_ROT_Z.get();
                scale = HoldMyItemsClientConfig.HANGING_SIGN_SCALE.get();
            } else if (item.is(Items.PINK_PETALS) || item.is(Items.LEAF_LITTER) || item.is(Items.WILDFLOWERS)) {
                ox = HoldMyItemsClientConfig.FLOWER_BASKET_OFFSET_X.get();
                oy = HoldMyItemsClientConfig.FLOWER_BASKET_OFFSET_Y.get();
                oz = HoldMyItemsClientConfig.FLOWER_BASKET_OFFSET_Z.get();
                rx = HoldMyItemsClientConfig.FLOWER_BASKET_ROT_X.get();
                ry = HoldMyItemsClientConfig.FLOWER_BASKET_ROT_Y.get();
                rz = HoldMyItemsClientConfig.FLOWER_BASKET_ROT_Z.get();
                scale = HoldMyItemsClientConfig.FLOWER_BASKET_SCALE.get();
            }

            if (ox != 0 || oy != 0 || oz != 0) mat.translate(ox * sign, oy, oz);
            if (rx != 0) PoseUtil.rotateX(mat, rx);
            if (ry != 0) PoseUtil.rotateY(mat, ry * sign);
            if (rz != 0) PoseUtil.rotateZ(mat, rz * sign);
            if (scale != 1.0) PoseUtil.scale(mat, scale, scale, scale);
        }
    }

    // ─── Helper methods ───

    /**
     * Returns the active use action name of an ItemStack.
     */
    private static String getUseAction(ItemStack stack) {
        // Same lowercasing as in apply, used for stacks other than ctx.item, such as the spear
        // checks on both hands.
        if (stack.isEmpty()) return "none";
        return stack.getUseAnimation().name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns true if the item is a block (BlockItem) excluding certain
     * decorative items that are handled separately.
     */
    private static boolean isBlock(ItemStack stack) {
        // Any BlockItem counts except one whose block is AIR and the three ground-cover items,
        // which take the carried-basket path instead.
        if (stack.isEmpty()) return false;
        if (stack.getItem() instanceof BlockItem blockItem) {
            if (blockItem.getBlock() == Blocks.AIR) return false;
            if (stack.is(Items.LEAF_LITTER) || stack.is(Items.PINK_PETALS) || stack.is(Items.WILDFLOWERS)) return false;
            return true;
        }
        return false;
    }

    /**
     * Returns true if the item is a bucket of any kind.
     */
    private static boolean isBucket(ItemStack stack) {
        // Matches BucketItem instances or any listed bucket item, so a bucket counts if either
        // check holds.
        Item item = stack.getItem();
        return item instanceof BucketItem ||
            stack.is(Items.AXOLOTL_BUCKET) ||
            stack.is(Items.PUFFERFISH_BUCKET) ||
            stack.is(Items.TADPOLE_BUCKET) ||
            stack.is(Items.SALMON_BUCKET) ||
            stack.is(Items.SULFUR_CUBE_BUCKET) ||
            stack.is(Items.COD_BUCKET) ||
            stack.is(Items.TROPICAL_FISH_BUCKET) ||
            stack.is(Items.WATER_BUCKET) ||
            stack.is(Items.LAVA_BUCKET) ||
            stack.is(Items.POWDER_SNOW_BUCKET) ||
            stack.is(Items.MILK_BUCKET);
    }

    /**
     * Returns true if the item is a throwable projectile.
     */
    private static boolean isThrowable(ItemStack stack) {
        // Snowballs, eggs, wind charges and experience bottles match by item, and splash and
        // lingering potions match by class.
        Item item = stack.getItem();
        return stack.is(Items.SNOWBALL) ||
            stack.is(Items.EGG) ||
            item instanceof SplashPotionItem ||
            item instanceof LingeringPotionItem ||
            stack.is(Items.WIND_CHARGE) ||
            stack.is(Items.EXPERIENCE_BOTTLE);
    }

    /**
     * Returns true if the item is a nugget.
     */
    private static boolean isNugget(ItemStack stack) {
        // Matched by text: any item whose toString contains "nugget" counts, with no tag lookup.
        return stack.getItem().toString().contains("nugget");
    }

    /**
     * Returns true if the item is a music disc.
     */
    private static boolean isMusicDisc(ItemStack stack) {
        // Any stack carrying the jukebox-playable data component counts, whatever the item is.
        return stack.has(DataComponents.JUKEBOX_PLAYABLE);
    }

    /**
     * Returns true if the item does NOT fall into any special category
     * and should get the generic held-item offset.
     */
    private static boolean shouldTranslateItem(ItemStack stack) {
        // Exclusions are checked in order and return at the first match; an empty stack is
        // rejected first, so getUseAnimation is never read from it.
        if (stack.isEmpty()) return false;

        Item item = stack.getItem();
        // Uses the same lowercased action names as apply, so its spear, eat, drink, bow and
        // crossbow checks match the strings compared there.
        String useAction = stack.getUseAnimation().name().toLowerCase(Locale.ROOT);

        // Items specifically handled earlier should NOT be "translated"
        if (stack.is(ItemTags.SWORDS)) return false;
        if (item instanceof FishingRodItem) return false;
        if (stack.is(ItemTags.SHOVELS)) return false;
        if (stack.is(ItemTags.PICKAXES)) return false;
        if (stack.is(ItemTags.AXES)) return false;
        if (useAction.equals("spear")) return false;
        if (useAction.equals("eat") || useAction.equals("drink")) return false;
        if (useAction.equals("bow") || useAction.equals("crossbow")) return false;
        if (isBucket(stack)) return false;
        if (stack.is(ItemTags.BOATS) || stack.is(ItemTags.CHEST_BOATS)) return false;
        if (getAttackDamage(stack) > 0) return false; // melee weapons
        if (stack.is(ItemTags.HOES)) return false;

        return true;
    }

    /**
     * Attack damage getter; always returns 0.
     */
    private static float getAttackDamage(ItemStack stack) {
        return 0;
    }
}
