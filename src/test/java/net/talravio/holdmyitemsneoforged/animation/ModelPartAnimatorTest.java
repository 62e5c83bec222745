/*
 * Checks how ModelPartAnimator composes recorded poses for a quad index. The checks cover order of
 * application, inclusive index ranges, clearing, and pivots that stay fixed. Each check reads back
 * the transformed origin or a pivot point.
 */
package net.talravio.holdmyitemsneoforged.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ModelPartAnimatorTest {

    /**
     * Applies only the poses whose range covers this quad to a fresh stack, then maps the origin
     * through the result.
     */
    private static Vector3f origin(ModelPartAnimator animator, int quad) {
        PoseStack stack = new PoseStack();
        animator.applyPoses(quad, stack);
        return stack.last().pose().transformPosition(new Vector3f());
    }

    @Test
    void firstRecordedPoseActsOnTheQuadFirst() {
        ModelPartAnimator animator = new ModelPartAnimator();
        animator.moveX(0, 0, 1.0f);
        animator.rotateZ(0, 0, 90.0f);
        // Moved to (1, 0, 0) first, then turned a quarter about Z.
        Vector3f moved = origin(animator, 0);
        // Had the rotation acted first, the point would end at (1, 0, 0) instead.
        assertEquals(0.0f, moved.distance(0, 1, 0), 1e-6f);
    }

    @Test
    void rangesIncludeBothEnds() {
        ModelPartAnimator animator = new ModelPartAnimator();
        animator.moveY(2, 4, 1.0f);
        // Bounds given high-then-low match none of the checked quads: quads 2 and 4 keep y = 1,
        // not 6.
        animator.moveY(3, 2, 5.0f);
        assertEquals(0.0f, origin(animator, 1).y, 0.0f);
        assertEquals(1.0f, origin(animator, 2).y, 0.0f);
        assertEquals(1.0f, origin(animator, 4).y, 0.0f);
        assertEquals(0.0f, origin(animator, 5).y, 0.0f);

        animator.clear();
        assertFalse(animator.hasPoses());
    }

    @Test
    void pivotStaysFixedUnderRotationAndScale() {
        ModelPartAnimator animator = new ModelPartAnimator();
        // The trailing three arguments are the pivot, which both the rotation and the scale turn
        // and grow about.
        animator.rotateY(0, 0, 90.0f, 0.5f, 0.0f, 0.5f);
        animator.scale(0, 0, 2.0f, 2.0f, 2.0f, 0.5f, 0.0f, 0.5f);
        PoseStack stack = new PoseStack();
        animator.applyPoses(0, stack);
        Vector3f pivot = stack.last().pose().transformPosition(new Vector3f(0.5f, 0.0f, 0.5f));
        assertEquals(0.0f, pivot.distance(0.5f, 0.0f, 0.5f), 1e-6f);
    }
}
