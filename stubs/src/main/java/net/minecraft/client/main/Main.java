// Stand-in for Minecraft's client main: starts the game stand-in, loads the mods as NeoForge does, runs
// client start-up, then plays the session given on the command line and prints what each frame submits.
//
//   --main ID  --off ID   the item in each hand, e.g. minecraft:diamond_sword (default: empty)
//   --frames N            how many frames to play, about 60 a second (default 60)
//   FRAME:ACTION[=ARG]    at that frame: swing[=main] (the attack key), swing=off, inspect (tap),
//                         inspect-down, inspect-up, use=main|off, stop-use, walk, stop-walk, fall, land,
//                         crouch, stand, switch=ID (main hand), pause, resume, charge[=main|off], config
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Main {
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    private static final String INSPECT_KEY = "key.holdmyitemsneoforged.inspect";

    private final Minecraft minecraft;
    private final List<String[]> actions = new ArrayList<>();
    private boolean walking;
    private boolean falling;

    private Main(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Client start-up: the game, the mods with their configs from configDir, then the start-up events on each mod bus. */
    public static Minecraft startClient(Path configDir) {
        Minecraft minecraft = new Minecraft();
        for (ModContainer mod : ModLoader.loadMods(configDir)) {
            mod.getEventBus().post(new RegisterKeyMappingsEvent(minecraft.options));
            mod.getEventBus().post(new EntityRenderersEvent.AddLayers());
        }
        return minecraft;
    }

    public static void main(String[] args) throws InterruptedException {
        Main session = new Main(startClient(Path.of("config")));
        LocalPlayer player = session.minecraft.player;
        int frames = 60;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--main" -> player.setItemInHand(InteractionHand.MAIN_HAND, item(args[++i]));
                case "--off" -> player.setItemInHand(InteractionHand.OFF_HAND, item(args[++i]));
                case "--frames" -> frames = Integer.parseInt(args[++i]);
                default -> {
                    String[] action = args[i].split("[:=]", 3);
                    if (action.length < 2 || !action[0].matches("\\d+")) System.out.println("unknown action: " + args[i]);
                    else session.actions.add(action);
                }
            }
        }
        session.play(frames);
    }

    private void play(int frames) throws InterruptedException {
        long start = System.nanoTime();
        for (int frame = 0; frame < frames; frame++) {
            for (String[] action : List.copyOf(actions)) {
                if (Integer.parseInt(action[0]) == frame) act(frame, action[1], action.length > 2 ? action[2] : "");
            }
            // A game tick every third frame: 20 ticks a second at 60 frames a second.
            if (frame % 3 == 0) minecraft.tick();
            print(frame, minecraft.renderFrame((frame % 3) / 3.0F));
            long wait = start + (frame + 1) * FRAME_NANOS - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
        }
    }

    private void act(int frame, String name, String argument) {
        LocalPlayer player = minecraft.player;
        InteractionHand hand = argument.equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        System.out.println("frame " + frame + " action " + name + (argument.isEmpty() ? "" : "=" + argument));
        switch (name) {
            case "swing" -> {
                if (hand == InteractionHand.OFF_HAND) player.swing(hand);
                else minecraft.startAttack();
            }
            case "inspect" -> {
                inspectKey().setDown(true);
                actions.add(new String[]{String.valueOf(frame + 1), "inspect-up"});
            }
            case "inspect-down" -> inspectKey().setDown(true);
            case "inspect-up" -> inspectKey().setDown(false);
            case "use" -> player.startUsingItem(hand);
            case "stop-use" -> player.stopUsingItem();
            case "walk", "stop-walk" -> walking = name.equals("walk");
            case "fall", "land" -> falling = name.equals("fall");
            case "crouch", "stand" -> player.setCrouching(name.equals("crouch"));
            case "switch" -> player.setItemInHand(InteractionHand.MAIN_HAND, item(argument));
            case "pause", "resume" -> minecraft.setPaused(name.equals("pause"));
            case "charge" -> player.getItemInHand(hand).set(DataComponents.CHARGED_PROJECTILES, List.of(new ItemStack(Items.ARROW)));
            case "config" -> openConfigScreens();
            default -> System.out.println("unknown action: " + name);
        }
        player.setDeltaMovement(new Vec3(walking ? 0.2 : 0.0, falling ? -0.6 : 0.0, 0.0));
        player.setOnGround(!falling);
    }

    private KeyMapping inspectKey() {
        return minecraft.options.keyMappings.stream().filter(key -> key.getName().equals(INSPECT_KEY)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No key mapping " + INSPECT_KEY + " was registered"));
    }

    /** Opens each mod's config screen through the factory the mod registered, and prints what it lists. */
    private static void openConfigScreens() {
        for (ModContainer mod : ModList.get().getMods()) {
            mod.getCustomExtension(IConfigScreenFactory.class).ifPresentOrElse(
                    factory -> factory.createScreen(mod, null).render().forEach(System.out::println),
                    () -> System.out.println(mod.getModId() + " has no config screen"));
        }
    }

    private static ItemStack item(String id) {
        Item item = Items.byId(Identifier.parse(id));
        if (item == null) {
            System.out.println("unknown item: " + id);
            return ItemStack.EMPTY;
        }
        return new ItemStack(item);
    }

    /** One line per hand and thing drawn; runs of quads of the same thing are counted on one line with the first one's pose. */
    private static void print(int frame, SubmitNodeCollector collector) {
        List<SubmitNodeCollector.Submission> submissions = collector.submissions();
        for (int i = 0; i < submissions.size(); ) {
            SubmitNodeCollector.Submission first = submissions.get(i);
            int count = 0;
            while (i < submissions.size() && same(first, submissions.get(i))) {
                count++;
                i++;
            }
            String kind = first.kind().equals("geometry") ? "quads" : first.kind();
            System.out.printf(Locale.ROOT, "frame %d %s %s %s%s %s%n", frame, first.hand(), kind, first.what(),
                    count > 1 ? " x" + count : "", pose(first.pose()));
        }
    }

    private static boolean same(SubmitNodeCollector.Submission a, SubmitNodeCollector.Submission b) {
        return a.hand().equals(b.hand()) && a.kind().equals(b.kind()) && a.what().equals(b.what());
    }

    /** Translation and the X, Y, Z rotation angles in degrees. */
    private static String pose(Matrix4f pose) {
        Vector3f t = pose.getTranslation(new Vector3f());
        Vector3f r = pose.getUnnormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        return String.format(Locale.ROOT, "t=(%.3f, %.3f, %.3f) r=(%.1f, %.1f, %.1f)", t.x, t.y, t.z,
                Math.toDegrees(r.x), Math.toDegrees(r.y), Math.toDegrees(r.z));
    }
}
