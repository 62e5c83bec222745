// Stand-in for Minecraft's MapItem: only its type is read.
package net.minecraft.world.item;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }
}
