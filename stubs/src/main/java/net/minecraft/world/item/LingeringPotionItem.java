// Stand-in for Minecraft's LingeringPotionItem: only its type is read.
package net.minecraft.world.item;

public class LingeringPotionItem extends Item {
    public LingeringPotionItem(Properties properties) {
        super(properties);
    }
}
