// Stand-in for Minecraft's EntityModelSet: the baked entity models; this stand-in bakes none.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
