// Stand-in for Minecraft's ItemStackRenderState: the layers of an item prepared for drawing.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

public class ItemStackRenderState {
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;
    String model = "";
    private LayerRenderState[] layers = {new LayerRenderState()};
    private int activeLayerCount;

    public boolean isEmpty() {
        return activeLayerCount == 0;
    }

    public void clear() {
        activeLayerCount = 0;
        model = "";
    }

    public LayerRenderState newLayer() {
        if (activeLayerCount == layers.length) {
            layers = Arrays.copyOf(layers, layers.length * 2);
            for (int i = activeLayerCount; i < layers.length; i++) layers[i] = new LayerRenderState();
        }
        return layers[activeLayerCount++];
    }

    /** Submits each layer with its display transform, mirrored for the left hand. */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int overlay, int outlineColor) {
        for (int i = 0; i < activeLayerCount; i++) {
            poseStack.pushPose();
            layers[i].itemTransform.apply(displayContext.leftHand(), poseStack.last());
            // Light, overlay and outline colour are ignored and only the model name is recorded,
            // where Minecraft submits each layer's quads with them.
            collector.submit("item", model, poseStack);
            poseStack.popPose();
        }
    }

    public static class LayerRenderState {
        ItemQuads quads = new ItemQuads(List.of());
        ItemTransform itemTransform = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F));
    }
}
