// Stand-in for Minecraft's PlayerRenderState: the player as extracted for a frame; the placeholder arm needs nothing of it.
package net.minecraft.client.renderer.state.level;

public class PlayerRenderState {
}
