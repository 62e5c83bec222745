// Stand-in for Minecraft's FishingRodItem: only its type is read.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
