package net.talravio.holdmyitemsneoforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.world.item.Items;
import net.talravio.holdmyitemsneoforged.TestClient;

import org.joml.Quaternionf;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HoldMyItemsKeybindsTest {

    private static Quaternionf pickaxeTurn(List<Submission> frame) {
        return TestClient.only(frame, "main", "item").pose().getUnnormalizedRotation(new Quaternionf());
    }

    private static float degreesBetween(Quaternionf a, Quaternionf b) {
        return (float) Math.toDegrees(a.difference(b, new Quaternionf()).angle());
    }

    @AfterEach
    void releaseKeyAndFinishSpin() {
        HoldMyItemsKeybinds.INSPECT_KEY.setDown(false);
        while (HoldMyItemsKeybinds.INSPECT_KEY.consumeClick()) {
            // Drops clicks a test left queued.
        }
        // The inspection latch is shared by every hand; a finished spin releases it.
        TestClient.start().hold(Items.DIAMOND_PICKAXE, null).frames(100);
    }

    @Test
    void holdingInspectTurnsHeldPickaxe() {
        TestClient client = TestClient.start();
        assertTrue(client.minecraft.options.keyMappings.contains(HoldMyItemsKeybinds.INSPECT_KEY));
        assertEquals(HoldMyItemsKeybinds.CATEGORY, HoldMyItemsKeybinds.INSPECT_KEY.getCategory());

        Quaternionf idle = pickaxeTurn(client.hold(Items.DIAMOND_PICKAXE, null).frames(60));
        TestClient inspecting = TestClient.start().hold(Items.DIAMOND_PICKAXE, null);
        inspecting.frames(30);
        HoldMyItemsKeybinds.INSPECT_KEY.setDown(true);
        Quaternionf held = pickaxeTurn(inspecting.frames(50));

        // Inspection presents the pickaxe turned about 40 degrees to the side.
        assertTrue(degreesBetween(idle, held) > 30, "turned by " + degreesBetween(idle, held));
    }

    @Test
    void tappingInspectPlaysOneSpinThenStops() {
        TestClient client = TestClient.start().hold(Items.DIAMOND_PICKAXE, null);
        Quaternionf idle = pickaxeTurn(client.frames(30));
        HoldMyItemsKeybinds.INSPECT_KEY.setDown(true);
        client.frame();
        HoldMyItemsKeybinds.INSPECT_KEY.setDown(false);

        // The tap is latched: the pickaxe stays presented although the key is up.
        float presented = degreesBetween(idle, pickaxeTurn(client.frames(50)));
        assertTrue(presented > 30, "turned by " + presented);
        // A spin takes 80 frames; then the presentation eases back to the idle pose.
        float after = degreesBetween(idle, pickaxeTurn(client.frames(200)));
        assertTrue(after < 3, "still turned by " + after);
    }
}
