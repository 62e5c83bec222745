// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderState: both hands as extracted for a frame.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class FirstPersonHandsAndItemsRenderState {
    public boolean isScoping;
    public FirstPersonHandsAndItemsRenderer.HandRenderSelection handRenderSelection;
    public final ItemStackRenderState mainHandRenderState = new ItemStackRenderState();
    public final ItemStackRenderState offHandRenderState = new ItemStackRenderState();
    public ItemStack mainHandItem = ItemStack.EMPTY;
    public ItemStack offHandItem = ItemStack.EMPTY;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public float attackAnim;
    public float pitch;
}
