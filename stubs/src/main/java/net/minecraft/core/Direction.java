// Stand-in for Minecraft's Direction: the six faces of a block with their unit normals.
package net.minecraft.core;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vector3fc normal;

    Direction(int x, int y, int z) {
        this.normal = new Vector3f(x, y, z);
    }

    public Vector3fc getUnitVec3f() {
        return normal;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
