package net.talravio.holdmyitemsneoforged.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.talravio.holdmyitemsneoforged.TestClient;
import net.talravio.holdmyitemsneoforged.animation.ISwingResettable;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

class LivingEntityMixinTest {

    private static LocalPlayer holding(Item item) {
        return TestClient.start().hold(item, null).player;
    }

    private static void tick(LocalPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.aiStep();
    }

    /** Ticks from swing() until the hand is idle again. */
    private static int swingTicks(LocalPlayer player) {
        ISwingResettable swing = (ISwingResettable) player;
        player.swing(InteractionHand.MAIN_HAND);
        int ticks = 0;
        while (ticks < 100) {
            player.aiStep();
            ticks++;
            if (!swing.hmi$isMainHandSwinging()) return ticks;
        }
        return ticks;
    }

    @ParameterizedTest
    @CsvSource({"trident, 13", "diamond_shovel, 15", "iron_spear, 16", "diamond_sword, 11"})
    void swingTimerAdvancesAtHeldItemsSpeed(String item, int ticksUntilIdle) {
        // swing() starts at -1, so a speed of n ticks reads idle on tick n + 1.
        assertEquals(ticksUntilIdle, swingTicks(holding(Items.byId(Identifier.withDefaultNamespace(item)))));
    }

    @Test
    void progressWrapsForwardAtTheEndOfASwing() {
        LocalPlayer player = holding(Items.DIAMOND_SWORD);
        ISwingResettable swing = (ISwingResettable) player;
        player.swing(InteractionHand.MAIN_HAND);
        tick(player, 10);
        assertEquals(0.9f, swing.hmi$getMainHandSwingProgress(1.0f), 1e-6f);
        player.aiStep();
        // From 0.9 to 0 is read as 0.9 to 1.0, so halfway between ticks is 0.95, not 0.45.
        assertEquals(0.95f, swing.hmi$getMainHandSwingProgress(0.5f), 1e-6f);
    }

    @Test
    void swingRestartsOnlyWhenIdleOrPastHalf() {
        LocalPlayer player = holding(Items.DIAMOND_SWORD);
        ISwingResettable swing = (ISwingResettable) player;
        player.swing(InteractionHand.MAIN_HAND);
        tick(player, 3);
        player.swing(InteractionHand.MAIN_HAND);
        tick(player, 1);
        // Early in the swing a second swing is ignored: progress goes on from 0.2 to 0.3.
        assertEquals(0.3f, swing.hmi$getMainHandSwingProgress(1.0f), 1e-6f);

        tick(player, 2);
        player.swing(InteractionHand.MAIN_HAND);
        tick(player, 2);
        // Half way through, it starts over: one tick into the new swing rather than 0.8.
        assertEquals(0.1f, swing.hmi$getMainHandSwingProgress(1.0f), 1e-6f);
        assertTrue(swing.hmi$isMainHandSwinging());
        assertFalse(swing.hmi$isOffHandSwinging());
    }
}
