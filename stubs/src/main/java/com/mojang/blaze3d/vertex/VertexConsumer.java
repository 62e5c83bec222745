// Stand-in for Minecraft's VertexConsumer: takes vertices; putBulkData turns a baked quad into four.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.joml.Vector3f;

public interface VertexConsumer {
    void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ);

    /**
     * Writes the quad's four corners through the pose, each coloured by r, g, b, a times its
     * brightness and lit by its own light value.
     */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float[] brightness, float r, float g, float b, float a,
                             int[] lights, int overlay, boolean readAlpha) {
        Vector3f normal = pose.transformNormal(quad.direction().getUnitVec3f(), new Vector3f());
        for (int i = 0; i < 4; i++) {
            Vector3f pos = pose.pose().transformPosition(quad.position(i), new Vector3f());
            int color = channel(a) << 24 | channel(r * brightness[i]) << 16 | channel(g * brightness[i]) << 8 | channel(b * brightness[i]);
            long uv = quad.packedUV(i);
            addVertex(pos.x(), pos.y(), pos.z(), color, UVPair.unpackU(uv), UVPair.unpackV(uv), overlay, lights[i],
                    normal.x(), normal.y(), normal.z());
        }
    }

    private static int channel(float value) {
        return Math.round(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
    }
}
