// Stand-in for Minecraft's Level: the world an entity lives in; this stand-in has no blocks placed in it.
package net.minecraft.world.level;

public class Level {
}
