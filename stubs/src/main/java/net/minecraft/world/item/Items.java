// Stand-in for Minecraft's Items: every item of the stand-in, with its tags, use animation and block.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Most items are plain Item objects here even where Minecraft gives them their own class, such as
 * the bow, trident, shears and potion, so only the subclasses shown, such as BlockItem, BucketItem
 * and CrossbowItem, can tell items apart by type. Use animations are fixed per item rather than
 * taken from components.
 */
public class Items {
    private static final Map<Identifier, Item> BY_ID = new LinkedHashMap<>();

    public static final Item AIR = register("air", new Item(props()));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(props().tags(ItemTags.SWORDS)));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(props().tags(ItemTags.PICKAXES)));
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item(props().tags(ItemTags.AXES)));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(props().tags(ItemTags.SHOVELS)));
    public static final Item DIAMOND_HOE = register("diamond_hoe", new Item(props().tags(ItemTags.HOES)));
    public static final Item IRON_SPEAR = register("iron_spear", new Item(props().use(ItemUseAnimation.SPEAR)));
    public static final Item MACE = register("mace", new Item(props()));
    public static final Item TRIDENT = register("trident", new Item(props().use(ItemUseAnimation.TRIDENT)));
    public static final Item BOW = register("bow", new Item(props().use(ItemUseAnimation.BOW)));
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(props().use(ItemUseAnimation.CROSSBOW)));
    public static final Item ARROW = register("arrow", new Item(props()));
    public static final Item SHIELD = register("shield", new ShieldItem(props().use(ItemUseAnimation.BLOCK)));
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(props()));
    public static final Item SHEARS = register("shears", new Item(props()));
    public static final Item BRUSH = register("brush", new Item(props().use(ItemUseAnimation.BRUSH)));
    public static final Item SPYGLASS = register("spyglass", new Item(props().use(ItemUseAnimation.SPYGLASS)));
    public static final Item GOAT_HORN = register("goat_horn", new Item(props().use(ItemUseAnimation.TOOT_HORN)));
    public static final Item BUNDLE = register("bundle", new Item(props().tags(ItemTags.BUNDLES).use(ItemUseAnimation.BUNDLE)));
    public static final Item FILLED_MAP = register("filled_map", new MapItem(props()));
    public static final Item APPLE = register("apple", new Item(props().use(ItemUseAnimation.EAT)));
    public static final Item POTION = register("potion", new Item(props().use(ItemUseAnimation.DRINK)));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(props().use(ItemUseAnimation.DRINK)));
    public static final Item BUCKET = register("bucket", new BucketItem(props()));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(props()));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(props()));
    /**
     * This is a plain Item, neither BlockItem nor BucketItem, so Block.byItem gives air for it; in
     * Minecraft the powder snow bucket is a block item that places powder snow.
     */
    public static final Item POWDER_SNOW_BUCKET = register("powder_snow_bucket", new Item(props()));
    public static final Item AXOLOTL_BUCKET = register("axolotl_bucket", new BucketItem(props()));
    public static final Item PUFFERFISH_BUCKET = register("pufferfish_bucket", new BucketItem(props()));
    public static final Item SALMON_BUCKET = register("salmon_bucket", new BucketItem(props()));
    public static final Item COD_BUCKET = register("cod_bucket", new BucketItem(props()));
    public static final Item TROPICAL_FISH_BUCKET = register("tropical_fish_bucket", new BucketItem(props()));
    public static final Item TADPOLE_BUCKET = register("tadpole_bucket", new BucketItem(props()));
    public static final Item SULFUR_CUBE_BUCKET = register("sulfur_cube_bucket", new BucketItem(props()));
    public static final Item OAK_BOAT = register("oak_boat", new Item(props().tags(ItemTags.BOATS)));
    public static final Item OAK_CHEST_BOAT = register("oak_chest_boat", new Item(props().tags(ItemTags.CHEST_BOATS)));
    public static final Item STICK = register("stick", new Item(props()));
    public static final Item BONE = register("bone", new Item(props()));
    public static final Item EGG = register("egg", new Item(props()));
    public static final Item SNOWBALL = register("snowball", new Item(props()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(props()));
    public static final Item ENDER_EYE = register("ender_eye", new Item(props()));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(props()));
    public static final Item WIND_CHARGE = register("wind_charge", new Item(props()));
    public static final Item SPLASH_POTION = register("splash_potion", new SplashPotionItem(props()));
    public static final Item LINGERING_POTION = register("lingering_potion", new LingeringPotionItem(props()));
    public static final Item GOLD_NUGGET = register("gold_nugget", new Item(props()));
    /**
     * The song is a default of the item, not of a stack, so a new stack of this disc answers true
     * to has but gives the fallback from getOrDefault until the stack sets it; in Minecraft
     * getOrDefault also finds the item's default.
     */
    public static final Item MUSIC_DISC_CAT = register("music_disc_cat",
            new Item(props().component(DataComponents.JUKEBOX_PLAYABLE, Identifier.withDefaultNamespace("cat"))));
    public static final Item END_CRYSTAL = register("end_crystal", new Item(props()));
    public static final Item PAINTING = register("painting", new Item(props()));
    public static final Item ITEM_FRAME = register("item_frame", new Item(props()));
    public static final Item STONE = block(Blocks.STONE, props());
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK, props());
    public static final Item GLOWSTONE = block(Blocks.GLOWSTONE, props());
    public static final Item OAK_DOOR = block(Blocks.OAK_DOOR, props().tags(BlockItemTags.DOORS.item()));
    public static final Item CHEST = block(Blocks.CHEST, props());
    public static final Item ENDER_CHEST = block(Blocks.ENDER_CHEST, props());
    public static final Item SHULKER_BOX = block(Blocks.SHULKER_BOX, props());
    public static final Item PISTON = block(Blocks.PISTON, props());
    public static final Item STICKY_PISTON = block(Blocks.STICKY_PISTON, props());
    public static final Item OAK_HANGING_SIGN = register("oak_hanging_sign",
            new HangingSignItem(Blocks.OAK_HANGING_SIGN, props().tags(ItemTags.HANGING_SIGNS)));
    public static final Item SPRUCE_HANGING_SIGN = register("spruce_hanging_sign",
            new HangingSignItem(Blocks.SPRUCE_HANGING_SIGN, props().tags(ItemTags.HANGING_SIGNS)));
    public static final Item OAK_SIGN = block(Blocks.OAK_SIGN, props().tags(ItemTags.SIGNS));
    public static final Item TORCH = block(Blocks.TORCH, props());
    public static final Item LANTERN = block(Blocks.LANTERN, props().tags(BlockItemTags.LANTERNS.item()));
    public static final Item BELL = block(Blocks.BELL, props());
    public static final Item SLIME_BLOCK = block(Blocks.SLIME_BLOCK, props());
    public static final Item HONEY_BLOCK = block(Blocks.HONEY_BLOCK, props());
    public static final Item REDSTONE = register("redstone", new BlockItem(Blocks.REDSTONE_WIRE, props()));
    public static final Item REPEATER = block(Blocks.REPEATER, props());
    public static final Item COMPARATOR = block(Blocks.COMPARATOR, props());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, props()));
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new BlockItem(Blocks.BEETROOTS, props()));
    public static final Item MELON_SEEDS = register("melon_seeds", new BlockItem(Blocks.MELON_STEM, props()));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new BlockItem(Blocks.PUMPKIN_STEM, props()));
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds", new BlockItem(Blocks.TORCHFLOWER_CROP, props()));
    public static final Item PITCHER_POD = register("pitcher_pod", new BlockItem(Blocks.PITCHER_CROP, props()));
    public static final Item STRING = register("string", new BlockItem(Blocks.TRIPWIRE, props()));
    public static final Item PINK_PETALS = block(Blocks.PINK_PETALS, props());
    public static final Item LEAF_LITTER = block(Blocks.LEAF_LITTER, props());
    public static final Item WILDFLOWERS = block(Blocks.WILDFLOWERS, props());
    public static final Item CANDLE = block(Blocks.CANDLE, props().tags(ItemTags.CANDLES));
    public static final Item RED_BED = block(Blocks.RED_BED, props().tags(ItemTags.BEDS));
    public static final Item OAK_BUTTON = block(Blocks.OAK_BUTTON, props().tags(BlockItemTags.BUTTONS.item()));
    public static final Item SKELETON_SKULL = block(Blocks.SKELETON_SKULL, props().tags(ItemTags.SKULLS));
    public static final Item DRAGON_HEAD = block(Blocks.DRAGON_HEAD, props().tags(ItemTags.SKULLS));

    /** The item with this id, or null when the stand-in has none. */
    public static Item byId(Identifier id) {
        return BY_ID.get(id);
    }

    private static Item.Properties props() {
        return new Item.Properties();
    }

    private static Item block(Block block, Item.Properties properties) {
        return register(block.getId().path(), new BlockItem(block, properties));
    }

    /**
     * Registering a path twice replaces the earlier entry in BY_ID here, while Minecraft's
     * registry throws on a duplicate id.
     */
    public static <T extends Item> T register(String path, T item) {
        item.id = Identifier.withDefaultNamespace(path);
        BY_ID.put(item.id, item);
        return item;
    }
}
