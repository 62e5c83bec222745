// Stand-in for Minecraft's ItemModelResolver: prepares an item's render state from its placeholder model.
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemModelResolver {
    /** The placeholder model's first-person transform: turned to face the view, slightly raised. */
    private static final ItemTransform FIRST_PERSON = new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(0, 0.2F, 0.07F), new Vector3f(0.68F));

    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity entity, int seed) {
        state.clear();
        if (stack.isEmpty()) return;
        state.displayContext = context;
        state.model = stack.getItem().toString();
        // Every item gets the same cube and transform whatever the context, level, entity or seed,
        // where Minecraft picks the item's own model.
        ItemStackRenderState.LayerRenderState layer = state.newLayer();
        layer.quads = new ItemQuads(BakedQuad.cube(new BakedQuad.MaterialInfo(state.model, RenderType.cutout(), -1, 0)));
        layer.itemTransform = FIRST_PERSON;
    }
}
