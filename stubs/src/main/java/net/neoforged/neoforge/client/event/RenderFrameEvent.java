// Stand-in for NeoForge's RenderFrameEvent: Pre is posted on the game bus before each frame is drawn.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
    public static class Pre extends RenderFrameEvent {
    }
}
