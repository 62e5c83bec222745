package net.talravio.holdmyitemsneoforged.util;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;
import net.talravio.holdmyitemsneoforged.interfaces.AlternateBlockRenderer;

/**
 * Draws a block state at the current pose, with no level or position, through the game's block
 * render dispatcher, which BlockRenderManagerMixin makes an AlternateBlockRenderer.
 */
public final class BlockRenderUtil {

    public static void renderBlock(BlockState state, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight) {
        ((AlternateBlockRenderer) Minecraft.getInstance().getBlockRenderer())
                .renderSingleBlockEmission(state, poseStack, nodeCollector, packedLight);
    }
}
