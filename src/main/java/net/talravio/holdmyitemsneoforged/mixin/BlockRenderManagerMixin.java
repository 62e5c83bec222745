/*
 * Adds a method to the block render dispatcher that draws one block state into a pose stack and
 * node collector, with the block's light emission added to the given light. It first submits every
 * quad of the block's model as cutout geometry tinted by the block color. Then, for blocks that
 * carry a block entity, it builds a temporary entity, extracts its render state and submits it lit
 * at the player's position. A failure in the model pass is caught, so the block entity pass still
 * runs.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.talravio.holdmyitemsneoforged.interfaces.AlternateBlockRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockRenderDispatcher.class)
public abstract class BlockRenderManagerMixin implements AlternateBlockRenderer {

    @Shadow @Final private BlockColors blockColors;

    @Shadow public abstract BlockStateModel getBlockModel(BlockState state);

    @Unique
    private static final Map<BlockEntityType<?>, BlockEntity> hmi$beCache = new HashMap<>();

    @Override
    @Unique
    public void renderSingleBlockEmission(BlockState state, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight) {
        if (state.getRenderShape() == RenderShape.INVISIBLE) return;

        // Adds the state's own light emission to the incoming packed light, so glowing blocks stay
        // bright in dark places.
        packedLight = LightCoordsUtil.lightCoordsWithEmission(packedLight, state.getLightEmission());

        BlockStateModel model = this.getBlockModel(state);
        // With no level and no position, the block color is resolved for tint index 0 only.
        int tint = this.blockColors.getColor(state, null, null, 0);

        // Unpacks the 0xRRGGBB tint, e.g. 0x48B518 gives r = 72/255 ≈ 0.282, g = 181/255 ≈ 0.710,
        // b = 24/255 ≈ 0.094.
        float r = (tint >> 16 & 255) / 255.0F;
        float g = (tint >> 8 & 255) / 255.0F;
        float b = (tint & 255) / 255.0F;

        try {
            // A fixed seed makes randomized models pick the same parts on every call, so the drawn
            // block does not flicker between variants.
            for (BlockModelPart part : model.collectParts(RandomSource.create(42L))) {
                // Quads culled per face are all drawn, followed by the unculled (null-direction)
                // quads, because a lone block has no neighbours that could hide a face.
                for (Direction dir : Direction.values()) {
                    for (BakedQuad quad : part.getQuads(dir)) {
                        renderBakedQuad(quad, poseStack, nodeCollector, r, g, b, packedLight, state);
                    }
                }
                for (BakedQuad quad : part.getQuads(null)) {
                    renderBakedQuad(quad, poseStack, nodeCollector, r, g, b, packedLight, state);
                }
            }
        } catch (Exception ignored) {}

        if (state.getBlock() instanceof EntityBlock entityBlock) {
            try {
                // The block entity is skipped only when the sophisticatedstorage mod is loaded and
                // the block's class name contains that string.
                boolean isSophisticated = ModList.get().isLoaded("sophisticatedstorage") &&
                        state.getBlock().getClass().getName().contains("sophisticatedstorage");

                if (!isSophisticated) {
                    // A fresh block entity at the origin is created on every call and never placed
                    // in the world.
                    BlockEntity be = entityBlock.newBlockEntity(BlockPos.ZERO, state);
                    if (be != null) {
                        Minecraft mc = Minecraft.getInstance();
                        // It gets the client level, which is itself null when no world is loaded.
                        if (be.getLevel() == null) be.setLevel(mc.level);

                        BlockEntityRenderDispatcher dispatcher = mc.getBlockEntityRenderDispatcher();
                        // The dispatcher is prepared with the main camera before the renderer is
                        // looked up and its state extracted.
                        dispatcher.prepare(mc.gameRenderer.getMainCamera());

                        BlockEntityRenderer<BlockEntity, BlockEntityRenderState> ber = dispatcher.getRenderer(be);

                        if (ber != null) {
                            Vec3 camPos = mc.gameRenderer.getMainCamera().position();

                            BlockEntityRenderState renderState = ber.createRenderState();
                            // Extraction uses partial tick 0 and the main camera's position.
                            ber.extractRenderState(be, renderState, 0.0F, camPos, null);

                            // Light the block entity as if it stood at the player's position
                            if (mc.level != null && mc.player != null) {
                                BlockPos playerPos = mc.player.blockPosition();
                                renderState.lightCoords = LevelRenderer.getLightColor(mc.level, playerPos);
                            }

                            // The entity is submitted with the same pose stack and collector as
                            // the model quads, so both share one transform.
                            dispatcher.submit(
                                    renderState,
                                    poseStack,
                                    nodeCollector,
                                    mc.gameRenderer.getLevelRenderState().cameraRenderState
                            );
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Tinted quads take the clamped block tint, while untinted ones are drawn white. Every quad is
     * submitted as cutout with full brightness and the same light and no overlay on all four
     * corners.
     */
    @Unique
    private void renderBakedQuad(BakedQuad quad, PoseStack poseStack, SubmitNodeCollector nodeCollector,
                                 float r, float g, float b, int light, BlockState state) {
        if (quad.materialInfo().isTinted()) {
            r = Mth.clamp(r, 0.0F, 1.0F);
            g = Mth.clamp(g, 0.0F, 1.0F);
            b = Mth.clamp(b, 0.0F, 1.0F);
        } else {
            r = g = b = 1.0F;
        }

        RenderType renderType = RenderType.cutout();

        // Effectively final copies are needed because r, g and b are reassigned above and the
        // lambda must capture unchanging values.
        float fr = r, fg = g, fb = b;
        nodeCollector.submitCustomGeometry(poseStack, renderType, (pose, consumer) -> {
            // Each four-element array gives one brightness or light value per corner of the quad.
            consumer.putBulkData(pose, quad, new float[]{1.0F, 1.0F, 1.0F, 1.0F},
                    fr, fg, fb, 1.0F,
                    new int[]{light, light, light, light},
                    OverlayTexture.NO_OVERLAY, false);
        });
    }
}
