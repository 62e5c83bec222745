/*
 * Checks the light and colour of a held block's vertices. heldBlockVertices holds an item in the
 * main hand, plays two frames, and flattens every vertex of the main hand's geometry submissions.
 * The tests then read each vertex's packed light and colour.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector.Vertex;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.talravio.holdmyitemsneoforged.TestClient;

import org.junit.jupiter.api.Test;

class BlockRenderManagerMixinTest {

    private static List<Vertex> heldBlockVertices(Item item) {
        return TestClient.of(TestClient.start().hold(item, null).frames(2), "main", "geometry").stream()
                .flatMap(quad -> quad.vertices().stream()).toList();
    }

    @Test
    void lightIsRaisedToBlockEmission() {
        // A torch's vertices must carry block light 14.
        heldBlockVertices(Items.TORCH).forEach(v -> assertEquals(14, LightCoordsUtil.block(v.light())));
        // Stone emits nothing, so its block light stays 0 while sky light is at the full 15.
        heldBlockVertices(Items.STONE).forEach(v -> {
            assertEquals(0, LightCoordsUtil.block(v.light()));
            assertEquals(15, LightCoordsUtil.sky(v.light()));
        });
    }

    @Test
    void onlyTintedQuadsTakeBlockColour() {
        // Grass takes the block tint 0x7FB238 with alpha 0xFF added. Stone has no tint, so its
        // quads stay opaque white.
        heldBlockVertices(Items.GRASS_BLOCK).forEach(v -> assertEquals(0xFF7FB238, v.color()));
        heldBlockVertices(Items.STONE).forEach(v -> assertEquals(0xFFFFFFFF, v.color()));
    }
}
