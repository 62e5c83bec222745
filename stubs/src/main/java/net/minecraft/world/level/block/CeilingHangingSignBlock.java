// Stand-in for Minecraft's CeilingHangingSignBlock: a hanging sign of one wood type, attached or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.WoodType;

public class CeilingHangingSignBlock extends Block {
    private final WoodType type;

    public CeilingHangingSignBlock(String path, WoodType type) {
        super(path, BlockStateProperties.ATTACHED);
        this.type = type;
    }

    public WoodType type() {
        return type;
    }
}
