// Stand-in for Minecraft's Item: each item answers from its own data (id, tags, use animation, components).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * Tags and use animation are fixed in Properties when the item is built, while Minecraft fills
 * item tags from data packs.
 */
public class Item {
    private final Properties properties;
    Identifier id;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public boolean is(TagKey<Item> tag) {
        return properties.tags.contains(tag);
    }

    public ItemUseAnimation getUseAnimation() {
        return properties.useAnimation;
    }

    public boolean hasComponent(DataComponentType<?> type) {
        return properties.components.containsKey(type);
    }

    public String getDescriptionId() {
        return "item." + id.namespace() + "." + id.path();
    }

    /** The item's id, such as minecraft:diamond_sword. */
    @Override
    public String toString() {
        return String.valueOf(id);
    }

    public static class Properties {
        private final Set<TagKey<Item>> tags = new HashSet<>();
        private ItemUseAnimation useAnimation = ItemUseAnimation.NONE;
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        @SafeVarargs
        public final Properties tags(TagKey<Item>... tags) {
            this.tags.addAll(List.of(tags));
            return this;
        }

        public Properties use(ItemUseAnimation animation) {
            this.useAnimation = animation;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
