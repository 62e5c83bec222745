// Stand-in for Minecraft's Blocks: the blocks of the stand-in's items, and the ones the mod draws by name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Most blocks here are plain Block built without properties, among them the lantern, bell, crops,
 * candle, bed, button and redstone wire, which Minecraft gives their own classes and state
 * properties such as age, power, lit or facing; here their default state holds none of these.
 */
public class Blocks {
    public static final Block AIR = new Block("air", 0, RenderShape.INVISIBLE);
    public static final Block STONE = new Block("stone");
    public static final Block GRASS_BLOCK = new Block("grass_block");
    public static final Block GLOWSTONE = new Block("glowstone", 15, RenderShape.MODEL);
    public static final Block OAK_DOOR = new DoorBlock("oak_door");
    public static final Block CHEST = new ChestBlock("chest", 0);
    public static final Block ENDER_CHEST = new EnderChestBlock("ender_chest", 7);
    public static final Block SHULKER_BOX = new ShulkerBoxBlock("shulker_box", 0);
    public static final Block PISTON = new PistonBaseBlock("piston");
    public static final Block STICKY_PISTON = new PistonBaseBlock("sticky_piston");
    /**
     * This is a plain Block given the piston head's three properties, not Minecraft's own piston
     * head class.
     */
    public static final Block PISTON_HEAD = new Block("piston_head",
            BlockStateProperties.FACING, BlockStateProperties.SHORT, BlockStateProperties.PISTON_TYPE);
    public static final Block OAK_HANGING_SIGN = new CeilingHangingSignBlock("oak_hanging_sign", WoodType.OAK);
    public static final Block SPRUCE_HANGING_SIGN = new CeilingHangingSignBlock("spruce_hanging_sign", WoodType.SPRUCE);
    public static final Block BIRCH_HANGING_SIGN = new CeilingHangingSignBlock("birch_hanging_sign", WoodType.BIRCH);
    public static final Block JUNGLE_HANGING_SIGN = new CeilingHangingSignBlock("jungle_hanging_sign", WoodType.JUNGLE);
    public static final Block ACACIA_HANGING_SIGN = new CeilingHangingSignBlock("acacia_hanging_sign", WoodType.ACACIA);
    public static final Block DARK_OAK_HANGING_SIGN = new CeilingHangingSignBlock("dark_oak_hanging_sign", WoodType.DARK_OAK);
    public static final Block MANGROVE_HANGING_SIGN = new CeilingHangingSignBlock("mangrove_hanging_sign", WoodType.MANGROVE);
    public static final Block CHERRY_HANGING_SIGN = new CeilingHangingSignBlock("cherry_hanging_sign", WoodType.CHERRY);
    public static final Block BAMBOO_HANGING_SIGN = new CeilingHangingSignBlock("bamboo_hanging_sign", WoodType.BAMBOO);
    public static final Block CRIMSON_HANGING_SIGN = new CeilingHangingSignBlock("crimson_hanging_sign", WoodType.CRIMSON);
    public static final Block WARPED_HANGING_SIGN = new CeilingHangingSignBlock("warped_hanging_sign", WoodType.WARPED);
    public static final Block PALE_OAK_HANGING_SIGN = new CeilingHangingSignBlock("pale_oak_hanging_sign", WoodType.PALE_OAK);
    public static final Block OAK_SIGN = new Block("oak_sign");
    public static final Block TORCH = new Block("torch", 14, RenderShape.MODEL);
    public static final Block LANTERN = new Block("lantern", 15, RenderShape.MODEL);
    public static final Block BELL = new Block("bell");
    public static final Block SLIME_BLOCK = new Block("slime_block");
    public static final Block HONEY_BLOCK = new Block("honey_block");
    public static final Block REDSTONE_WIRE = new Block("redstone_wire");
    public static final Block REPEATER = new Block("repeater");
    public static final Block COMPARATOR = new Block("comparator");
    public static final Block WHEAT = new Block("wheat");
    public static final Block BEETROOTS = new Block("beetroots");
    public static final Block MELON_STEM = new Block("melon_stem");
    public static final Block PUMPKIN_STEM = new Block("pumpkin_stem");
    public static final Block TORCHFLOWER_CROP = new Block("torchflower_crop");
    public static final Block PITCHER_CROP = new Block("pitcher_crop");
    public static final Block TRIPWIRE = new Block("tripwire");
    public static final Block PINK_PETALS = new Block("pink_petals");
    public static final Block LEAF_LITTER = new Block("leaf_litter");
    public static final Block WILDFLOWERS = new Block("wildflowers");
    public static final Block CANDLE = new Block("candle");
    public static final Block RED_BED = new Block("red_bed");
    public static final Block OAK_BUTTON = new Block("oak_button");
    public static final Block SKELETON_SKULL = new Block("skeleton_skull");
    public static final Block DRAGON_HEAD = new Block("dragon_head");
}
