/*
 * Replaces vanilla's first-person arm-and-item rendering with posed, animated hands. The head
 * injection into submitHandsWithItems can force both hands to render when a bow or crossbow is in
 * play. The head injection into submitArmWithItem then runs once per hand. It tracks item switches
 * in a lazily created AnimState shared by both hands, applies HandPose, HandRelativePose and
 * ItemPose to the pose stack, draws the arm through the shadowed vanilla method and cancels the
 * vanilla path. Held items are routed by kind: maps to the vanilla map renderer, creature buckets
 * and boats to animated quads, placeable blocks to block models, and everything else to the item's
 * prepared render state.
 */
package net.talravio.holdmyitemsneoforged.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.fml.ModList;
import net.talravio.holdmyitemsneoforged.HoldMyItemsNeoforged;
import net.talravio.holdmyitemsneoforged.animation.AnimContext;
import net.talravio.holdmyitemsneoforged.animation.AnimState;
import net.talravio.holdmyitemsneoforged.animation.BucketCreatureAnimator;
import net.talravio.holdmyitemsneoforged.animation.HandPose;
import net.talravio.holdmyitemsneoforged.animation.HandRelativePose;
import net.talravio.holdmyitemsneoforged.animation.ISwingResettable;
import net.talravio.holdmyitemsneoforged.animation.ItemPose;
import net.talravio.holdmyitemsneoforged.animation.ModelPartAnimator;
import net.talravio.holdmyitemsneoforged.animation.PoseUtil;
import net.talravio.holdmyitemsneoforged.config.HoldMyItemsClientConfig;
import net.talravio.holdmyitemsneoforged.util.BlockRenderUtil;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The two injections below run at the head of this renderer's per-frame methods, before any
 * vanilla hand drawing happens.
 */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class HeldItemsMixin {
    @Shadow @Final private Minecraft minecraft;

    /**
     * Shadowed vanilla drawing methods let the custom path reuse the stock arm and map rendering
     * after setting its own transforms.
     */
    @Shadow protected abstract void renderPlayerArm(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, float equipProgress, float swingProgress, HumanoidArm side, PlayerRenderState playerRenderState);
    @Shadow protected abstract void renderMap(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, ItemStack itemStack, boolean isUnder, FirstPersonHandsAndItemsRenderState state);

    /**
     * Captured at the start of each hand's render call so helper methods can reach this frame's
     * render states without extra parameters. They hold meaningful values only during that call.
     */
    @Unique private PlayerRenderState hmi$playerState;
    @Unique private FirstPersonHandsAndItemsRenderState hmi$fpState;

    /**
     * Picks the per-hand item render state vanilla prepared for this frame. It needs hmi$fpState
     * to have been set by the current render call.
     */
    @Unique private ItemStackRenderState hmi$itemState(boolean isMainHand) {
        return isMainHand ? hmi$fpState.mainHandRenderState : hmi$fpState.offHandRenderState;
    }
    /**
     * Draws the held item from its prepared render state at the current pose, with no overlay and
     * 0 as the last argument.
     */
    @Unique private void hmi$submitItem(boolean isMainHand, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight) {
        hmi$itemState(isMainHand).submit(poseStack, nodeCollector, packedLight, OverlayTexture.NO_OVERLAY, 0);
    }

    /**
     * Animation state shared by both hands and kept across frames. It is created on first use, so
     * the mixin needs no constructor.
     */
    @Unique private AnimState hmi$state;

    @Unique
    private AnimState hmi$getState() {
        if (this.hmi$state == null) {
            this.hmi$state = new AnimState();
        }
        return this.hmi$state;
    }

    /**
     * Runs before vanilla draws one hand. While scoping, or with no local player, it returns
     * without cancelling, so vanilla draws as usual. In every other case it cancels the vanilla
     * draw.
     */
    @Inject(method = "submitArmWithItem", at = @At("HEAD"), cancellable = true)
    private void hmi$onRenderArmWithItem(PlayerRenderState playerRenderState, FirstPersonHandsAndItemsRenderState fpState, float partialTicks, float pitch, InteractionHand hand, float swingProgress, ItemStack item, float equipProgress, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, CallbackInfo ci) {
        if (fpState.isScoping) return;

        LocalPlayer localPlayer = this.minecraft.player;
        if (localPlayer == null)
            return;

        // Stored before any helper runs, since hmi$itemState, hmi$submitItem and hmi$renderHeldMap
        // read these fields.
        hmi$playerState = playerRenderState;
        hmi$fpState = fpState;

        boolean isMainHand = (hand == InteractionHand.MAIN_HAND);

        // Seeds that plant crops are not treated as held blocks
        boolean isPlantableSeeds = item.is(Items.WHEAT_SEEDS) || item.is(Items.BEETROOT_SEEDS)
                || item.is(Items.MELON_SEEDS) || item.is(Items.PUMPKIN_SEEDS)
                || item.is(Items.TORCHFLOWER_SEEDS) || item.is(Items.PITCHER_POD);

        // While the other hand draws a bow or loads an uncharged crossbow, this hand is treated as
        // empty. Its arm then skips the grip pose and no item is drawn. A crossbow that is already
        // charged keeps the item.
        if (localPlayer.isUsingItem() && localPlayer.getUsedItemHand() != hand) {
            if (isMainHand) {
                ItemStack offHandStack = localPlayer.getOffhandItem();
                ItemUseAnimation useAnimOff = offHandStack.getUseAnimation();

                if (useAnimOff == ItemUseAnimation.BOW || (useAnimOff == ItemUseAnimation.CROSSBOW && !CrossbowItem.isCharged(offHandStack)))
                    item = ItemStack.EMPTY;
            } else {
                ItemStack mainHandStack = localPlayer.getMainHandItem();
                ItemUseAnimation useAnimMain = mainHandStack.getUseAnimation();

                if (useAnimMain == ItemUseAnimation.BOW || (useAnimMain == ItemUseAnimation.CROSSBOW && !CrossbowItem.isCharged(mainHandStack)))
                    item = ItemStack.EMPTY;
            }
        }


        AnimState s = hmi$getState();
        // The off hand uses the arm opposite the main arm, so a left-handed player's main hand is
        // the left arm.
        HumanoidArm arm = isMainHand
                ? localPlayer.getMainArm()
                : localPlayer.getMainArm().getOpposite();
        boolean isRightArm = (arm == HumanoidArm.RIGHT);
        // Mirror sign, 1 for the right arm and -1 for the left. For example, 1.5f * side moves
        // the arm 1.5 to the right on the right side and 1.5 to the left on the left side.
        int side = isRightArm ? 1 : -1;

        // Frame delta read from the mod class, narrowed to float for the animation context.
        float dt = (float) HoldMyItemsNeoforged.deltaTime;

        // Custom posing needs the swing and interaction data the player exposes through
        // ISwingResettable. The swing read here replaces the swingProgress parameter.
        if (localPlayer instanceof ISwingResettable isr) {
            float mhSP = isr.hmi$getMainHandSwingProgress(partialTicks);
            float ohSP = isr.hmi$getOffHandSwingProgress(partialTicks);
            float effectiveSwingProgress = isMainHand ? mhSP : ohSP;

            // Kept so held blocks can have their swing suppressed below
            float originalSwing = effectiveSwingProgress;

            if (isMainHand) {
                // Switches are detected by comparing Item types only, so a change of count or
                // components alone does not restart the switch timer. A copy is stored so that
                // later changes to the live stack do not alter the reference.
                boolean itemChanged = localPlayer.getMainHandItem().getItem() != s.prevMainHandItem.getItem();
                // True only on a pass where the item type differs from the stored one; false on
                // the following passes.
                s.mainHandSwitchEvent = itemChanged;
                if (itemChanged) {
                    s.prevMainHandItem = localPlayer.getMainHandItem().copy();
                    s.mainHandSwitch = 0.0;
                }
            } else {
                boolean itemChanged = localPlayer.getOffhandItem().getItem() != s.prevOffHandItem.getItem();
                s.offHandSwitchEvent = itemChanged;
                if (itemChanged) {
                    s.prevOffHandItem = localPlayer.getOffhandItem().copy();
                    s.offHandSwitch = 0.0;
                }
            }

            AnimContext ctx = new AnimContext(poseStack, localPlayer, item, hand, isMainHand, isRightArm, effectiveSwingProgress, equipProgress, dt, partialTicks, mhSP, ohSP, s.mainHandSwitchEvent, s.offHandSwitchEvent, isr.hmi$getSwingMHand(), isr.hmi$getSwingOHand(), isMainHand ? isr.hmi$getInteractMainHand() : isr.hmi$getInteractOffhand(), isr.hmi$getBlockBreaking());
            // Zeroed so the poses receive no vanilla equip progress. Item changes are tracked
            // through the switch fields reset above.
            ctx.equipProgress = 0.0f;

            // Push slot 1: entire arm+item render region
            poseStack.pushPose();

            // Applied inside slot 1, so this transform moves both the arm and the item.
            HandPose.apply(ctx, s);

            // Push slot 2: arm sub-region
            poseStack.pushPose();
            // Its pose-stack changes live only inside slot 2, so they move the arm but are
            // discarded before the item is drawn.
            HandRelativePose.applyScriptOnly(ctx, s);

            // With an item in hand, the arm is moved, turned into a grip pose and shrunk.
            // Multiplying by side mirrors each offset and angle for the left arm.
            if (!item.isEmpty()) {
                poseStack.translate(1.5f * side, -0.3f, -0.6f);
                PoseUtil.rotateX(poseStack, 15.0, 0.5f * side, 0.5, 0.5);
                PoseUtil.rotateY(poseStack, 35 * side, 0.5f * side, 0.5, 0.5);
                PoseUtil.rotateZ(poseStack, -65 * side, 0.5f * side, 0.5, 0.5);
                poseStack.scale(0.9f, 0.9f, 0.9f);
            }

            // Equip and swing progress of zero keep vanilla from adding its own arm offsets on top
            // of the poses applied above.
            this.renderPlayerArm(poseStack, nodeCollector, packedLight, 0.0F, 0.0f, arm, hmi$playerState);

            // Popping slot 2 discards the arm's grip pose, so the item starts from the HandPose
            // transform alone.
            poseStack.popPose();

            if (!item.isEmpty()) {
                poseStack.pushPose();

                // Item region: a fixed offset mirrored on X by side, a 15 degree tilt and a 0.9
                // scale, before ItemPose adds animation.
                poseStack.translate(0.5f * side, -0.15f, -0.85f);

                PoseUtil.rotateX(poseStack, 15.0, 0.5, 0.5, 0.5);

                poseStack.scale(0.9F, 0.9F, 0.9F);


                // An item counts as a block only if it maps to a block other than air and is not a
                // map, food, drink or one of the listed flat or item-like placeables. Such items
                // render as block models and lose their swing.
                Block block = Block.byItem(item.getItem());
                boolean isBlock = block != Blocks.AIR
                        && !(item.getItem() instanceof MapItem)
                        && item.getUseAnimation() != ItemUseAnimation.EAT
                        && item.getUseAnimation() != ItemUseAnimation.DRINK
                        && !item.is(Items.PINK_PETALS)
                        && !item.is(Items.LEAF_LITTER)
                        && !item.is(Items.WILDFLOWERS)
                        && !item.is(ItemTags.SIGNS)
                        && !item.is(Items.REDSTONE)
                        && !item.is(Items.REPEATER)
                        && !item.is(Items.COMPARATOR)
                        && !item.is(ItemTags.CANDLES)
                        && !item.is(ItemTags.BEDS)
                        && !item.is(Items.STRING)
                        && !isPlantableSeeds;
                // Held blocks get zero swing so ItemPose does not swing them; other items keep the
                // swing read from the player.
                ctx.swingProgress = isBlock ? 0.0f : originalSwing;

                ItemPose.apply(ctx, s);

                // Creature buckets and both boat tags go to the animated quad renderer; everything
                // else goes through the item branch.
                boolean isBucketCreature = item.is(Items.AXOLOTL_BUCKET) ||
                        item.is(Items.PUFFERFISH_BUCKET) ||
                        item.is(Items.SALMON_BUCKET) ||
                        item.is(Items.COD_BUCKET) ||
                        item.is(Items.TROPICAL_FISH_BUCKET) ||
                        item.is(Items.TADPOLE_BUCKET) ||
                        item.is(Items.SULFUR_CUBE_BUCKET) ||
                        item.is(ItemTags.CHEST_BOATS) ||
                        item.is(ItemTags.BOATS);

                if (isBucketCreature) {
                    hmi$renderBucketCreature(localPlayer, item, poseStack, nodeCollector, packedLight, isRightArm, isMainHand, side, s);
                } else {
                    hmi$renderItemBranch(localPlayer, item, poseStack, nodeCollector, packedLight, isRightArm, isMainHand, side, s);
                }
                poseStack.popPose();
            }

            // Pop slot 1 (arm+item region)
            poseStack.popPose();

            // Consume this hand's one-frame events after both hands have rendered
            if (!isMainHand) {
                s.mainHandSwitchEvent = false;
                s.offHandSwitchEvent  = false;
            }

            ci.cancel();
            return;
        }
        // Without the swing interface, vanilla is cancelled as well, so nothing is drawn for this
        // hand.
        ci.cancel();
    }

    /**
     * Before the hands render, switches the frame's hand selection to both hands in two cases. One
     * is when the item in use is a bow or an uncharged crossbow being loaded. The other is when
     * either hand holds a charged crossbow. A missing player or a null selection leaves vanilla's
     * choice unchanged.
     */
    @Inject(method = "submitHandsWithItems", at = @At("HEAD"))
    private void hmi$forceBothHands(float partialTicks, PoseStack poseStack, SubmitNodeCollector collector, PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState fpState, CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || fpState.handRenderSelection == null) return;

        boolean forceBoth = false;

        if (player.isUsingItem()) {
            ItemStack usingItem = player.getUseItem();
            ItemUseAnimation anim = usingItem.getUseAnimation();

            if (anim == ItemUseAnimation.BOW ||
                    (anim == ItemUseAnimation.CROSSBOW && !CrossbowItem.isCharged(usingItem))) {
                forceBoth = true;
            }
        }

        ItemStack mainStack = player.getMainHandItem();
        ItemStack offStack = player.getOffhandItem();

        // A charged crossbow forces both hands even when it is not being used.
        if (mainStack.is(Items.CROSSBOW) && CrossbowItem.isCharged(mainStack)) {
            forceBoth = true;
        }
        if (offStack.is(Items.CROSSBOW) && CrossbowItem.isCharged(offStack)) {
            forceBoth = true;
        }

        if (forceBoth) {
            fpState.handRenderSelection = hmi$bothHands(fpState.handRenderSelection);
        }
    }

    /**
     * Looks up the constant by name on the enum's declaring class, so the enum type never has to
     * be named. Enum.valueOf throws IllegalArgumentException if no constant RENDER_BOTH_HANDS
     * exists.
     */
    @Unique
    private static <E extends Enum<E>> E hmi$bothHands(E current) {
        return Enum.valueOf(current.getDeclaringClass(), "RENDER_BOTH_HANDS");
    }

    /**
     * Draws the held item at the item pose by one of three paths: maps via hmi$renderHeldMap,
     * non-block items via their prepared render state, and blocks via BlockRenderUtil. Doors,
     * hanging signs, pistons and storage blocks get special handling.
     */
    @Unique
    private void hmi$renderItemBranch(AbstractClientPlayer localPlayer, ItemStack item, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight,
                                      boolean isRightArm, boolean isMainHand, int side, AnimState s) {
        ItemDisplayContext arm = isRightArm
                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;


        Block block = Block.byItem(item.getItem());
        // Same block test as in hmi$onRenderArmWithItem. Both copies must stay in step so that
        // swing suppression and block rendering agree on which items are blocks.
        boolean isPlantableSeeds = item.is(Items.WHEAT_SEEDS) || item.is(Items.BEETROOT_SEEDS)
                || item.is(Items.MELON_SEEDS) || item.is(Items.PUMPKIN_SEEDS)
                || item.is(Items.TORCHFLOWER_SEEDS) || item.is(Items.PITCHER_POD);
        boolean isBlock = block != Blocks.AIR && !(item.getItem() instanceof MapItem)
                && item.getUseAnimation() != ItemUseAnimation.EAT
                && item.getUseAnimation() != ItemUseAnimation.DRINK
                && !item.is(Items.PINK_PETALS)
                && !item.is(Items.LEAF_LITTER)
                && !item.is(Items.WILDFLOWERS)
                && !item.is(ItemTags.SIGNS)
                && !item.is(Items.REDSTONE)
                && !item.is(Items.REPEATER)
                && !item.is(Items.COMPARATOR)
                && !item.is(ItemTags.CANDLES)
                && !item.is(ItemTags.BEDS)
                && !item.is(Items.STRING)
                && !isPlantableSeeds;



        if (item.getItem() instanceof MapItem) {
            hmi$renderHeldMap(item, arm, isMainHand, poseStack, nodeCollector, packedLight);
            return;
        } else if (!isBlock) {
            hmi$submitItem(isMainHand, poseStack, nodeCollector, packedLight);
            return;
        } else {
            // Moves the block into the hand before it is shrunk below.
            poseStack.translate(0.22f * side, 0.25f, 0.2f);


            // Torches are matched by a lowercase substring of the description id, lanterns by the
            // block item tag. Both get a 1.75 scale and a smaller sideways shift than other
            // blocks.
            boolean isTorch = item.getItem().getDescriptionId().toLowerCase().contains("torch");
            boolean isLantern = item.is(BlockItemTags.LANTERNS.item());

            if (isTorch || isLantern) {
                poseStack.translate(-0.05f * side, 0, 0);
                poseStack.scale(1.75F, 1.75F, 1.75F);
            } else {
                poseStack.translate(-0.25f * side, -0.05f, 0);
            }

            poseStack.pushPose();
            poseStack.scale(0.3f, 0.3f, 0.3f);
            poseStack.translate(-0.9f * side, -0.45f, -0.7f);
            poseStack.popPose();

            // Left-arm blocks get an extra fixed shift of -0.3 on X before the shrink.
            if (!isRightArm)
                poseStack.translate(-0.3F, 0, 0);

            // Everything after this point is in scaled units. The following -0.9 * side
            // translate moves 0.27 in unscaled terms.
            poseStack.scale(0.3f, 0.3f, 0.3f);

            poseStack.translate(-0.9f * side, -0.45f, -0.7f);

            // Doors draw the lower half at the origin and the upper half one unit above it. The
            // push and pop keep that raise from affecting anything drawn later.
            if (block instanceof DoorBlock door) {
                BlockState lower = door.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER);
                BlockState upper = lower.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
                BlockRenderUtil.renderBlock(lower, poseStack, nodeCollector, packedLight);
                poseStack.pushPose();
                poseStack.translate(0.0F, 1.0F, 0.0F);
                BlockRenderUtil.renderBlock(upper, poseStack, nodeCollector, packedLight);
                poseStack.popPose();
                return;
            }

            // Hanging-sign items render the hanging-sign block for their wood type, with ATTACHED
            // set. The cast requires the item's block to be a CeilingHangingSignBlock and throws
            // ClassCastException otherwise.
            if (item.getItem() instanceof HangingSignItem hangingSignItem) {

                Block signBlock = hangingSignItem.getBlock();
                WoodType woodType = ((CeilingHangingSignBlock) signBlock).type();

                Block renderBlock = getWallHangingSign(woodType);

                BlockState state = renderBlock.defaultBlockState().setValue(BlockStateProperties.ATTACHED, true);

                BlockRenderUtil.renderBlock(state, poseStack, nodeCollector, packedLight);
                return;
            }


            // Pistons render an extended, upward-facing body, then a long head of the matching
            // sticky or normal type, lifted by an amount taken from AnimState.
            if (item.is(Items.PISTON) || item.is(Items.STICKY_PISTON)) {
                PistonType pt = item.is(Items.STICKY_PISTON) ? PistonType.STICKY : PistonType.DEFAULT;

                BlockState body = Blocks.PISTON.defaultBlockState()
                        .setValue(PistonBaseBlock.EXTENDED, true)
                        .setValue(BlockStateProperties.FACING, Direction.UP);

                BlockState head = Blocks.PISTON_HEAD.defaultBlockState()
                        .setValue(BlockStateProperties.FACING, Direction.UP)
                        .setValue(BlockStateProperties.SHORT, false)
                        .setValue(BlockStateProperties.PISTON_TYPE, pt);

                BlockRenderUtil.renderBlock(body, poseStack, nodeCollector, packedLight);

                // The lift is clamp(vertAngleY * -6.5, 0.0312, 0.7) - 0.0312. For example,
                // vertAngleY 0 gives 0; -0.05 gives 0.325 - 0.0312 = 0.2938; -0.2 hits the cap and
                // gives 0.6688.
                poseStack.translate(0, -0.0312f + Mth.clamp(s.vertAngleY * -6.5f, 0.0312f, 0.7f), 0.0f);

                BlockRenderUtil.renderBlock(head, poseStack, nodeCollector, packedLight);
            } else {
                BlockState state = block.defaultBlockState();

                // Storage blocks of the mod with the checked id are found by package name, plus a
                // class simple name containing chest or barrel in any case.
                boolean isSophisticatedStorage = hmi$isSophisticatedLoaded() && block.getClass().getName().contains("sophisticatedstorage") &&
                        (block.getClass().getSimpleName().toLowerCase().contains("chest") ||
                                block.getClass().getSimpleName().toLowerCase().contains("barrel"));

                // Vanilla chests, ender chests and shulker boxes.
                boolean isEntityBlock = block instanceof ChestBlock ||
                        block instanceof EnderChestBlock ||
                        block instanceof ShulkerBoxBlock;

                // Turns the block 180 degrees about its vertical center axis: move the center to
                // the origin, rotate, then move back.
                if (isEntityBlock || isSophisticatedStorage) {
                    poseStack.translate(0.5f, 0.5f, 0.5f);
                    poseStack.rotate(Axis.YP.rotationDegrees(180.0f));
                    poseStack.translate(-0.5f, -0.5f, -0.5f);
                }

                // Config values are applied about the block center in this order: offset, then X,
                // Y and Z rotation, then scale. Zero offsets and rotations and a scale of 1 are
                // skipped.
                if (isSophisticatedStorage) {
                    float sox = HoldMyItemsClientConfig.SOPHISTICATED_OFFSET_X.get().floatValue();
                    float soy = HoldMyItemsClientConfig.SOPHISTICATED_OFFSET_Y.get().floatValue();
                    float soz = HoldMyItemsClientConfig.SOPHISTICATED_OFFSET_Z.get().floatValue();
                    float srx = HoldMyItemsClientConfig.SOPHISTICATED_ROT_X.get().floatValue();
                    float sry = HoldMyItemsClientConfig.SOPHISTICATED_ROT_Y.get().floatValue();
                    float srz = HoldMyItemsClientConfig.SOPHISTICATED_ROT_Z.get().floatValue();
                    float ssc = HoldMyItemsClientConfig.SOPHISTICATED_SCALE.get().floatValue();

                    poseStack.translate(0.5f, 0.5f, 0.5f);
                    if (sox != 0.0f || soy != 0.0f || soz != 0.0f) {
                        poseStack.translate(sox, soy, soz);
                    }
                    if (srx != 0.0f) poseStack.rotate(Axis.XP.rotationDegrees(srx));
                    if (sry != 0.0f) poseStack.rotate(Axis.YP.rotationDegrees(sry));
                    if (srz != 0.0f) poseStack.rotate(Axis.ZP.rotationDegrees(srz));
                    if (ssc != 1.0f) poseStack.scale(ssc, ssc, ssc);
                    poseStack.translate(-0.5f, -0.5f, -0.5f);
                }

                BlockRenderUtil.renderBlock(state, poseStack, nodeCollector, packedLight);
            }
        }

        // When the mod with this id is loaded and the block's class name contains that id, the
        // item's prepared render state is submitted at the current pose. Any exception from the
        // name check is ignored.
        boolean isSophisticated = ModList.get().isLoaded("sophisticatedstorage");
        if (isSophisticated) {
            try {
                String blockClass = block.getClass().getName();

                if (blockClass.contains("sophisticatedstorage")) {
                    hmi$submitItem(isMainHand, poseStack, nodeCollector, packedLight);
                    return;
                }
            } catch (Exception e) {
            }
        }

        // When the mod with this id is loaded, a block whose class name contains that word and
        // which has a double-block-half property is drawn as two stacked halves, like a door.
        // Exceptions are ignored, so other blocks fall through without drawing here.
        if (ModList.get().isLoaded("waystones")) {
            try {
                String blockName = block.getClass().getName().toLowerCase();
                if (blockName.contains("waystone") && block.defaultBlockState().hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
                    BlockState lower = block.defaultBlockState().setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
                    BlockState upper = block.defaultBlockState().setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER);

                    BlockRenderUtil.renderBlock(lower, poseStack, nodeCollector, packedLight);
                    poseStack.pushPose();
                    poseStack.translate(0.0F, 1.0F, 0.0F);
                    BlockRenderUtil.renderBlock(upper, poseStack, nodeCollector, packedLight);
                    poseStack.popPose();
                    return;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Draws a held map. If the render state has any layers, the first layer's display transform
     * for this hand is applied. The map is then shifted 0.05 on Z and enlarged 2.3 times before
     * the vanilla map renderer takes over. The push and pop keep these transforms local.
     */
    @Unique
    private void hmi$renderHeldMap(ItemStack item, ItemDisplayContext arm, boolean isMainHand, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight) {
        poseStack.pushPose();
        ItemStackRenderState state = this.hmi$itemState(isMainHand);
        ItemStackRenderStateAccessor acc = (ItemStackRenderStateAccessor) state;
        if (acc.hmi$getActiveLayerCount() > 0) {
            LayerRenderStateAccessor layer0 = (LayerRenderStateAccessor) acc.hmi$getLayers()[0];
            layer0.hmi$getTransform().apply(arm.leftHand(), poseStack.last());
        }
        poseStack.translate(0.0f, 0.0f, 0.05f);
        poseStack.scale(2.3f, 2.3f, 2.3f);
        this.renderMap(poseStack, nodeCollector, packedLight, item, isMainHand, hmi$fpState);
        poseStack.popPose();
    }

    /**
     * Maps 0..1 onto 0..1 along 1 - cos(x * pi / 2). For example, 0 gives 0, 0.5 gives about 0.293
     * and 1 gives 1.
     */
    @Unique
    private static float easeInSine(double x) {
        return (float)(1.0D - Math.cos(x * Math.PI / 2.0D));
    }

    /**
     * Returns the hanging-sign block for a wood type by identity comparison. Any type not listed
     * falls back to oak.
     */
    @Unique
    private Block getWallHangingSign(WoodType type) {
        if (type == WoodType.OAK) return Blocks.OAK_HANGING_SIGN;
        if (type == WoodType.SPRUCE) return Blocks.SPRUCE_HANGING_SIGN;
        if (type == WoodType.BIRCH) return Blocks.BIRCH_HANGING_SIGN;
        if (type == WoodType.JUNGLE) return Blocks.JUNGLE_HANGING_SIGN;
        if (type == WoodType.ACACIA) return Blocks.ACACIA_HANGING_SIGN;
        if (type == WoodType.DARK_OAK) return Blocks.DARK_OAK_HANGING_SIGN;
        if (type == WoodType.MANGROVE) return Blocks.MANGROVE_HANGING_SIGN;
        if (type == WoodType.CHERRY) return Blocks.CHERRY_HANGING_SIGN;
        if (type == WoodType.BAMBOO) return Blocks.BAMBOO_HANGING_SIGN;
        if (type == WoodType.CRIMSON) return Blocks.CRIMSON_HANGING_SIGN;
        if (type == WoodType.WARPED) return Blocks.WARPED_HANGING_SIGN;
        if (type == WoodType.PALE_OAK) return Blocks.PALE_OAK_HANGING_SIGN;
        return Blocks.OAK_HANGING_SIGN;
    }

    /**
     * Renders the quads of the held item's first model layer through the shared animator. It
     * clears the animator, lets the matching animate call set part transforms, applies the layer's
     * hand display transform and the item's configured offset, rotation and scale, then submits
     * the quads. It draws nothing when the render state is empty, has no active layers, or the
     * first layer has no quads.
     */
    @Unique
    private void hmi$renderBucketCreature(AbstractClientPlayer localPlayer, ItemStack item, PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight,
                                          boolean isRightArm, boolean isMainHand, int side, AnimState s) {
        ItemDisplayContext arm = isRightArm
                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        ItemStackRenderState state = hmi$itemState(isMainHand);
        if (state.isEmpty()) return;

        ItemStackRenderStateAccessor stateAcc = (ItemStackRenderStateAccessor) state;
        if (stateAcc.hmi$getActiveLayerCount() == 0) return;

        ItemStackRenderState.LayerRenderState layer = stateAcc.hmi$getLayers()[0];
        LayerRenderStateAccessor layerAcc = (LayerRenderStateAccessor) layer;
        List<BakedQuad> quads = layerAcc.hmi$getQuads().all();
        // No tint colors
        int[] tints = new int[0];

        if (quads.isEmpty()) return;

        // The animator is shared, so it is cleared first to drop transforms set for a previous
        // item or hand. Plain boats get no animate call and render with the cleared animator.
        ModelPartAnimator animator = BucketCreatureAnimator.getAnimator();
        animator.clear();

        if (item.is(Items.AXOLOTL_BUCKET)) {
            BucketCreatureAnimator.animateAxolotl(s, side, isRightArm);
        } else if (item.is(Items.TROPICAL_FISH_BUCKET)) {
            BucketCreatureAnimator.animateTropicalFish(s, side, isRightArm);
        } else if (item.is(Items.COD_BUCKET)) {
            BucketCreatureAnimator.animateCod(s, side, isRightArm);
        } else if (item.is(Items.SALMON_BUCKET)) {
            BucketCreatureAnimator.animateSalmon(s, side, isRightArm);
        } else if (item.is(Items.TADPOLE_BUCKET)) {
            BucketCreatureAnimator.animateTadpole(s, side, isRightArm);
        } else if (item.is(Items.PUFFERFISH_BUCKET)) {
            BucketCreatureAnimator.animatePufferfish(s, side, isRightArm);
        } else if (item.is(Items.SULFUR_CUBE_BUCKET)) {
            BucketCreatureAnimator.animateSulfurCube(s, side, isRightArm);
        } else if (item.is(ItemTags.CHEST_BOATS)) {
            BucketCreatureAnimator.animateChestBoat(s, side, isRightArm);
        }

        // The config lookup mirrors the animate chain. Chest boats are checked before plain boats,
        // and the remaining item, the tadpole bucket, uses the tadpole settings.
        float ox, oy, oz, rx, ry, rz, sc;
        if (item.is(Items.AXOLOTL_BUCKET)) {
            ox = HoldMyItemsClientConfig.AXOLOTL_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.AXOLOTL_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.AXOLOTL_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.AXOLOTL_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.AXOLOTL_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.AXOLOTL_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.AXOLOTL_SCALE.get().floatValue();
        } else if (item.is(Items.PUFFERFISH_BUCKET)) {
            ox = HoldMyItemsClientConfig.PUFFERFISH_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.PUFFERFISH_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.PUFFERFISH_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.PUFFERFISH_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.PUFFERFISH_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.PUFFERFISH_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.PUFFERFISH_SCALE.get().floatValue();
        } else if (item.is(Items.SULFUR_CUBE_BUCKET)) {
            ox = HoldMyItemsClientConfig.SULFUR_CUBE_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.SULFUR_CUBE_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.SULFUR_CUBE_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.SULFUR_CUBE_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.SULFUR_CUBE_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.SULFUR_CUBE_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.SULFUR_CUBE_SCALE.get().floatValue();
        } else if (item.is(Items.SALMON_BUCKET)) {
            ox = HoldMyItemsClientConfig.SALMON_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.SALMON_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.SALMON_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.SALMON_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.SALMON_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.SALMON_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.SALMON_SCALE.get().floatValue();
        } else if (item.is(Items.COD_BUCKET)) {
            ox = HoldMyItemsClientConfig.COD_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.COD_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.COD_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.COD_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.COD_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.COD_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.COD_SCALE.get().floatValue();
        } else if (item.is(Items.TROPICAL_FISH_BUCKET)) {
            ox = HoldMyItemsClientConfig.TROPICAL_FISH_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.TROPICAL_FISH_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.TROPICAL_FISH_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.TROPICAL_FISH_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.TROPICAL_FISH_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.TROPICAL_FISH_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.TROPICAL_FISH_SCALE.get().floatValue();
        } else if (item.is(ItemTags.CHEST_BOATS)) {
            ox = HoldMyItemsClientConfig.CHEST_BOAT_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.CHEST_BOAT_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.CHEST_BOAT_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.CHEST_BOAT_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.CHEST_BOAT_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.CHEST_BOAT_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.CHEST_BOAT_SCALE.get().floatValue();
        } else if (item.is(ItemTags.BOATS)) {
            ox = HoldMyItemsClientConfig.BOAT_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.BOAT_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.BOAT_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.BOAT_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.BOAT_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.BOAT_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.BOAT_SCALE.get().floatValue();
        } else {
            ox = HoldMyItemsClientConfig.TADPOLE_OFFSET_X.get().floatValue();
            oy = HoldMyItemsClientConfig.TADPOLE_OFFSET_Y.get().floatValue();
            oz = HoldMyItemsClientConfig.TADPOLE_OFFSET_Z.get().floatValue();
            rx = HoldMyItemsClientConfig.TADPOLE_ROT_X.get().floatValue();
            ry = HoldMyItemsClientConfig.TADPOLE_ROT_Y.get().floatValue();
            rz = HoldMyItemsClientConfig.TADPOLE_ROT_Z.get().floatValue();
            sc = HoldMyItemsClientConfig.TADPOLE_SCALE.get().floatValue();
        }

        poseStack.pushPose();

        layerAcc.hmi$getTransform().apply(arm.leftHand(), poseStack.last());

        // Rotations here apply Z, then Y, then X, unlike the X, Y, Z order used for storage
        // blocks. Zero values and a scale of 1 are skipped.
        if (ox != 0.0f || oy != 0.0f || oz != 0.0f) poseStack.translate(ox, oy, oz);
        if (rz != 0.0f) poseStack.rotate(Axis.ZP.rotationDegrees(rz));
        if (ry != 0.0f) poseStack.rotate(Axis.YP.rotationDegrees(ry));
        if (rx != 0.0f) poseStack.rotate(Axis.XP.rotationDegrees(rx));
        if (sc != 1.0f) poseStack.scale(sc, sc, sc);

        BucketCreatureAnimator.renderQuadsAnimated(poseStack, nodeCollector, quads, tints, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
    }


    /**
     * Cached result of the mod-loaded query, null until first asked. After that the stored answer
     * is reused for every later frame.
     */
    @Unique
    private static Boolean hmi$sophisticatedLoaded = null;

    @Unique
    private static boolean hmi$isSophisticatedLoaded() {
        if (hmi$sophisticatedLoaded == null) {
            hmi$sophisticatedLoaded = ModList.get().isLoaded("sophisticatedstorage");
        }
        return hmi$sophisticatedLoaded;
    }
}
