// Stand-in for Minecraft's BlockEntityRenderDispatcher: every block entity has the same placeholder
// renderer, which submits the block entity's type and light at the current pose.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    private final BlockEntityRenderer<BlockEntity, BlockEntityRenderState> placeholder = new BlockEntityRenderer<>() {
        @Override
        public BlockEntityRenderState createRenderState() {
            return new BlockEntityRenderState();
        }

        @Override
        public void extractRenderState(BlockEntity blockEntity, BlockEntityRenderState state, float partialTick, Vec3 cameraPosition, Object breakProgress) {
            state.blockEntityType = blockEntity.getType();
        }

        @Override
        public void submit(BlockEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
            collector.submit("block_entity", state.blockEntityType + " light=" + state.lightCoords, poseStack);
        }
    };

    /** The placeholder renderers do not depend on the camera. */
    public void prepare(Camera camera) {
    }

    /**
     * Every block entity gets the placeholder, unlike Minecraft, which looks up the renderer
     * registered for its type and gives null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<E, S> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E, S>) placeholder;
    }

    public void submit(BlockEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        placeholder.submit(state, poseStack, collector, camera);
    }
}
