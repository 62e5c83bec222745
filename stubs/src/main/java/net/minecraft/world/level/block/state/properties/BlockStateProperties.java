// Stand-in for Minecraft's BlockStateProperties: the properties the mod sets on block states.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /**
     * Defaults sit on each property here; in Minecraft each block sets its default state.
     */
    public static final Property<Boolean> ATTACHED = new Property<>("attached", false);
    public static final Property<Boolean> EXTENDED = new Property<>("extended", false);
    public static final Property<Boolean> SHORT = new Property<>("short", false);
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH);
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half", DoubleBlockHalf.LOWER);
    public static final Property<PistonType> PISTON_TYPE = new Property<>("type", PistonType.DEFAULT);
}
