/*
 * Carries everything one item-animation step needs in a single object: the pose stack to
 * transform, the player and held stack, which hand and arm, frame and tick timing, and swing,
 * switch and interaction flags for both hands.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class AnimContext {
    public final PoseStack matrices;
    public final AbstractClientPlayer player;
    public final ItemStack item;
    public final InteractionHand hand;

    public final boolean mainHand;
    public final boolean rightArm;

    /**
     * These are the only non-final fields, so swing and equip progress can be changed after
     * construction while every other input stays fixed.
     */
    public float swingProgress;
    public float equipProgress;

    public final float deltaTime;
    public final float partialTick;

    public final float mainHandSwingProgress;
    public final float offHandSwingProgress;

    public final boolean mainHandSwitchEvent;
    public final boolean offHandSwitchEvent;

    public final boolean swingMHand;
    public final boolean swingOHand;

    public final boolean interact;
    public final boolean blockBreaking;

    /**
     * Eight parameters are booleans and six are floats, so swapping two of the same type still
     * compiles; callers must keep this exact order. mainHand is stored as given and is never
     * checked against hand, and isRightArm is stored as rightArm.
     */
    public AnimContext(PoseStack matrices, AbstractClientPlayer player, ItemStack item, InteractionHand hand, boolean mainHand, boolean isRightArm,
                       float swingProgress, float equipProgress, float deltaTime, float partialTick,
                       float mainHandSwingProgress, float offHandSwingProgress,
                       boolean mainHandSwitchEvent, boolean offHandSwitchEvent,
                       boolean swingMHand, boolean swingOHand,
                       boolean interact, boolean blockBreaking) {
        this.matrices = matrices;
        this.player = player;
        this.item = item;
        this.hand = hand;
        this.mainHand = mainHand;
        this.rightArm = isRightArm;
        this.swingProgress = swingProgress;
        this.equipProgress = equipProgress;
        this.deltaTime = deltaTime;
        this.partialTick = partialTick;
        this.mainHandSwingProgress = mainHandSwingProgress;
        this.offHandSwingProgress = offHandSwingProgress;
        this.mainHandSwitchEvent = mainHandSwitchEvent;
        this.offHandSwitchEvent = offHandSwitchEvent;
        this.swingMHand = swingMHand;
        this.swingOHand = swingOHand;
        this.interact = interact;
        this.blockBreaking = blockBreaking;
    }
}
