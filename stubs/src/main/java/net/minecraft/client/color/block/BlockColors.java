// Stand-in for Minecraft's BlockColors: the tint of coloured blocks (here only grass); -1 means no tint.
package net.minecraft.client.color.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, Integer> colors = Map.of(Blocks.GRASS_BLOCK, 0x7FB238);

    public int getColor(BlockState state, Level level, BlockPos pos, int tintIndex) {
        return colors.getOrDefault(state.getBlock(), -1);
    }

    public boolean isColored(Block block) {
        return colors.containsKey(block);
    }
}
