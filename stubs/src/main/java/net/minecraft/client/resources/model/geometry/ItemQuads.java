// Stand-in for Minecraft's ItemQuads: the baked quads of an item layer.
package net.minecraft.client.resources.model.geometry;

import java.util.List;

public record ItemQuads(List<BakedQuad> all) {
}
