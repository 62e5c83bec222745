// Stand-in for NeoForge's EntityRenderersEvent: AddLayers is posted once entity models are baked.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
    }
}
