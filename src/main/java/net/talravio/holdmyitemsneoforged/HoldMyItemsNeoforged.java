/*
 * Client-side mod entry point. NeoForge calls the constructor with the mod's event bus and
 * container. It adds the key-mapping and entity-layer listeners to the mod bus, registers the
 * client config and its config screen, and adds a per-frame listener to the game bus. Each render
 * frame then calls updateDeltaTime, which keeps its last GLFW time sample in static fields and
 * publishes a clamped seconds-per-frame value in the public static deltaTime.
 */
package net.talravio.holdmyitemsneoforged;

import com.mojang.logging.LogUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.talravio.holdmyitemsneoforged.client.HoldMyItemsKeybinds;
import net.talravio.holdmyitemsneoforged.config.HoldMyItemsClientConfig;
import net.talravio.holdmyitemsneoforged.util.SkullHelper;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

@Mod(HoldMyItemsNeoforged.MODID)
public class HoldMyItemsNeoforged
{
    public static final String MODID = "holdmyitemsneoforged";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * A negative value means no frame has been sampled yet; glfwGetTime counts up from zero, so a
     * real sample is never below it.
     */
    private static double prevTime = -1.0;
    public static double deltaTime = 0.0;

    public static KeyMapping CUSTOM_KEY;

    /**
     * The first call has no earlier sample, so it reports 1/30 s (about 0.033). While the game is
     * paused it reports 0 but still moves prevTime forward, so resuming does not produce one long
     * frame. Otherwise the gap is capped at 0.05 s: a 0.2 s hitch gives 0.05, and a 60 fps frame
     * gives about 0.0167 unchanged.
     */
    public static void updateDeltaTime() {
        double currentTime = GLFW.glfwGetTime();

        if (prevTime < 0) {
            prevTime = currentTime;
            deltaTime = 1.0 / 30.0;
            return;
        }

        if (Minecraft.getInstance().isPaused()) {
            prevTime = currentTime;
            deltaTime = 0.0;
            return;
        }

        final double rawDelta = currentTime - prevTime;
        prevTime = currentTime;

        deltaTime = Math.min(0.05, rawDelta);
    }

    public HoldMyItemsNeoforged(IEventBus modEventBus, ModContainer modContainer)
    {
        modEventBus.addListener(this::registerKeyMappings);

        // Initialize on entity renderers added (after baking)
        modEventBus.addListener(this::onAddLayers);

        modContainer.registerConfig(ModConfig.Type.CLIENT, HoldMyItemsClientConfig.CLIENT_CONFIG);
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new ConfigurationScreen(modContainer, parent));

        // RenderFrameEvent fires on the game bus, not the mod bus, so it is added to
        // NeoForge.EVENT_BUS; the Pre variant runs before the frame is drawn.
        NeoForge.EVENT_BUS.addListener(this::onRenderFrame);
    }

    @SubscribeEvent
    public void onRenderFrame(RenderFrameEvent.Pre event) {
        updateDeltaTime();
    }

    @SubscribeEvent
    public void onAddLayers(EntityRenderersEvent.AddLayers event)
    {
        SkullHelper.init(Minecraft.getInstance().getEntityModels());
    }

    @SubscribeEvent
    public void registerKeyMappings(RegisterKeyMappingsEvent event){
        event.registerCategory(HoldMyItemsKeybinds.CATEGORY);
        event.register(HoldMyItemsKeybinds.INSPECT_KEY);
    }
}
