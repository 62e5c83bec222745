// Stand-in for Minecraft's DataComponents: the component kinds the mod and the stand-in read.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class DataComponents {
    /** The song a music disc plays in a jukebox. */
    public static final DataComponentType<Identifier> JUKEBOX_PLAYABLE = new DataComponentType<>("jukebox_playable");
    /** The projectiles loaded into a crossbow; a non-empty list means charged. */
    public static final DataComponentType<List<ItemStack>> CHARGED_PROJECTILES = new DataComponentType<>("charged_projectiles");
}
