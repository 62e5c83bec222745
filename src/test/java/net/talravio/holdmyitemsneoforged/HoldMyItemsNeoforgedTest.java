/*
 * Boots a client with the mod loaded and checks two things. First, that start-up registers the
 * client config spec, a config screen factory and the inspect key. Second, how the per-frame step
 * stored in deltaTime behaves on the first frame, after a long gap, while paused and on resume.
 */
package net.talravio.holdmyitemsneoforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.talravio.holdmyitemsneoforged.client.HoldMyItemsKeybinds;
import net.talravio.holdmyitemsneoforged.config.HoldMyItemsClientConfig;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HoldMyItemsNeoforgedTest {

    @Test
    void startRegistersKeyConfigAndConfigScreen() throws Exception {
        Minecraft minecraft = Main.startClient(Files.createTempDirectory("config"));

        assertTrue(ModList.get().isLoaded(HoldMyItemsNeoforged.MODID));
        // Taking index 0 relies on this mod being the first entry of the mod list.
        ModContainer mod = ModList.get().getMods().get(0);
        ModConfig config = mod.getConfigs().get(0);
        assertEquals(ModConfig.Type.CLIENT, config.getType());
        // assertSame rather than assertEquals, because the registered spec must be the very static
        // instance whose fields the rest of the mod reads.
        assertSame(HoldMyItemsClientConfig.CLIENT_CONFIG, config.getSpec());
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertTrue(minecraft.options.keyMappings.contains(HoldMyItemsKeybinds.INSPECT_KEY));
    }

    @Test
    void frameStepIsFixedFirstZeroWhilePausedAndCapped() throws Exception {
        Minecraft minecraft = Main.startClient(Files.createTempDirectory("config"));

        // The first timed frame takes a fixed 1/30 s step, whatever the clock reads.
        GLFW.glfwSetTime(10.0);
        minecraft.renderFrame(0);
        assertEquals(1.0 / 30.0, HoldMyItemsNeoforged.deltaTime);

        // The raw gap here is 0.4 s, but it is capped to 0.05 s, so a stall cannot jump animations
        // forward.
        GLFW.glfwSetTime(10.4);
        minecraft.renderFrame(0);
        assertEquals(0.05, HoldMyItemsNeoforged.deltaTime);

        // While paused the step is 0, even though the clock moves on 9.6 s.
        minecraft.setPaused(true);
        GLFW.glfwSetTime(20.0);
        minecraft.renderFrame(0);
        assertEquals(0.0, HoldMyItemsNeoforged.deltaTime);

        // The pause moved the clock on, so resuming takes one ordinary step, not the whole pause.
        minecraft.setPaused(false);
        GLFW.glfwSetTime(20.02);
        minecraft.renderFrame(0);
        // The tolerance absorbs floating-point error between the two clock readings.
        assertEquals(0.02, HoldMyItemsNeoforged.deltaTime, 0.005);
    }
}
