// Stand-in for Minecraft's LivingEntity: held items, item use and the game's own arm swing timer.
// This stand-in has no ladders and no riptide, so climbing and auto spin attacks never happen.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;

/**
 * Item use here has no length and no checks: startUsingItem takes whatever the hand holds, even
 * during another use, and the use lasts until stopUsingItem. Minecraft ignores an empty hand or a
 * second start and counts use ticks down to finish the item. aiStep only moves the entity and
 * advances the swing timer.
 */
public abstract class LivingEntity extends Entity {
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offhandItem = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public int swingTime;
    private int swingDuration = SwingAnimation.DEFAULT.duration();
    private float attackAnim;
    private float oAttackAnim;

    protected LivingEntity(Level level) {
        super(level);
    }

    public abstract HumanoidArm getMainArm();

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public ItemStack getOffhandItem() {
        return offhandItem;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHandItem : offhandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHandItem = stack;
        else offhandItem = stack;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedItemHand = hand;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public boolean onClimbable() {
        return false;
    }

    public boolean isAutoSpinAttack() {
        return false;
    }

    /** One game tick of this entity: it moves and its swing timer advances. */
    public void aiStep() {
        move();
        oAttackAnim = attackAnim;
        if (swinging) {
            swingTime++;
            if (swingTime >= swingDuration) {
                swingTime = 0;
                swinging = false;
            }
        } else {
            swingTime = 0;
        }
        attackAnim = (float) swingTime / swingDuration;
    }

    public void swing(InteractionHand hand) {
        swing(hand, SwingAnimation.DEFAULT, false);
    }

    /** Starts a swing unless one is under half way; answers whether it started. */
    public boolean swing(InteractionHand hand, SwingAnimation animation, boolean sendToSwingingEntity) {
        if (swinging && swingTime >= 0 && swingTime < animation.duration() / 2) return false;
        swingTime = -1;
        swinging = true;
        swingingArm = hand;
        swingDuration = animation.duration();
        return true;
    }

    public float getAttackAnim(float partialTick) {
        float delta = attackAnim - oAttackAnim;
        if (delta < 0.0F) delta += 1.0F;
        return oAttackAnim + delta * partialTick;
    }
}
