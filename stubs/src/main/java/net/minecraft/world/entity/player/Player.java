// Stand-in for Minecraft's Player: a right-handed living entity with item cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

/**
 * The main arm is always right here; Minecraft reads the player's chosen main hand.
 */
public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(level);
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isScoping() {
        return isUsingItem() && getUseItem().getUseAnimation() == ItemUseAnimation.SPYGLASS;
    }
}
