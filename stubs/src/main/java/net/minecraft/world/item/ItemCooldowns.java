// Stand-in for Minecraft's ItemCooldowns: nothing in this stand-in puts an item on cooldown.
package net.minecraft.world.item;

public class ItemCooldowns {
    public boolean isOnCooldown(ItemStack stack) {
        return false;
    }
}
