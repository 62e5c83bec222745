// Stand-in for Minecraft's ItemTransform: an item model's move, turn and scale for one display context.
package net.minecraft.client.resources.model.cuboid;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3fc;

public record ItemTransform(Vector3fc rotation, Vector3fc translation, Vector3fc scale) {
    /** Translates, turns by the X, Y, Z angles in degrees, then scales; the left hand mirrors X. */
    public void apply(boolean leftHand, PoseStack.Pose pose) {
        float mirror = leftHand ? -1.0F : 1.0F;
        Quaternionf turn = new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x()),
                (float) Math.toRadians(rotation.y() * mirror), (float) Math.toRadians(rotation.z() * mirror));
        pose.pose().translate(translation.x() * mirror, translation.y(), translation.z()).rotate(turn).scale(scale.x(), scale.y(), scale.z());
        pose.normal().rotate(turn).scale(1.0F / scale.x(), 1.0F / scale.y(), 1.0F / scale.z());
    }
}
