// Stand-in for Minecraft's LevelRenderer: the light at a position; this stand-in has daylight everywhere.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    public static int getLightColor(Level level, BlockPos pos) {
        return LightCoordsUtil.pack(0, 15);
    }
}
