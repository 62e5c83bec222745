// Stand-in for Minecraft's PistonBaseBlock: a piston body, extended or not, facing one way.
package net.minecraft.world.level.block.piston;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class PistonBaseBlock extends Block {
    public static final Property<Boolean> EXTENDED = BlockStateProperties.EXTENDED;

    public PistonBaseBlock(String path) {
        super(path, BlockStateProperties.FACING, EXTENDED);
    }
}
