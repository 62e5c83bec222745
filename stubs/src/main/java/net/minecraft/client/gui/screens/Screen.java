// Stand-in for Minecraft's Screen: this stand-in has no display, so a screen renders as lines of text.
package net.minecraft.client.gui.screens;

import java.util.List;

public abstract class Screen {
    public abstract List<String> render();
}
