// Stand-in for Minecraft's Axolotl: only its private variant setter, which the mod's invoker exposes.
package net.minecraft.world.entity.animal.axolotl;

public class Axolotl {
    private Variant variant = Variant.LUCY;

    private void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant { LUCY, WILD, GOLD, CYAN, BLUE }
}
