// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    /** A new state with one value changed; a property the block lacks is an error, as in the game. */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public RenderShape getRenderShape() {
        return block.getRenderShape();
    }

    public int getLightEmission() {
        return block.getLightEmission();
    }

    /** Written as the block id with its property values, e.g. minecraft:oak_door[half=upper]. */
    @Override
    public String toString() {
        String id = block.getId().toString();
        if (values.isEmpty()) return id;
        return id + values.entrySet().stream()
                .map(e -> e.getKey() + "=" + String.valueOf(e.getValue()).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
