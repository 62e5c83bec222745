// Stand-in for Minecraft's PistonType: a plain or a sticky piston head.
package net.minecraft.world.level.block.state.properties;

public enum PistonType { DEFAULT, STICKY }
