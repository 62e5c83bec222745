/*
 * Provides static shortcuts that apply one translation, scale or rotation to a given PoseStack,
 * plus plain math helpers that take and return doubles. Translation keeps double precision, while
 * scale, rotation and lerp narrow their inputs to float. The pivot variants of rotation wrap the
 * rotation in a move to the pivot and back.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;

public final class PoseUtil {

    public static void translate(PoseStack poseStack, double x, double y, double z) { poseStack.translate(x, y, z); }
    public static void moveX(PoseStack poseStack, double v) { poseStack.translate(v, 0, 0); }
    public static void moveY(PoseStack poseStack, double v) { poseStack.translate(0, v, 0); }
    public static void moveZ(PoseStack poseStack, double v) { poseStack.translate(0, 0, v); }
    /**
     * The factors are narrowed to float because that is what PoseStack.scale takes.
     */
    public static void scale(PoseStack poseStack, double x, double y, double z) { poseStack.scale((float)x, (float)y, (float)z); }
    public static void rotateX(PoseStack poseStack, double deg) { poseStack.rotate(Axis.XP.rotationDegrees((float)deg)); }
    public static void rotateY(PoseStack poseStack, double deg) { poseStack.rotate(Axis.YP.rotationDegrees((float)deg)); }
    public static void rotateZ(PoseStack poseStack, double deg) { poseStack.rotate(Axis.ZP.rotationDegrees((float)deg)); }
    /**
     * Rotates about a line through (px, py, pz) instead of through the origin. For example,
     * rotateX(ps, 90, 0, 0.5, 0) keeps the point (0, 0.5, 0) fixed.
     */
    public static void rotateX(PoseStack poseStack, double deg, double px, double py, double pz) {
        poseStack.translate(px, py, pz); poseStack.rotate(Axis.XP.rotationDegrees((float)deg)); poseStack.translate(-px, -py, -pz);
    }
    public static void rotateY(PoseStack poseStack, double deg, double px, double py, double pz) {
        poseStack.translate(px, py, pz); poseStack.rotate(Axis.YP.rotationDegrees((float)deg)); poseStack.translate(-px, -py, -pz);
    }
    public static void rotateZ(PoseStack poseStack, double deg, double px, double py, double pz) {
        poseStack.translate(px, py, pz); poseStack.rotate(Axis.ZP.rotationDegrees((float)deg)); poseStack.translate(-px, -py, -pz);
    }

    /**
     * The argument is in radians, unlike the rotate methods, which take degrees.
     */
    public static double sin(double value) { return Math.sin(value); }
    public static double cos(double value) { return Math.cos(value); }
    public static double abs(double value) { return Math.abs(value); }
    public static double pow(double base, double exponent) { return Math.pow(base, exponent); }
    /**
     * clamp(5, 0, 1) gives 1. If min is greater than max, the result is always min.
     */
    public static double clamp(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
    /**
     * The argument order puts t first, and the work is done in float. t outside 0..1 extrapolates,
     * so lerp(0.25, 0, 8) gives 2 and lerp(2, 0, 8) gives 16.
     */
    public static double lerp(double t, double start, double end) { return Mth.lerp((float)t, (float)start, (float)end); }
}
