/*
 * Declares a single hook that receives a block state, a pose stack, a node collector and a packed
 * light value.
 */
package net.talravio.holdmyitemsneoforged.interfaces;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public interface AlternateBlockRenderer {

    /**
     * Implementers submit their output through nodeCollector using the pose already on poseStack.
     */
    void renderSingleBlockEmission(BlockState state, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight);
}
