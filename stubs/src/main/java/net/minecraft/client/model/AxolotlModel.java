// Stand-in for Minecraft's AxolotlModel: its private parts, which the mod's accessor exposes.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class AxolotlModel {
    /**
     * Empty parts; Minecraft takes each from the baked root part instead.
     */
    private final ModelPart head = new ModelPart();
    private final ModelPart body = new ModelPart();
    private final ModelPart tail = new ModelPart();
    private final ModelPart leftFrontLeg = new ModelPart();
    private final ModelPart rightFrontLeg = new ModelPart();
    private final ModelPart leftHindLeg = new ModelPart();
    private final ModelPart rightHindLeg = new ModelPart();
    private final ModelPart topGills = new ModelPart();
    private final ModelPart leftGills = new ModelPart();
    private final ModelPart rightGills = new ModelPart();
}
