/*
 * Defines a Mixin accessor that exposes the private layers array and the active layer count of
 * ItemStackRenderState.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.class)
public interface ItemStackRenderStateAccessor {
    /**
     * Read this together with hmi$getActiveLayerCount to know how many entries to use.
     */
    @Accessor("layers")
    ItemStackRenderState.LayerRenderState[] hmi$getLayers();

    @Accessor("activeLayerCount")
    int hmi$getActiveLayerCount();
}
