/*
 * Checks that PoseUtil rotates about a given pivot, that clamp handles crossed bounds, and that
 * lerp takes the fraction first.
 */
package net.talravio.holdmyitemsneoforged.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class PoseUtilTest {

    @Test
    void rotationAboutPivotKeepsPivotAndTurnsTheRest() {
        PoseStack stack = new PoseStack();
        PoseUtil.rotateZ(stack, 90.0, 1.0, 0.0, 0.0);
        // A +90° Z turn about (1, 0, 0) leaves the pivot in place.
        assertEquals(0.0f, stack.last().pose().transformPosition(new Vector3f(1, 0, 0)).distance(1, 0, 0), 1e-6f);
        // The origin swings a quarter turn around the pivot.
        assertEquals(0.0f, stack.last().pose().transformPosition(new Vector3f()).distance(1, -1, 0), 1e-6f);
    }

    @Test
    void clampWithCrossedBoundsGivesMinAndLerpTakesTFirst() {
        // With min 0.5 above max 0.2, the result is the min.
        assertEquals(0.5, PoseUtil.clamp(3.0, 0.5, 0.2));
        // The result is 0 + 0.25 × (8 − 0) = 2.
        assertEquals(2.0, PoseUtil.lerp(0.25, 0.0, 8.0));
    }
}
