// Stand-in for Minecraft's Camera: the viewpoint, which stays at the origin in this stand-in.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 position() {
        return Vec3.ZERO;
    }
}
