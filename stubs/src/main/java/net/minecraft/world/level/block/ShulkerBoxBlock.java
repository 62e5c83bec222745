// Stand-in for Minecraft's ShulkerBoxBlock: a block with a shulker_box block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlock extends Block implements EntityBlock {
    public ShulkerBoxBlock(String path, int lightEmission) {
        super(path, lightEmission, RenderShape.MODEL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Gives a plain BlockEntity; Minecraft returns a ShulkerBoxBlockEntity here.
        return new BlockEntity(BlockEntityType.SHULKER_BOX, pos, state);
    }
}
