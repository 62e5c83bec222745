// Stand-in for Minecraft's GameRenderer: owns the camera and the frame's extracted level state.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.state.LevelRenderState;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private final LevelRenderState levelRenderState = new LevelRenderState();

    public Camera getMainCamera() {
        return mainCamera;
    }

    public LevelRenderState getLevelRenderState() {
        return levelRenderState;
    }
}
