// Stand-in for Minecraft's OverlayTexture: the overlay value that means no hurt or white flash.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 0;
}
