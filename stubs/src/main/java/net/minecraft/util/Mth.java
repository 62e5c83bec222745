// Stand-in for Minecraft's Mth: the float helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
