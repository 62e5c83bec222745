// Stand-in for Minecraft's client: GLFW on its null platform (no display is needed), a client level with
// the local player, and the renderers the mod reaches. tick() runs one game tick; renderFrame() one frame.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    private static boolean glfwStarted;

    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public final ClientLevel level = new ClientLevel();
    public LocalPlayer player = new LocalPlayer(level);

    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(new BlockColors());
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final FirstPersonHandsAndItemsRenderer handsRenderer = new FirstPersonHandsAndItemsRenderer(this, itemModelResolver);
    private final FirstPersonHandsAndItemsRenderState handsState = new FirstPersonHandsAndItemsRenderState();
    private final PlayerRenderState playerRenderState = new PlayerRenderState();
    private boolean paused;

    /**
     * Unlike the game's client, which opens a window, this starts GLFW once per run on its null
     * platform and creates no window.
     */
    public Minecraft() {
        if (!glfwStarted) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
            glfwStarted = true;
        }
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    /** The attack key: with a local player, it swings the main hand; answers whether it attacked. */
    public boolean startAttack() {
        // The game's attack first checks the attack cooldown and the crosshair target before
        // swinging; this stub swings whenever there is a player.
        if (player == null) return false;
        player.swing(InteractionHand.MAIN_HAND);
        return true;
    }

    /** One game tick: the local player's aiStep, skipped while paused. */
    public void tick() {
        // The game's tick also runs the level and its entities; this stub only calls the player's
        // aiStep.
        if (!paused && player != null) player.aiStep();
    }

    /** One frame: RenderFrameEvent.Pre on the game bus, then both hands drawn into a new collector. */
    public SubmitNodeCollector renderFrame(float partialTick) {
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        if (player != null) handsRenderer.extractRenderState(handsState, player, partialTick);
        handsRenderer.submitHandsWithItems(partialTick, new PoseStack(), collector, playerRenderState, handsState);
        return collector;
    }
}
