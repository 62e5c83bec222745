// Stand-in for Minecraft's SubmitNodeCollector: records what is submitted for drawing, with its pose,
// so the stand-in client and the tests can read a frame back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();
    private String hand = "";

    /** Labels what follows with the hand being drawn. */
    public void beginHand(String hand) {
        this.hand = hand;
    }

    /** Records a part of the game's own drawing (arm, item, map, block entity) at the current pose. */
    public void submit(String kind, String what, PoseStack poseStack) {
        submissions.add(new Submission(hand, kind, what, new Matrix4f(poseStack.last().pose()), List.of()));
    }

    /** Runs the renderer at once and records the vertices it writes. */
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        List<Vertex> vertices = new ArrayList<>();
        Set<String> textures = new LinkedHashSet<>();
        renderer.render(poseStack.last(), new VertexConsumer() {
            @Override
            public void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
                vertices.add(new Vertex(x, y, z, color, light));
            }

            @Override
            public void putBulkData(PoseStack.Pose pose, BakedQuad quad, float[] brightness, float r, float g, float b, float a,
                                    int[] lights, int overlay, boolean readAlpha) {
                textures.add(quad.materialInfo().texture());
                VertexConsumer.super.putBulkData(pose, quad, brightness, r, g, b, a, lights, overlay, readAlpha);
            }
        });
        String what = textures.isEmpty() ? renderType.toString() : String.join(",", textures);
        submissions.add(new Submission(hand, "geometry", what, new Matrix4f(poseStack.last().pose()), vertices));
    }

    public List<Submission> submissions() {
        return submissions;
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    public record Vertex(float x, float y, float z, int color, int light) {}

    /** hand is main or off; kind is arm, item, map, block_entity or geometry. */
    public record Submission(String hand, String kind, String what, Matrix4f pose, List<Vertex> vertices) {}
}
