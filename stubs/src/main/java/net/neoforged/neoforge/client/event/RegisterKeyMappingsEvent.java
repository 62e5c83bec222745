// Stand-in for NeoForge's RegisterKeyMappingsEvent: adds key mappings to the game's options; a mapping's
// category must be registered first.
package net.neoforged.neoforge.client.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;

/**
 * Registers categories into a set and throws on any mapping whose category was not registered
 * first, then appends it to the options.
 */
public class RegisterKeyMappingsEvent extends Event {
    private final Options options;
    private final Set<KeyMapping.Category> categories = new HashSet<>();

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void registerCategory(KeyMapping.Category category) {
        categories.add(category);
    }

    public void register(KeyMapping mapping) {
        if (!categories.contains(mapping.getCategory())) {
            throw new IllegalStateException("Key mapping " + mapping.getName() + " is in an unregistered category " + mapping.getCategory().id());
        }
        options.keyMappings.add(mapping);
    }
}
