// Stand-in for Minecraft's block state Property: a named value with the default a new state takes.
package net.minecraft.world.level.block.state.properties;

public final class Property<T extends Comparable<T>> {
    private final String name;
    private final T defaultValue;

    public Property(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
