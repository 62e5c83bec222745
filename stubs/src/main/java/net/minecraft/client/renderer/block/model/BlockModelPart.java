// Stand-in for Minecraft's BlockModelPart: quads by face; a null face asks for the unculled ones.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

@FunctionalInterface
public interface BlockModelPart {
    List<BakedQuad> getQuads(Direction side);
}
