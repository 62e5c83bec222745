/*
 * Starts clients with and without small config texts and compares what they draw. This shows that
 * per-group offsets and scales reach the rendered poses, and that the config screen lists every
 * section's values. Runs stay comparable because TestClient steps its clock identically in each
 * session.
 */
package net.talravio.holdmyitemsneoforged.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.talravio.holdmyitemsneoforged.TestClient;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class HoldMyItemsClientConfigTest {

    /**
     * Reads the translation of the single item submission for that hand. The call fails if the
     * hand drew more or fewer than one.
     */
    private static Vector3f swordAt(List<Submission> frame, String hand) {
        return TestClient.only(frame, hand, "item").pose().getTranslation(new Vector3f());
    }

    @Test
    void swordOffsetMovesHeldSwordMirroredForLeftHand() {
        List<Submission> plain = TestClient.start().hold(Items.DIAMOND_SWORD, Items.DIAMOND_SWORD).frames(20);
        // The config text is written to the client file before start, so the sword offset is
        // already loaded on the first frame.
        List<Submission> moved = TestClient.start("[sword]\noffsetX = 0.5\n").hold(Items.DIAMOND_SWORD, Items.DIAMOND_SWORD).frames(20);

        Vector3f right = swordAt(moved, "main").sub(swordAt(plain, "main"));
        Vector3f left = swordAt(moved, "off").sub(swordAt(plain, "off"));
        // 0.5 in the item's space, which the hand has scaled by 0.9, outward on each side.
        assertEquals(0.45f, right.length(), 0.01f);
        assertEquals(0.45f, left.length(), 0.01f);
        // A positive x for the main hand and a negative x for the off hand shows that the same
        // setting is mirrored.
        assertTrue(right.x > 0.3f && left.x < -0.3f, "right " + right + ", left " + left);
    }

    @Test
    void configScreenOpensThroughFactoryAndListsValues() {
        TestClient.start("[sword]\noffsetX = 0.5\n");
        ModContainer mod = ModList.get().getMods().get(0);
        // createScreen gets a null parent, and render returns the screen's lines as text.
        List<String> lines = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null).render();

        assertTrue(lines.contains("  [sword] offsetX=0.5 offsetY=0.0 offsetZ=0.0 rotX=0.0 rotY=0.0 rotZ=0.0 scale=1.0"), lines.toString());
        // Only [sulfur_cube] carries the extra jiggle key, appended after its seven group values.
        assertTrue(lines.contains("  [sulfur_cube] offsetX=0.0 offsetY=0.0 offsetZ=0.0 rotX=0.0 rotY=0.0 rotZ=0.0 scale=1.0 jiggle=1.0"));
    }

    @Test
    void axolotlScaleGrowsBucketQuads() {
        List<Submission> plain = TestClient.start().hold(Items.AXOLOTL_BUCKET, null).frames(20);
        List<Submission> scaled = TestClient.start("[axolotl]\nscale = 2.0\n").hold(Items.AXOLOTL_BUCKET, null).frames(20);

        // Each side uses the cube root of the determinant, so the ratio of overall scale is
        // independent of any rotation in the pose.
        float ratio = TestClient.scaleOf(TestClient.of(scaled, "main", "geometry").get(0).pose())
                / TestClient.scaleOf(TestClient.of(plain, "main", "geometry").get(0).pose());
        assertEquals(2.0f, ratio, 0.01f);
    }
}
