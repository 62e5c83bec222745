package net.talravio.holdmyitemsneoforged.util;

import net.minecraft.client.model.geom.EntityModelSet;

/**
 * Keeps the baked entity models for drawing held skulls. init is called from onAddLayers once the
 * entity models are baked.
 */
public final class SkullHelper {

    private static EntityModelSet entityModels;

    public static void init(EntityModelSet modelSet) {
        entityModels = modelSet;
    }
}
