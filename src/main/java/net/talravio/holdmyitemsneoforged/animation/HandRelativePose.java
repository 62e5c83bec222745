/*
 * Adds hand-relative pose changes onto the context's matrix stack. An empty hand during drinking
 * gets an offset, a rotation and a scale, all mirrored by side. A set of special items (bundles,
 * pearls, throwables, discs, nuggets and skulls) tilts with the eased hand-switch progress.
 */
package net.talravio.holdmyitemsneoforged.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.LingeringPotionItem;
import net.minecraft.world.item.SplashPotionItem;

public class HandRelativePose {

    public static void applyScriptOnly(AnimContext ctx, AnimState s) {
        PoseStack mat = ctx.matrices;
        ItemStack item = ctx.item;
        boolean mainHand = ctx.mainHand;
        boolean rightHand = ctx.rightArm;

            // side mirrors the X offsets, the pivots and the Y and Z angles between the right and
            // left hands.
            int side = rightHand ? 1 : -1;

            if (item.isEmpty() && s.drinkCount > 0) {

                double dx = 1.5 * side;
                double dy = -0.30;
                double dz = -0.47;

                PoseUtil.translate(mat, dx, dy, dz);

                PoseUtil.rotateX(mat, 15.0, 0.5 * side, 0.5, 0.5);
                PoseUtil.rotateY(mat, 35 * side, 0.5 * side, 0.5, 0.5);
                PoseUtil.rotateZ(mat, -65 * side, 0.5 * side, 0.5, 0.5);

                PoseUtil.scale(mat, 0.9, 0.9, 0.9);
            }

            double switchVal = mainHand ? s.mainHandSwitch : s.offHandSwitch;
            // The clamp keeps the sine argument between about 0.42 and 3.14, so sin falls from
            // about 0.41 to about 0 before easeInBack shapes it.
            double switchAnimVar = Easings.easeInBack(Math.sin(PoseUtil.clamp(switchVal, 0.097230, 0.606320) * 3.2400 * 1.65 - 0.1));

            String action = item.isEmpty() ? "none" : item.getUseAnimation().name().toLowerCase(Locale.ROOT);

            // Items whose use animation is trident are left out even when they match a category.
            boolean isSpecial =
                    (item.is(ItemTags.BUNDLES)
                            || item.is(Items.ENDER_PEARL)
                            || item.is(Items.ENDER_EYE)
                            || isThrowable(item)
                            || isMusicDisc(item)
                            || isNugget(item)
                            || item.is(ItemTags.SKULLS))
                            && !action.equals("trident");

            if (isSpecial) {

                PoseUtil.rotateX(mat, 10.0 * switchAnimVar);

                PoseUtil.rotateZ(mat, 6.0 * switchAnimVar);
            }
    }
    private static boolean isThrowable(ItemStack stack) {
        Item item = stack.getItem();

        return stack.is(Items.SNOWBALL)
                || stack.is(Items.EGG)
                || item instanceof SplashPotionItem
                || item instanceof LingeringPotionItem
                || stack.is(Items.WIND_CHARGE)
                || stack.is(Items.EXPERIENCE_BOTTLE);
    }

    private static boolean isMusicDisc(ItemStack stack) {
        return stack.has(DataComponents.JUKEBOX_PLAYABLE);
    }

    private static boolean isNugget(ItemStack stack) {
        // Any item whose string form contains "nugget" counts.
        return stack.getItem().toString().contains("nugget");
    }
}
