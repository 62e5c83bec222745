// Stand-in for Minecraft's ChestBlock: a block with a chest block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends Block implements EntityBlock {
    public ChestBlock(String path, int lightEmission) {
        super(path, lightEmission, RenderShape.MODEL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Gives a plain BlockEntity; Minecraft returns a ChestBlockEntity here.
        return new BlockEntity(BlockEntityType.CHEST, pos, state);
    }
}
