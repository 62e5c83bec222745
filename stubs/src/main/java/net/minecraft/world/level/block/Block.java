// Stand-in for Minecraft's Block: an id, its light emission, how it renders and its state properties.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Light emission and render shape are one value per block here, where Minecraft reads both from
 * the block state.
 */
public class Block {
    private final Identifier id;
    private final int lightEmission;
    private final RenderShape renderShape;
    private final BlockState defaultState;

    public Block(String path, Property<?>... properties) {
        this(path, 0, RenderShape.MODEL, properties);
    }

    public Block(String path, int lightEmission, RenderShape renderShape, Property<?>... properties) {
        this.id = Identifier.withDefaultNamespace(path);
        this.lightEmission = lightEmission;
        this.renderShape = renderShape;
        Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        for (Property<?> property : properties) defaults.put(property, property.defaultValue());
        this.defaultState = new BlockState(this, defaults);
    }

    /** The block an item places, or air for any other item. */
    public static Block byItem(Item item) {
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Identifier getId() {
        return id;
    }

    public int getLightEmission() {
        return lightEmission;
    }

    public RenderShape getRenderShape() {
        return renderShape;
    }

    public String getDescriptionId() {
        return "block." + id.namespace() + "." + id.path();
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
