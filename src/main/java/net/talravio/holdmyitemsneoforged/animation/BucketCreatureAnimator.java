/*
 * Drives procedural first-person motion for held bucket creatures, a chest boat and a sulfur cube.
 * The animate methods read timing, fall, walk and look values from AnimState and queue moves,
 * rotations and scales on one static ModelPartAnimator. renderQuadsAnimated then gives each quad
 * its own pushed pose, lets the animator apply what was queued for that quad's index, emits the
 * quad's four vertices through the collector, and clears the animator at the end. So an animate
 * call has to run before each render pass. The sulfur cube also keeps per-hand spring state in
 * AnimState between frames.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.talravio.holdmyitemsneoforged.HoldMyItemsNeoforged;
import net.talravio.holdmyitemsneoforged.config.HoldMyItemsClientConfig;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public class BucketCreatureAnimator {

    /**
     * Shared by every animate method and by renderQuadsAnimated, so queued transforms from one
     * creature stay in place until renderQuadsAnimated clears them; getAnimator hands out this
     * same instance.
     */
    private static final ModelPartAnimator animator = new ModelPartAnimator();
    /**
     * Reused across calls; clear() runs before each resolve so layers from the previous stack do
     * not carry over.
     */
    private static final ItemStackRenderState tempRenderState = new ItemStackRenderState();

    public static void renderAnimated(
            AbstractClientPlayer player,
            ItemStack stack,
            PoseStack ps,
            int light,
            boolean isRightArm,
            boolean mainHand,
            int extraLight,
            AnimState state
    ) {
        ItemDisplayContext displayCtx = isRightArm
                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        ItemModelResolver resolver = Minecraft.getInstance().getItemModelResolver();

        tempRenderState.clear();

        // The seed is the player id plus the display context ordinal, so the right-hand and
        // left-hand resolves of the same player get different seeds.
        resolver.updateForTopItem(
                tempRenderState,
                stack,
                displayCtx,
                player.level(),
                player,
                player.getId() + displayCtx.ordinal()
        );

        // When the resolver produced no layers for this stack, the method stops before adding a
        // layer.
        if (tempRenderState.isEmpty()) return;

        tempRenderState.newLayer();
    }

    public static ModelPartAnimator getAnimator() {
        return animator;
    }

    /**
     * Maps 0..1 to 0..1 with a slow start, for example 0.5 gives 1 - cos(PI/4), about 0.29;
     * callers pass abs(sin(walk)), which stays in 0..1.
     */
    private static float easeInSine(double x) {
        return (float) (1.0 - Math.cos((x * Math.PI) / 2.0));
    }

    // ============================================================
    // Mob Animators
    // ============================================================

    public static void animateAxolotl(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;

        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        // Negative fall clamps to 0 and large fall caps at 2, for example fall 3 gives 1.2; cubing
        // fall_f then scales it for the leg tuck.
        float smoothFall = Mth.clamp(fall * 0.4f, 0f, 2f);
        float cubicFall = smoothFall * (state.fall_f * state.fall_f * state.fall_f);

        // ---- BODY (0–11) ----

        animator.moveY(0, 11, fall * 0.02f);
        // The idle bob is weighted by (1 - walkSmoother) and the walk bounce by walkSmoother, so
        // at 0 only the idle term moves the body and at 1 only the walk term does.
        animator.moveY(0, 11,
                Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(0, 11,
                easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        // The tilt grows 20 per unit of fall but is capped at ±20, so fall 2 already reaches the
        // limit.
        animator.rotateX(0, 11, Mth.clamp(fall * 20f, -20f, 20f), 0.5f, 0.7f, 0.5f);
        animator.rotateZ(0, 11, Mth.sin(a) * 2f, 0.5f, 0.7f, 0.5f);

        animator.rotateX(0, 11, pitch * 0.3f, 0.5f, 0.7f, 0.5f);
        animator.rotateZ(0, 11, -yaw   * 0.3f, 0.5f, 0.7f, 0.5f);

        // ---- TAIL ----

        animator.moveY(12, 19,
                Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(12, 19,
                easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.rotateX(12, 19, Mth.clamp(fall * 15f, -20f, 20f), 0.5f, 0.7f, 0.5f);
        animator.rotateZ(12, 19, Mth.sin(a) * 1f, 0.5f, 0.7f, 0.5f);

        animator.rotateX(12, 19, pitch * 0.15f, 0.5f, 0.7f, 0.5f);
        animator.rotateZ(12, 19, -yaw * 0.15f, 0.5f, 0.7f, 0.5f);


        // ---- GILLS ----

        float gillWiggle =
                Mth.sin(a * 10f) *
                        10f *
                        (float) Math.pow(Math.abs(Mth.sin(a * 0.4f)), 30f);

        // pow(abs(sin), 30) is near zero except near the sine's peaks (0.9 raised to 30 is about
        // 0.04), so the two gill pairs flick in opposite directions only in short bursts.
        animator.rotateY(8, 9,  gillWiggle, 0.8f, 0.5f, 0.4f);
        animator.rotateY(10,11, -gillWiggle, 0.3f, 0.5f, 0.4f);

        // ---- LEGS (20–23) ----

        float legSwing = 80f * cubicFall;

        // Both leg pairs swing forward by the same legSwing but splay in opposite Z directions,
        // which mirrors them; with cubicFall 0 they stay at rest.
        animator.rotateX(20, 21, legSwing, 0.5f, 0.85f, 0.3f);
        animator.rotateZ(20, 21, 15f * cubicFall, 0.5f, 0.85f, 0.3f);

        animator.rotateX(22, 23, legSwing, 0.5f, 0.85f, 0.3f);
        animator.rotateZ(22, 23, -15f * cubicFall, 0.5f, 0.85f, 0.3f);

        // ---- Global squash/stretch ----

        animator.moveX(0, 23, fall * 0.02f);
        animator.moveZ(0, 23, fall * 0.025f);

        // Vertical stretch and horizontal squash share one factor, for example fall 2 gives 1.06
        // on Y and 0.94 on X and Z.
        animator.scale(0, 23,
                1f - fall * 0.03f,
                1f + fall * 0.03f,
                1f - fall * 0.03f);
    }

    public static void animateTropicalFish(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        // The fish uses the same bob blend as the axolotl plus fixed Z and Y offsets, and turning
        // lowers it slightly through -yaw * 0.002.
        animator.moveY(0, 12, fall * 0.1f);
        animator.moveY(0, 12, Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(0, 12, easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.moveZ(0, 12, 0.1f);
        animator.moveY(0, 12, -0.03f);
        animator.moveY(0, 12, -yaw * 0.002f);

        float cubeP = 0.5f;

        // Yaw is fed into an X rotation and pitch into a Z rotation, both pivoting on the center
        // (0.5, 0.5, 0.5); range 6 to 9 also gets a faster Z flap.
        animator.rotateX(0, 12, -yaw,   cubeP, cubeP, cubeP);
        animator.rotateZ(0, 12, -pitch, cubeP, cubeP, cubeP);

        animator.rotateX(0, 12, Mth.sin(a * 3f) * 3f * (1 - walkSmoother), cubeP, cubeP, cubeP);
        animator.rotateZ(6, 9,  Mth.sin(a * 3f) * 15f,                     cubeP, cubeP, cubeP);
    }

    public static void animateCod(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        final float uB = 0.5f;
        final float vB = 0.5f;

        // Shrinks the whole model to 90% before the offsets and rotations below are queued.
        animator.scale(0, 25, 0.90f, 0.90f, 0.90f);

        animator.moveY(0, 25, fall * 0.10f);
        animator.moveY(0, 25, 0.05f);

        animator.moveY(0, 25, Mth.sin(a * -1.5f) * 0.02f * (1f - walkSmoother));
        animator.moveY(0, 25, easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.moveZ(0, 25, 0.10f);
        animator.moveY(0, 25, -0.03f);
        animator.moveY(0, 25, -yaw * 0.002f);

        animator.rotateX(0, 25, -yaw   * 0.6f, uB, vB, uB);
        animator.rotateZ(0, 25, -pitch * 0.6f, uB, vB, uB);

        animator.rotateX(0, 25, Mth.sin(a * 1.5f) * 3f * (1f - walkSmoother), uB, vB, uB);

        animator.rotateX(0, 25, fall * -10f, uB, vB, uB);

        // side flips the sign, so range 10 to 21 shifts one way in one hand and the opposite way
        // in the other; it pivots at X 0 to react to yaw and fall.
        animator.moveX(10, 21, -0.05f * side);
        animator.rotateX(10, 21, -yaw * 0.2f, 0f, 0.6f, 0.20f);
        animator.rotateX(10, 21, fall * -5f, 0f, 0.6f, 0.20f);
    }

    public static void animateSalmon(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        // The salmon is shrunk to 85%, and its yaw rotation pivots at X 1.0 instead of the center.
        animator.scale(0, 52, 0.85f, 0.85f, 0.85f);

        animator.moveY(0, 52, fall * 0.10f);
        animator.moveY(0, 52, 0.04f);

        animator.moveY(0, 52, Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(0, 52, easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.moveZ(0, 52, 0.10f);

        animator.moveY(0, 52, -yaw * 0.002f);

        float bx = 1.0f, by = 0.5f, bz = 0.5f;

        animator.rotateX(0, 52, -yaw * 0.6f, bx, by, bz);
        animator.rotateZ(0, 52, -pitch * 0.6f, 0.5f, 0.5f, 0.5f);

        animator.rotateX(0, 52, Mth.sin(a * 1.5f) * 3f * (1 - walkSmoother), 0.5f, 0.5f, 0.5f);
        animator.rotateX(0, 52, fall * -10f, 0.5f, 0.5f, 0.5f);

        animator.rotateX(0, 5, -yaw * 0.2f, 0f, 0.6f, 0.25f);
        animator.rotateX(0, 5, fall * -5f, 0f, 0.6f, 0.25f);
    }

    public static void animateTadpole(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        animator.moveY(0, 7, fall * 0.10f);
        animator.moveY(0, 7, Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(0, 7, easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.moveZ(0, 7, 0.10f);
        animator.moveY(0, 7, -0.03f);
        animator.moveY(0, 7, -yaw * 0.002f);

        float px = 0.5f, py = 0.5f, pz = 0.5f;

        // Yaw drives both the Y and the Z rotation here, so a turn both swings and banks the
        // tadpole.
        animator.rotateY(0, 7, -yaw * 0.6f, px, py, pz);
        animator.rotateX(0, 7, -pitch * 0.6f, px, py, pz);
        animator.rotateZ(0, 7, -yaw * 0.6f, px, py, pz);

        animator.rotateX(0, 7, Mth.sin(a * 3f) * 3f * (1 - walkSmoother), px, py, pz);
    }

    public static void animatePufferfish(AnimState state, int side, boolean isRightArm) {
        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        animator.moveY(0, 29, fall * 0.10f);
        animator.moveY(0, 29, Mth.sin(a * -1.5f) * 0.02f * (1 - walkSmoother));
        animator.moveY(0, 29, easeInSine(Math.abs(Mth.sin(walk))) * 0.08f * walkSmoother);

        animator.moveZ(0, 29, 0.10f);
        animator.moveY(0, 29, -0.03f);
        animator.moveY(0, 29, -yaw * 0.002f);

        // abs(-yaw) makes this tilt the same for left and right turns, while the Z rotation below
        // keeps the turn's sign.
        animator.rotateX(0, 29, Math.abs(-yaw) * 0.2f, 0.5f, 0.5f, 0.5f);
        animator.rotateX(0, 29, -pitch * 0.2f, 0.5f, 0.5f, 0.5f);
        animator.rotateZ(0, 29, -yaw * 0.2f, 1f, 0.5f, 0.5f);

        animator.rotateX(0, 29, Mth.sin(a * 3f) * 1f * (1 - walkSmoother), 0.5f, 0.5f, 0.5f);

        // Same burst shape as the axolotl gills; ranges 6 to 7 and 8 to 9 flap with opposite
        // signs.
        float pulse = (float) Math.pow(Math.abs(Mth.sin(a * 0.4f)), 30f);

        animator.rotateZ(6, 7, Mth.sin(a * 10f) * 10f * pulse, 0.5f, 0.5f, 0.5f);
        animator.rotateZ(8, 9, Mth.sin(a * 10f) * -10f * pulse, 0.5f, 0.5f, 0.5f);
    }

    public static void animateChestBoat(AnimState state, int side, boolean isRightArm) {
        float fall = (float) state.fall;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;
        System.out.println("CHESTBOAT ptAngle=" + pitch + " ywAngle=" + yaw + " fall=" + fall);

        // The lift is held in 0..1, so upward fall values never push the boat down.
        animator.moveY(0, 15, Mth.clamp(fall * 0.1f, 0f, 1f));

        final float uU = 0.5f;
        final float vU = 0.5f;

        final float pitchAmount = 1.35f;

        // The lower bound of 0 means only positive pitch tilts range 0 to 11; the upper bound of
        // 999 does not limit in practice.
        animator.rotateX(0, 11, Mth.clamp(pitch * pitchAmount, 0f,999f), uU, vU, 0.8f);
        animator.rotateZ(0, 15, -yaw * 0.12f, uU, 0f, vU);
    }

    public static void renderQuadsAnimated(
            PoseStack ps,
            SubmitNodeCollector collector,
            List<BakedQuad> quads,
            int[] tints,
            int light,
            int overlay
    ) {

        // The loop index is the key applyPoses uses, so quad order in the list decides which
        // queued transforms each quad receives.
        for (int i = 0; i < quads.size(); i++) {
            BakedQuad quad = quads.get(i);
            BakedQuad.MaterialInfo materialInfo = quad.materialInfo();

            // -1 is 0xFFFFFFFF, opaque white, which leaves the texture color unchanged when the
            // quad is untinted or its tint index falls outside tints.
            int tint = -1;

            if (materialInfo.isTinted()) {
                int idx = materialInfo.tintIndex();
                if (idx >= 0 && idx < tints.length) {
                    tint = tints[idx];
                }
            }

            // Each quad gets its own pushed pose, so one quad's animation never leaks into the
            // next.
            ps.pushPose();
            animator.applyPoses(i, ps);
            // tint is reassigned above, so the lambda captures this unchanging copy instead.
            int tintArgb = tint;
            // Adds the quad's own light emission on top of the incoming light value.
            int lightCoords = LightCoordsUtil.lightCoordsWithEmission(
                    light,
                    materialInfo.lightEmission()
            );

            collector.submitCustomGeometry(
                    ps,
                    materialInfo.itemRenderType(),
                    (pose, consumer) -> {
                        // The face direction is transformed by the pose's normal matrix, so
                        // lighting follows the rotated quad.
                        Vector3f normal =
                                pose.transformNormal(
                                        quad.direction().getUnitVec3f(),
                                        new Vector3f()
                                );

                        // A baked quad has four vertices; each position goes through the pose
                        // matrix, and the packed UV is split into U and V.
                        for (int v = 0; v < 4; v++) {
                            Vector3fc pos0 = quad.position(v);
                            Vector3f pos = pose.pose().transformPosition(pos0, new Vector3f());

                            long uv = quad.packedUV(v);

                            consumer.addVertex(
                                    pos.x(),
                                    pos.y(),
                                    pos.z(),
                                    tintArgb,
                                    UVPair.unpackU(uv),
                                    UVPair.unpackV(uv),
                                    overlay,
                                    lightCoords,
                                    normal.x(),
                                    normal.y(),
                                    normal.z()
                            );
                        }
                    }
            );

            ps.popPose();
        }

        // Drops every queued transform so the next frame starts empty; the animate calls must be
        // made again before the next render.
        animator.clear();
    }
    public static void animateSulfurCube(AnimState state, int side, boolean isRightArm) {
        // Slot 0 belongs to the left arm and slot 1 to the right arm, so each hand keeps its own
        // spring history in AnimState.
        int handIndex = isRightArm ? 1 : 0;
        float dt = (float) HoldMyItemsNeoforged.deltaTime;
        float cfg = HoldMyItemsClientConfig.SULFUR_CUBE_JIGGLE.get().floatValue();


        float a = (float) state.a;
        float fall = (float) state.fall;
        float walk = (float) state.walk;
        float walkSmoother = (float) state.walkSmoother;
        float yaw = (float) state.ip_yawAngle;
        float pitch = (float) state.ip_pitchAngle;

        // The target sinks with fall (held in -0.25..0.35) and dips up to 0.06 more while walking.
        float observed = Mth.clamp(fall * 0.10f, -0.25f, 0.35f)
                - 0.06f * walkSmoother * Math.abs(Mth.sin(walk));

        // The total change in yaw and pitch since the last call for this hand becomes an impulse,
        // capped at 0.6; a 10-unit change gives 0.4 subtracted from the velocity.
        float lookDelta = Math.abs(yaw   - (float) state.sulfurLastYaw[handIndex])
                + Math.abs(pitch - (float) state.sulfurLastPitch[handIndex]);
        state.sulfurLastYaw[handIndex] = yaw;
        state.sulfurLastPitch[handIndex] = pitch;

        // damped spring pulling the jiggle towards the observed target
        state.sulfurJiggleVel[handIndex] -= Mth.clamp(lookDelta * 0.04f, 0f, 0.6f);
        float damping = 9.0f;
        float stiffness = 260.0f;
        float velocity = (float) state.sulfurJiggleVel[handIndex];
        // The velocity is updated first and the position then uses the new velocity; the restoring
        // pull is 260 times the distance to the target, and damping removes 9 times the velocity
        // per second of dt.
        velocity += ((observed - state.sulfurJiggle[handIndex]) * stiffness - velocity * damping) * dt;
        state.sulfurJiggleVel[handIndex] = velocity;
        // Holds the jiggle in -0.35..0.45 so large impulses cannot deform the cube without limit.
        state.sulfurJiggle[handIndex] = Mth.clamp(state.sulfurJiggle[handIndex] + velocity * dt, -0.35f, 0.45f);

        float breath = state.sulfurJiggle[handIndex] + Mth.sin(a * 2.2f) * 0.025f;
        // For example, breath 0.2 with cfg 1 gives stretch 1.2 on Y and squash 0.95 on X and Z.
        float stretch = 1 + breath * cfg;
        float squash = 1 - breath * cfg * 0.25f;

        float px = 0.5f,
                py = 0.5625f,
                pz = 0.5f;   // origin = cube center (8,9,8) in item space

        animator.moveY(0, 5, -state.sulfurJiggle[handIndex] * 0.03f * cfg);

// yaw wobble, amplitude slider-scaled
        animator.rotateY(0, 5, Mth.sin(a * 1.3f) * 8f * cfg, px, 13.0f / 16f, pz);

// squash/stretch around the cube center
        animator.scale(0, 11, squash, stretch, squash, px, py, pz);

// cant/look pitch
        animator.rotateX(0, 11, -pitch * 0.3f * cfg, px, 11.0f / 16f, pz);

        // Like the pitch rotation, this pivots at height 11/16 and is scaled by the config jiggle
        // value.
        animator.rotateZ(0, 11, -yaw * 0.3f * cfg, px, 11.0f / 16f, pz);
    }


}
