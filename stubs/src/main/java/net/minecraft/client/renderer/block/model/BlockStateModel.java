// Stand-in for Minecraft's BlockStateModel: the parts a block state draws.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface BlockStateModel {
    List<BlockModelPart> collectParts(RandomSource random);
}
