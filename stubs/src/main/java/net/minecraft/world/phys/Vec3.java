// Stand-in for Minecraft's Vec3: a position or motion in double precision.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
