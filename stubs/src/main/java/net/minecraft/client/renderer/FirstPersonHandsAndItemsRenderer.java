// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderer: picks the hands to draw and draws each
// with its item in the game's plain way; the mod's HeldItemsMixin replaces the per-hand drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.MapItem;

public class FirstPersonHandsAndItemsRenderer {
    private final Minecraft minecraft;
    private final ItemModelResolver itemModelResolver;

    public FirstPersonHandsAndItemsRenderer(Minecraft minecraft, ItemModelResolver itemModelResolver) {
        this.minecraft = minecraft;
        this.itemModelResolver = itemModelResolver;
    }

    public enum HandRenderSelection { RENDER_BOTH_HANDS, RENDER_MAIN_HAND_ONLY, RENDER_OFF_HAND_ONLY }

    /** Fills the frame's state from the player: items and their models, scoping, swing, hands to draw. */
    public void extractRenderState(FirstPersonHandsAndItemsRenderState state, LocalPlayer player, float partialTick) {
        state.isScoping = player.isScoping();
        state.mainHandItem = player.getMainHandItem();
        state.offHandItem = player.getOffhandItem();
        state.mainArm = player.getMainArm();
        state.swingingArm = player.swingingArm;
        state.attackAnim = player.getAttackAnim(partialTick);
        state.pitch = player.getViewXRot(partialTick);
        state.handRenderSelection = selectHands(player);
        boolean right = state.mainArm == HumanoidArm.RIGHT;
        itemModelResolver.updateForTopItem(state.mainHandRenderState, state.mainHandItem,
                right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, player.level(), player, player.getId());
        itemModelResolver.updateForTopItem(state.offHandRenderState, state.offHandItem,
                right ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, player.level(), player, player.getId());
    }

    /**
     * Only the hand that draws a bow or loads a crossbow is drawn, or the hand holding a charged
     * crossbow; otherwise both.
     */
    private static HandRenderSelection selectHands(LocalPlayer player) {
        if (player.isUsingItem()) {
            ItemUseAnimation animation = player.getUseItem().getUseAnimation();
            if (animation == ItemUseAnimation.BOW || animation == ItemUseAnimation.CROSSBOW) {
                return player.getUsedItemHand() == InteractionHand.MAIN_HAND ? HandRenderSelection.RENDER_MAIN_HAND_ONLY : HandRenderSelection.RENDER_OFF_HAND_ONLY;
            }
            return HandRenderSelection.RENDER_BOTH_HANDS;
        }
        if (CrossbowItem.isCharged(player.getMainHandItem())) return HandRenderSelection.RENDER_MAIN_HAND_ONLY;
        if (CrossbowItem.isCharged(player.getOffhandItem())) return HandRenderSelection.RENDER_OFF_HAND_ONLY;
        return HandRenderSelection.RENDER_BOTH_HANDS;
    }

    public void submitHandsWithItems(float partialTicks, PoseStack poseStack, SubmitNodeCollector collector, PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state) {
        // state.isScoping is never read here, so the hands are drawn while scoping, unlike
        // Minecraft, which hides them then.
        if (state.handRenderSelection == null) return;
        int light = LevelRenderer.getLightColor(minecraft.level, minecraft.player == null ? BlockPos.ZERO : minecraft.player.blockPosition());
        if (state.handRenderSelection != HandRenderSelection.RENDER_OFF_HAND_ONLY) {
            collector.beginHand("main");
            float swing = state.swingingArm == InteractionHand.MAIN_HAND ? state.attackAnim : 0.0F;
            // Equip progress is always passed as 0, so the hand never dips when the held item
            // changes, unlike Minecraft, which animates that.
            submitArmWithItem(playerState, state, partialTicks, state.pitch, InteractionHand.MAIN_HAND, swing, state.mainHandItem, 0.0F, poseStack, collector, light);
        }
        if (state.handRenderSelection != HandRenderSelection.RENDER_MAIN_HAND_ONLY) {
            collector.beginHand("off");
            float swing = state.swingingArm == InteractionHand.OFF_HAND ? state.attackAnim : 0.0F;
            submitArmWithItem(playerState, state, partialTicks, state.pitch, InteractionHand.OFF_HAND, swing, state.offHandItem, 0.0F, poseStack, collector, light);
        }
    }

    /** The game's plain drawing: the hand low at its side of the view, pushed forward by the swing. */
    private void submitArmWithItem(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state, float partialTicks, float pitch,
                                   InteractionHand hand, float swingProgress, ItemStack item, float equipProgress,
                                   PoseStack poseStack, SubmitNodeCollector collector, int packedLight) {
        boolean mainHand = hand == InteractionHand.MAIN_HAND;
        HumanoidArm arm = mainHand ? state.mainArm : state.mainArm.getOpposite();
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.pushPose();
        // This translate is the only hand transform in this stub; Minecraft also turns the arm
        // with the swing and moves it for use animations such as eating or drawing a bow.
        poseStack.translate(side * 0.56F, -0.52F - equipProgress * 0.6F, -0.72F - 0.4F * Mth.sin(swingProgress * (float) Math.PI));
        if (item.isEmpty()) {
            if (mainHand) renderPlayerArm(poseStack, collector, packedLight, equipProgress, swingProgress, arm, playerState);
        } else if (item.getItem() instanceof MapItem) {
            renderMap(poseStack, collector, packedLight, item, !mainHand, state);
        } else {
            (mainHand ? state.mainHandRenderState : state.offHandRenderState).submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
        }
        poseStack.popPose();
    }

    private void renderPlayerArm(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, float equipProgress, float swingProgress,
                                 HumanoidArm side, PlayerRenderState playerState) {
        // Records only a label, where Minecraft draws the arm model with the player's skin.
        collector.submit("arm", side.name().toLowerCase(Locale.ROOT), poseStack);
    }

    private void renderMap(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, ItemStack map, boolean offHand,
                           FirstPersonHandsAndItemsRenderState state) {
        // Records only the item name, where Minecraft draws the map's background and contents.
        collector.submit("map", map.getItem().toString(), poseStack);
    }
}
