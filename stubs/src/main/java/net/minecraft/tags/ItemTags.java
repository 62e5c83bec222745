// Stand-in for Minecraft's ItemTags: the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

/**
 * Only a few of the game's item tags are kept, and each item lists its own tags here instead of
 * data packs filling them.
 */
public class ItemTags {
    public static final TagKey<Item> AXES = TagKey.create("axes");
    public static final TagKey<Item> BEDS = TagKey.create("beds");
    public static final TagKey<Item> BOATS = TagKey.create("boats");
    public static final TagKey<Item> BUNDLES = TagKey.create("bundles");
    public static final TagKey<Item> CANDLES = TagKey.create("candles");
    public static final TagKey<Item> CHEST_BOATS = TagKey.create("chest_boats");
    public static final TagKey<Item> HANGING_SIGNS = TagKey.create("hanging_signs");
    public static final TagKey<Item> HOES = TagKey.create("hoes");
    public static final TagKey<Item> PICKAXES = TagKey.create("pickaxes");
    public static final TagKey<Item> SHOVELS = TagKey.create("shovels");
    public static final TagKey<Item> SIGNS = TagKey.create("signs");
    public static final TagKey<Item> SKULLS = TagKey.create("skulls");
    public static final TagKey<Item> SWORDS = TagKey.create("swords");
}
