// Stand-in for Minecraft's EnderChestBlock: a block with a ender_chest block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EnderChestBlock extends Block implements EntityBlock {
    public EnderChestBlock(String path, int lightEmission) {
        super(path, lightEmission, RenderShape.MODEL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Gives a plain BlockEntity; Minecraft returns an EnderChestBlockEntity here.
        return new BlockEntity(BlockEntityType.ENDER_CHEST, pos, state);
    }
}
