// Stand-in for Minecraft's TagKey: names a tag; items list the tags they belong to.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
    public static <T> TagKey<T> create(String path) {
        return new TagKey<>(Identifier.withDefaultNamespace(path));
    }
}
