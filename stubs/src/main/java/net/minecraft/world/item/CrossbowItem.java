// Stand-in for Minecraft's CrossbowItem: charged while projectiles are loaded into the stack.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    public static boolean isCharged(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, List.of()).isEmpty();
    }
}
