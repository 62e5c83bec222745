// Stand-in for Minecraft's BlockEntityRenderState: what a block entity renderer draws from.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderState {
    public int lightCoords;
    public BlockEntityType<?> blockEntityType;
}
