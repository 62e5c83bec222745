// Stand-in for Minecraft's BlockRenderDispatcher: hands out block models, here the placeholder cube
// named after the block state, with tinted faces for coloured blocks.
package net.minecraft.client.renderer.block;

import java.util.List;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final BlockColors blockColors;

    public BlockRenderDispatcher(BlockColors blockColors) {
        this.blockColors = blockColors;
    }

    public BlockStateModel getBlockModel(BlockState state) {
        int tintIndex = blockColors.isColored(state.getBlock()) ? 0 : -1;
        List<BakedQuad> quads = BakedQuad.cube(new BakedQuad.MaterialInfo(state.toString(), RenderType.cutout(), tintIndex, 0));
        BlockModelPart part = side -> side == null ? List.of() : List.of(quads.get(side.ordinal()));
        return random -> List.of(part);
    }
}
