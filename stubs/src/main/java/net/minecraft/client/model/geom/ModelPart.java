// Stand-in for Minecraft's ModelPart: one part of an entity model; no art exists here.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
