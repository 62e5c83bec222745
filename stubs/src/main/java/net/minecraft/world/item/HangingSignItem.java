// Stand-in for Minecraft's HangingSignItem: places its ceiling hanging sign block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class HangingSignItem extends BlockItem {
    public HangingSignItem(Block block, Properties properties) {
        super(block, properties);
    }
}
