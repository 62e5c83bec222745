/*
 * Records per-quad transform steps and replays them onto a PoseStack when a matching quad is
 * drawn. The recording methods each append one immutable QuadPose for every index in an inclusive
 * range, so entries pile up until clear() is called. Rotations and scales can take a pivot point,
 * and a pivot of all zeros means the origin. applyPoses scans the whole list for one quad index
 * and pushes the matching steps onto the stack, newest first.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

public class ModelPartAnimator {

    /**
     * Kept in insertion order, and one quad index may appear many times. A range with startIdx
     * greater than endIdx adds nothing.
     */
    private final List<QuadPose> poses = new ArrayList<>();

    /**
     * The range is inclusive at both ends, so moveX(2, 4, 0.5f) adds three entries, one each for
     * quads 2, 3 and 4.
     */
    public void moveX(int startIdx, int endIdx, float amount) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.TRANSLATE, amount, 0, 0, 0, 0, 0));
        }
    }

    public void moveY(int startIdx, int endIdx, float amount) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.TRANSLATE, 0, amount, 0, 0, 0, 0));
        }
    }

    public void moveZ(int startIdx, int endIdx, float amount) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.TRANSLATE, 0, 0, amount, 0, 0, 0));
        }
    }

    public void rotateX(int startIdx, int endIdx, float degrees) {
        // Passes a zero pivot, which apply treats as rotating about the origin with no extra
        // translations.
        rotateX(startIdx, endIdx, degrees, 0, 0, 0);
    }

    public void rotateY(int startIdx, int endIdx, float degrees) {
        rotateY(startIdx, endIdx, degrees, 0, 0, 0);
    }

    public void rotateZ(int startIdx, int endIdx, float degrees) {
        rotateZ(startIdx, endIdx, degrees, 0, 0, 0);
    }

    /**
     * The angle is stored in the x slot of QuadPose. px, py and pz become the pivot that stays
     * fixed during the rotation.
     */
    public void rotateX(int startIdx, int endIdx, float degrees, float px, float py, float pz) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.ROTATE_X, degrees, 0, 0, px, py, pz));
        }
    }

    public void rotateY(int startIdx, int endIdx, float degrees, float px, float py, float pz) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.ROTATE_Y, degrees, 0, 0, px, py, pz));
        }
    }

    public void rotateZ(int startIdx, int endIdx, float degrees, float px, float py, float pz) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.ROTATE_Z, degrees, 0, 0, px, py, pz));
        }
    }

    /**
     * Without a pivot, scaling is about the origin, so parts away from the origin also shift.
     */
    public void scale(int startIdx, int endIdx, float sx, float sy, float sz) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.SCALE, sx, sy, sz, 0, 0, 0));
        }
    }

    public void scale(int startIdx, int endIdx, float sx, float sy, float sz, float px, float py, float pz) {
        for (int i = startIdx; i <= endIdx; i++) {
            poses.add(new QuadPose(i, QuadPose.Type.SCALE, sx, sy, sz, px, py, pz));
        }
    }

    /**
     * Iterates backwards, so the latest recorded step is pushed onto the stack first. Because each
     * PoseStack call multiplies onto the right of the current matrix, the first recorded step ends
     * up acting first on the vertices. Each call scans every entry, whatever the quad index.
     */
    public void applyPoses(int quadIndex, PoseStack ps) {
        for (int i = poses.size() - 1; i >= 0; i--) {
            QuadPose pose = poses.get(i);
            if (pose.index == quadIndex) pose.apply(ps);
        }
    }

    public boolean hasPoses() {
        return !poses.isEmpty();
    }

    /**
     * Needed before recording a new set of steps, because every recording call only appends.
     */
    public void clear() {
        poses.clear();
    }

    /**
     * One recorded step for one quad. The meaning of x, y and z depends on type: offsets for
     * TRANSLATE, factors for SCALE, and the angle in degrees in x for the three rotations.
     */
    private static class QuadPose {
        enum Type { TRANSLATE, ROTATE_X, ROTATE_Y, ROTATE_Z, SCALE }

        final int index;
        final Type type;
        final float x, y, z;
        /**
         * Pivot point. When all three are zero, apply skips the surrounding translations.
         */
        final float px, py, pz;

        QuadPose(int index, Type type, float x, float y, float z, float px, float py, float pz) {
            this.index = index;
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.px = px;
            this.py = py;
            this.pz = pz;
        }

        void apply(PoseStack ps) {
            switch (type) {
                case TRANSLATE -> ps.translate(x, y, z);
                case ROTATE_X -> {
                    // With a pivot, the code moves to the pivot, rotates, then moves back, so the
                    // pivot point itself does not move. For a zero pivot those two translations
                    // would be no-ops, so they are skipped.
                    if (px == 0 && py == 0 && pz == 0) ps.rotate(Axis.XP.rotationDegrees(x));
                    else { ps.translate(px, py, pz); ps.rotate(Axis.XP.rotationDegrees(x)); ps.translate(-px, -py, -pz); }
                }
                case ROTATE_Y -> {
                    if (px == 0 && py == 0 && pz == 0) ps.rotate(Axis.YP.rotationDegrees(x));
                    else { ps.translate(px, py, pz); ps.rotate(Axis.YP.rotationDegrees(x)); ps.translate(-px, -py, -pz); }
                }
                case ROTATE_Z -> {
                    if (px == 0 && py == 0 && pz == 0) ps.rotate(Axis.ZP.rotationDegrees(x));
                    else { ps.translate(px, py, pz); ps.rotate(Axis.ZP.rotationDegrees(x)); ps.translate(-px, -py, -pz); }
                }
                case SCALE -> {
                    // Uses the same translate, scale, translate-back pattern, so only distances
                    // measured from the pivot are scaled.
                    if (px == 0 && py == 0 && pz == 0) ps.scale(x, y, z);
                    else { ps.translate(px, py, pz); ps.scale(x, y, z); ps.translate(-px, -py, -pz); }
                }
            }
        }
    }
}
