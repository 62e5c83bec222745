/*
 * Mixin accessor that exposes the axolotl model's head, body, tail, four legs and three gill
 * parts, so other code can read and pose them directly.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Each string must match the model's field name, or the mixin fails to apply.
 */
@Mixin(AxolotlModel.class)
public interface AxolotlModelAccessor {

    @Accessor("head")
    ModelPart getHead();

    @Accessor("body")
    ModelPart getBody();

    @Accessor("tail")
    ModelPart getTail();

    @Accessor("leftFrontLeg")
    ModelPart getLeftFrontLeg();

    @Accessor("rightFrontLeg")
    ModelPart getRightFrontLeg();

    @Accessor("leftHindLeg")
    ModelPart getLeftHindLeg();

    @Accessor("rightHindLeg")
    ModelPart getRightHindLeg();

    /**
     * The getters use the singular Gill, while the fields they read are named topGills, leftGills
     * and rightGills.
     */
    @Accessor("topGills")
    ModelPart getTopGill();

    @Accessor("leftGills")
    ModelPart getLeftGill();

    @Accessor("rightGills")
    ModelPart getRightGill();
}
