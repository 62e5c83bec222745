// Stand-in for Minecraft's BlockItemTags: tags shared by blocks and their items; the mod reads the item side.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class BlockItemTags {
    public static final Pair DOORS = new Pair(TagKey.create("doors"));
    public static final Pair BUTTONS = new Pair(TagKey.create("buttons"));
    public static final Pair LANTERNS = new Pair(TagKey.create("lanterns"));

    public record Pair(TagKey<Item> item) {}
}
