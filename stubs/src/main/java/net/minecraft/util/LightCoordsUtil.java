// Stand-in for Minecraft's LightCoordsUtil: packed light is block light in bits 4-7, sky light in bits 20-23.
package net.minecraft.util;

public class LightCoordsUtil {
    public static int pack(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public static int block(int coords) {
        return coords >> 4 & 15;
    }

    public static int sky(int coords) {
        return coords >> 20 & 15;
    }

    /** Raises the block light to at least the emission; sky light is kept. */
    public static int lightCoordsWithEmission(int coords, int emission) {
        return pack(Math.max(block(coords), emission), sky(coords));
    }
}
