// Stand-in for Minecraft's ShieldItem: only its type is read.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
