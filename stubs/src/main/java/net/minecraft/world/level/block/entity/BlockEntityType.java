// Stand-in for Minecraft's BlockEntityType: names a kind of block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.Identifier;

public final class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<BlockEntity> CHEST = new BlockEntityType<>("chest");
    public static final BlockEntityType<BlockEntity> ENDER_CHEST = new BlockEntityType<>("ender_chest");
    public static final BlockEntityType<BlockEntity> SHULKER_BOX = new BlockEntityType<>("shulker_box");

    /**
     * Only an id is kept; Minecraft's type also holds a factory and valid blocks.
     */
    private final Identifier id;

    private BlockEntityType(String path) {
        this.id = Identifier.withDefaultNamespace(path);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
