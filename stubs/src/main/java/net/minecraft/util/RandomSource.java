// Stand-in for Minecraft's RandomSource: a seeded random source; the placeholder models draw nothing from it.
package net.minecraft.util;

public final class RandomSource {
    private RandomSource() {
    }

    public static RandomSource create(long seed) {
        return new RandomSource();
    }
}
