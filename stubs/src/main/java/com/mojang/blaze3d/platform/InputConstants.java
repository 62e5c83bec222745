// Stand-in for Minecraft's InputConstants: only the kinds of input a key mapping can name.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYBOARD, MOUSE }
}
