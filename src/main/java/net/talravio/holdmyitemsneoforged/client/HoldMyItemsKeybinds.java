/*
 * Declares a key-mapping category in the mod's namespace and one inspect key under it. The key is
 * active only in game and defaults to keyboard code 6.
 */
package net.talravio.holdmyitemsneoforged.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.talravio.holdmyitemsneoforged.HoldMyItemsNeoforged;

public class HoldMyItemsKeybinds {

    /**
     * The category id is built from the mod id and the path "category", and both key mappings
     * refer to it.
     */
    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath(HoldMyItemsNeoforged.MODID, "category"));

    /**
     * The string is a translation key for the key's display name.
     */
    public static final KeyMapping INSPECT_KEY = new KeyMapping(
            "key.holdmyitemsneoforged.inspect",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYBOARD,
            6,
            CATEGORY
    );
}
