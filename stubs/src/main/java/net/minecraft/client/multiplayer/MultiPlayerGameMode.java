// Stand-in for Minecraft's MultiPlayerGameMode: nothing in this stand-in breaks blocks.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    public boolean isDestroying() {
        return false;
    }
}
