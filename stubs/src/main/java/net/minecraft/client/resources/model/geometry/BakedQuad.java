// Stand-in for Minecraft's BakedQuad: four corners, their texture coordinates, a facing and a material.
// No art exists here: every model is the placeholder unit cube that cube() builds.
package net.minecraft.client.resources.model.geometry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class BakedQuad {
    private static final int[][] CORNERS = {
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1}, // down
            {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0}, // up
            {1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}, // north
            {0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1}, // south
            {0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1}, // west
            {1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0}, // east
    };
    private static final long[] UVS = {UVPair.pack(0, 0), UVPair.pack(0, 1), UVPair.pack(1, 1), UVPair.pack(1, 0)};

    private final Vector3fc[] positions;
    private final Direction direction;
    private final MaterialInfo materialInfo;

    private BakedQuad(Vector3fc[] positions, Direction direction, MaterialInfo materialInfo) {
        this.positions = positions;
        this.direction = direction;
        this.materialInfo = materialInfo;
    }

    /** The placeholder model: a unit cube, one quad per face in Direction order. */
    public static List<BakedQuad> cube(MaterialInfo materialInfo) {
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            int[] c = CORNERS[direction.ordinal()];
            Vector3fc[] corners = new Vector3fc[4];
            for (int v = 0; v < 4; v++) corners[v] = new Vector3f(c[v * 3], c[v * 3 + 1], c[v * 3 + 2]);
            quads.add(new BakedQuad(corners, direction, materialInfo));
        }
        return quads;
    }

    public Vector3fc position(int vertex) {
        return positions[vertex];
    }

    public long packedUV(int vertex) {
        return UVS[vertex];
    }

    public Direction direction() {
        return direction;
    }

    public MaterialInfo materialInfo() {
        return materialInfo;
    }

    /** texture names what the quad shows; a tint index of -1 means untinted. */
    public record MaterialInfo(String texture, RenderType itemRenderType, int tintIndex, int lightEmission) {
        public boolean isTinted() {
            return tintIndex != -1;
        }
    }
}
