/*
 * Drives first-person hand drawing through TestClient and checks what a frame submits. Submissions
 * are read by hand ("main", "off") and kind ("item", "arm", "geometry", "block_entity", "map").
 * Each test starts a fresh client holding items, may play frames so the pose settles, and may
 * trigger a swing, attack or use. It then inspects the submissions returned by the next frames
 * call. Poses are compared by their translation, and block models by the distinct block states
 * drawn as geometry.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import static net.talravio.holdmyitemsneoforged.TestClient.of;
import static net.talravio.holdmyitemsneoforged.TestClient.only;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.talravio.holdmyitemsneoforged.TestClient;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class HeldItemsMixinTest {

    /**
     * Gives each block state drawn as main-hand geometry once, in first-drawn order, so a block
     * made of many quads yields one entry.
     */
    private static List<String> blocksDrawn(List<Submission> frame) {
        return of(frame, "main", "geometry").stream().map(Submission::what).distinct().toList();
    }

    @Test
    void swingMovesHeldItemOverFramesAndScopingKeepsGameDrawing() {
        TestClient still = TestClient.start().hold(Items.DIAMOND_SWORD, null);
        TestClient swinging = TestClient.start().hold(Items.DIAMOND_SWORD, null);
        // Both clients first play the same 30 frames, so they start from the same settled pose;
        // only the second then swings.
        still.frames(30);
        swinging.frames(30);
        swinging.player.swing(InteractionHand.MAIN_HAND);
        Vector3f at = only(still.frames(12), "main", "item").pose().getTranslation(new Vector3f());
        Vector3f swung = only(swinging.frames(12), "main", "item").pose().getTranslation(new Vector3f());
        // Only the translations are compared: a gap of more than 0.1 shows the swing moved the
        // sword.
        assertTrue(at.distance(swung) > 0.1f, "still " + at + ", swinging " + swung);

        TestClient scoping = TestClient.start().hold(Items.SPYGLASS, null);
        scoping.player.startUsingItem(InteractionHand.MAIN_HAND);
        List<Submission> frame = scoping.frames(5);
        // The game's own hold: the placeholder item sits at its plain first-person spot, no arm is drawn.
        Vector3f plain = only(frame, "main", "item").pose().getTranslation(new Vector3f());
        assertEquals(0.0f, plain.distance(new Vector3f(0.56f, -0.32f, -0.65f)), 1e-4f);
        assertTrue(of(frame, "main", "arm").isEmpty());
    }

    @Test
    void groundedAttacksAlternateTheirSwordSwings() {
        TestClient client = TestClient.start().hold(Items.DIAMOND_SWORD, null);
        // The first 30 frames let the sword come to rest before the first attack.
        client.frames(30);
        client.minecraft.startAttack();
        Vector3f first = only(client.frames(9), "main", "item").pose().getTranslation(new Vector3f());
        // The first swing has ended by the second attack, which is drawn at the same point of its swing.
        client.frames(21);
        client.minecraft.startAttack();
        Vector3f second = only(client.frames(9), "main", "item").pose().getTranslation(new Vector3f());
        // Nine frames into each of two attacks, the sword's x must differ by more than 0.2, so the
        // second swing does not repeat the first.
        assertTrue(Math.abs(first.x - second.x) > 0.2f, "first " + first + ", second " + second);
    }

    @Test
    void heldBlocksDrawAsBlockModels() {
        List<Submission> door = TestClient.start().hold(Items.OAK_DOOR, null).frames(3);
        // The door item is drawn as two block states, the lower half then the upper, both facing
        // north.
        assertEquals(List.of("minecraft:oak_door[facing=north,half=lower]", "minecraft:oak_door[facing=north,half=upper]"), blocksDrawn(door));
        Matrix4f lower = of(door, "main", "geometry").get(0).pose();
        // Index 6 is taken as the upper half's first quad, which means the lower half contributes
        // six quads before it.
        Matrix4f upper = of(door, "main", "geometry").get(6).pose();
        // Moving the lower half's pose up one unit must reproduce the upper half's pose within
        // 1e-5.
        assertTrue(new Matrix4f(lower).translate(0, 1, 0).equals(upper, 1e-5f), "upper half is one block above the lower");

        List<Submission> piston = TestClient.start().hold(Items.STICKY_PISTON, null).frames(3);
        // A sticky piston is drawn as an extended piston facing up plus its sticky head.
        assertEquals(List.of("minecraft:piston[facing=up,extended=true]", "minecraft:piston_head[facing=up,short=false,type=sticky]"),
                blocksDrawn(piston));

        List<Submission> chest = TestClient.start().hold(Items.CHEST, null).frames(3);
        assertEquals(List.of("minecraft:chest"), blocksDrawn(chest));
        // A chest gives a chest block model and, besides it, a block entity submission whose name
        // starts with minecraft:chest.
        assertTrue(only(chest, "main", "block_entity").what().startsWith("minecraft:chest"));
    }

    @Test
    void onlyRealBlocksCountAsBlocks() {
        // Each of these items must give no geometry, and its item submission must carry the item's
        // own name; stone below is the case that does draw as a block.
        for (Item item : List.of(Items.WHEAT_SEEDS, Items.OAK_SIGN, Items.CANDLE, Items.RED_BED, Items.REDSTONE, Items.STRING)) {
            List<Submission> frame = TestClient.start().hold(item, null).frames(2);
            assertTrue(of(frame, "main", "geometry").isEmpty(), item + " is drawn as an item");
            assertEquals(item.toString(), only(frame, "main", "item").what());
        }
        assertEquals(List.of("minecraft:stone"), blocksDrawn(TestClient.start().hold(Items.STONE, null).frames(2)));
    }

    @Test
    void hangingSignDrawsAttachedSignOfItsWood() {
        // A spruce hanging sign is drawn as the attached spruce hanging sign block.
        assertEquals(List.of("minecraft:spruce_hanging_sign[attached=true]"),
                blocksDrawn(TestClient.start().hold(Items.SPRUCE_HANGING_SIGN, null).frames(2)));

        Item modded = Items.register("modded_hanging_sign",
                new HangingSignItem(new CeilingHangingSignBlock("modded_hanging_sign", new WoodType("modded")), new Item.Properties()));
        // A sign registered with its own wood type named "modded" is drawn as the oak hanging
        // sign.
        assertEquals(List.of("minecraft:oak_hanging_sign[attached=true]"), blocksDrawn(TestClient.start().hold(modded, null).frames(2)));
    }

    @Test
    void heldMapGoesThroughGameMapDrawing() {
        List<Submission> frame = TestClient.start().hold(Items.FILLED_MAP, null).frames(3);
        assertEquals("minecraft:filled_map", only(frame, "main", "map").what());
        // A filled map is submitted only as a map, with no item submission beside it.
        assertTrue(of(frame, "main", "item").isEmpty());
    }

    @Test
    void creatureBucketDrawsEachQuadWithItsCreaturesAnimation() {
        List<Submission> axolotl = TestClient.start().hold(Items.AXOLOTL_BUCKET, null).frames(10);
        List<Submission> cod = TestClient.start().hold(Items.COD_BUCKET, null).frames(10);

        List<Submission> quads = of(axolotl, "main", "geometry");
        // The axolotl bucket must give six quads of four vertices each.
        assertEquals(6, quads.size());
        quads.forEach(quad -> assertEquals(4, quad.vertices().size()));
        // Of the two creatures only the cod's animation shrinks its quads, to 0.9.
        float ratio = TestClient.scaleOf(of(cod, "main", "geometry").get(0).pose()) / TestClient.scaleOf(quads.get(0).pose());
        // Dividing one scale by the other cancels any scale both buckets share, leaving the cod's
        // 0.9 within 0.005.
        assertEquals(0.9f, ratio, 0.005f);
    }

    @Test
    void drawingBowDrawsBothHandsAndHidesOtherHandsItem() {
        TestClient client = TestClient.start().hold(Items.BOW, Items.APPLE);
        client.player.startUsingItem(InteractionHand.MAIN_HAND);
        List<Submission> frame = client.frames(3);
        // While the bow is drawn, it is the main hand's item submission.
        assertEquals("minecraft:bow", only(frame, "main", "item").what());
        // The game alone would draw only the bow hand; the other hand shows its bare arm.
        only(frame, "off", "arm");
        assertTrue(of(frame, "off", "item").isEmpty());

        // A charged crossbow also draws both hands, but it is not being loaded, so the apple stays.
        TestClient charged = TestClient.start().hold(Items.CROSSBOW, Items.APPLE);
        // Putting one arrow into CHARGED_PROJECTILES makes the crossbow charged without the player
        // using it.
        charged.player.getMainHandItem().set(DataComponents.CHARGED_PROJECTILES, List.of(new ItemStack(Items.ARROW)));
        assertEquals("minecraft:apple", only(charged.frames(3), "off", "item").what());
    }
}
