// Stand-in for Minecraft's SplashPotionItem: only its type is read.
package net.minecraft.world.item;

public class SplashPotionItem extends Item {
    public SplashPotionItem(Properties properties) {
        super(properties);
    }
}
