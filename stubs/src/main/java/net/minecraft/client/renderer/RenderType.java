// Stand-in for Minecraft's RenderType: a named way of drawing geometry.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}
