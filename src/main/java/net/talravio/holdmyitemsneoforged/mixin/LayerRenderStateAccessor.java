/*
 * Defines a Mixin accessor that exposes a render layer's private quads and item transform, so
 * other code can read them directly.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.ItemQuads;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.LayerRenderState.class)
public interface LayerRenderStateAccessor {
    /**
     * Returns the stored field itself, not a copy made by the accessor.
     */
    @Accessor("quads")
    ItemQuads hmi$getQuads();

    @Accessor("itemTransform")
    ItemTransform hmi$getTransform();
}
