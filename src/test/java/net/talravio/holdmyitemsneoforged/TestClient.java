package net.talravio.holdmyitemsneoforged;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the stand-in client as the start does, but on a clock the test steps by exactly 1/60 s a
 * frame, so two sessions that play the same frames draw the same poses.
 */
public final class TestClient {
    private static double clock = 100.0;
    private static boolean warmedUp;

    public final Minecraft minecraft;
    public final LocalPlayer player;
    private int frame;

    private TestClient(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.player = minecraft.player;
    }

    /** A new game with the mod loaded and the given client config file text, or none. */
    public static TestClient start(String clientConfig) {
        try {
            Path dir = Files.createTempDirectory("config");
            if (clientConfig != null) Files.writeString(dir.resolve("holdmyitemsneoforged-client.toml"), clientConfig);
            TestClient client = new TestClient(Main.startClient(dir));
            if (!warmedUp) {
                // The first timed frame of a run takes a fixed 1/30 s step; use it up here so every
                // session sees the same steps.
                step();
                NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
                warmedUp = true;
            }
            return client;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static TestClient start() {
        return start(null);
    }

    public TestClient hold(Item main, Item off) {
        player.setItemInHand(InteractionHand.MAIN_HAND, main == null ? ItemStack.EMPTY : new ItemStack(main));
        player.setItemInHand(InteractionHand.OFF_HAND, off == null ? ItemStack.EMPTY : new ItemStack(off));
        return this;
    }

    /** One frame, with a game tick every third frame as at 60 frames a second; returns what it drew. */
    public List<Submission> frame() {
        step();
        if (frame % 3 == 0) minecraft.tick();
        return minecraft.renderFrame((frame++ % 3) / 3.0F).submissions();
    }

    public List<Submission> frames(int count) {
        List<Submission> last = List.of();
        for (int i = 0; i < count; i++) last = frame();
        return last;
    }

    private static void step() {
        clock += 1.0 / 60.0;
        GLFW.glfwSetTime(clock);
    }

    /** The submissions of one hand ("main" or "off") and kind ("arm", "item", "map", "block_entity", "geometry"). */
    public static List<Submission> of(List<Submission> frame, String hand, String kind) {
        return frame.stream().filter(s -> s.hand().equals(hand) && s.kind().equals(kind)).toList();
    }

    public static Submission only(List<Submission> frame, String hand, String kind) {
        List<Submission> found = of(frame, hand, kind);
        if (found.size() != 1) throw new AssertionError("expected one " + hand + " " + kind + " in " + frame);
        return found.get(0);
    }

    public static float scaleOf(Matrix4f pose) {
        return (float) Math.cbrt(Math.abs(pose.determinant()));
    }
}
