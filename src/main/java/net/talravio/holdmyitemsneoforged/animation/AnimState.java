/*
 * Holds animation state that lasts across frames: counters, smoothers, angles and their speeds,
 * per-arm spring values, the held items seen last, and swing and interaction bookkeeping. It has
 * no methods or constructor logic. Every field is public and mutable with a declared default, so
 * whatever owns an instance reads and writes the fields directly. Values carry over from one call
 * to the next only as long as the same instance is kept; a new instance starts again from these
 * defaults. Nothing here synchronizes access.
 */
package net.talravio.holdmyitemsneoforged.animation;

import net.minecraft.world.item.ItemStack;

public class AnimState {
    /**
     * Starts false, and this class never sets it.
     */
    public boolean initialized = false;
    public boolean isChargedM = false;
    public boolean isChargedO = false;

    public double shootCM = 0.0;
    public double shootCO = 0.0;
    public double riptideCounter = 0.0;
    public double riptideCounterO = 0.0;

    public double inWaterCount = 0.0;
    public double inspectionCounter = 0.0;
    public double inspectionSpin = 0.0;

    public boolean isMapHeldBelow = false;
    public double mapTransition = 0.0;
    public double mapSmoother = 0.0;
    public double mapZoomer = 0.0;

    public double shieldDisable = 0.0;
    public double foodSpeed = 0.0;
    public double pitchAngleO = 0.0;
    public double yawAngleO = 0.0;
    public double pitchAngle = 0.0;
    public double yawAngle = 0.0;

    public double brushCounter = 0.0;
    public double brushCounterO = 0.0;
    public double smoothingCrawl = 0.0;
    public double crawlDefaultPos = 0.0;
    public double swimSmoother = 0.0;

    // BOW
    public double bowWiggle = 0.0;
    public double bowWiggleO = 0.0;
    public double bowCountO = 0.0;
    public double bowCountSecO = 0.0;
    public double bowCount = 0.0;
    public double bowCountSec = 0.0;

    // TRIDENT
    public double tridentMO = 0.0;
    public double trident = 0.0;
    public double tridentO = 0.0;
    public double tridentJO = 0.0;
    public double tridentM = 0.0;
    public double tridentJ = 0.0;

    // OTHER
    public double shieldM = 0.0;
    public double shieldO = 0.0;
    public double walk = 0.0;
    public double walkSmoother = 0.0;
    public double fall = 0.0;
    public double fallSpeed = 0.0;
    public double sneak = 0.0;
    public double animCounter = 0.0;
    public double smoothingClimb = 0.0;
    public double climbPhase = 0.0;
    public double offhand = 0.0;
    public double crossBowM = 0.0;
    public double crossBowSecM = 0.0;
    public double crossBowO = 0.0;
    public double crossBowSecO = 0.0;
    public double foodCount = 0.0;
    public double foodCountSec = 0.0;
    public double foodCountO = 0.0;
    public double foodCountSecO = 0.0;
    public double drinkCount = 0.0;
    public double drinkCountO = 0.0;
    public double crawlPhase = 0.0;

    // SWITCHING
    public double mainHandSwitch = 0.0;
    public double offHandSwitch = 0.0;

    public boolean swordAttack = false;
    public boolean swordAttack2 = false;

    // SWIMMING
    public double swimCounter = 0.0;
    public boolean prevSwingM = false;
    public double waterWalk = 0.0;

    // TILTING
    public double tilting = 0.0;

    public boolean usingOffBowPrev = false;

    // SPEAR
    public double spearCounterM = 0.0;
    public double spearUsageTime = 0.0;
    public double canDismountCounter = 0.0;
    public double canKnockbackCounter = 0.0;
    public double spearCounterO = 0.0;
    public double canDismountCounterO = 0.0;
    public double canKnockbackCounterO = 0.0;
    public double hitImpactCounter = 0.0;
    public double hitImpactCounterO = 0.0;

    // === SMOOTH TRANSITION HELPERS ===
    public double regularSwing = 1.0;
    public double swordSwing = 1.0;
    public double pickaxeSwing = 1.0;
    public double shovelSwing = 1.0;
    public double generalSwing = 1.0;
    public double axeSwing = 1.0;
    public double tridentSwing = 1.0;
    public double bowAnimation = 1.0;
    public double crossBowAnimation = 1.0;
    public double tridentAnimation = 1.0;
    public double drinkingAnimation = 1.0;
    public double mainHandSwitchingAnimation = 1.0;
    public double offHandSwitchingAnimation = 1.0;
    public double shieldAnimation = 1.0;
    public double brushAnimation = 1.0;
    public double swimAnimation = 1.0;
    public double crawlAnimation = 1.0;
    public double climbAnimation = 1.0;
    public double foodAnimation = 1.0;
    // === END SMOOTH TRANSITION HELPERS ===

    public double prevShieldM = 0.0;
    public double prevShieldO = 0.0;

    // PHYSICS

    public double ip_pitchSpeed = 0.0f;
    public double ip_pitchAngle = 0.0f;
    public double ip_pitchSpeedO = 0.0f;
    public double ip_pitchAngleO = 0.0f;
    public double ip_yawSpeed = 0.0f;
    public double ip_yawAngle = 0.0f;
    public double ip_yawSpeedO = 0.0f;
    public double ip_yawAngleO = 0.0f;
    public double ip_prevPitch = 0.0;
    public double ip_prevYaw = 0.0;
    public double ip_prevPitchO = 0.0;
    public double ip_prevYawO = 0.0;
    public double ip_fall = 0.0;
    public double ip_fallSpeed = 0.0;
    public double ip_a = 0.0;
    public double ip_bundleCounter = 0.0;
    public double ip_brushSpeedM = 0.0;
    public double ip_brushSpeedO = 0.0;
    public double ip_brushAngleM = 0.0;
    public double ip_brushAngleO = 0.0;
    public double ip_bowPullSpeed = 0.0;
    public double ip_bowPullAngle = 0.0;
    public double ip_bowPullSpeedO = 0.0;
    public double ip_bowPullAngleO = 0.0;
    public double ip_walkSmoother = 0.0;
    public double ip_swimSmoother = 0.0;
    public double ip_swimCounter = 0.0;
    public double ip_walk = 0.0;
    public double ip_sneak = 0.0;

    /**
     * Starts as ItemStack.EMPTY rather than null, so reading this before any item has been stored
     * yields an empty stack, not a null reference.
     */
    public ItemStack prevMainHandItem = ItemStack.EMPTY;
    public ItemStack prevOffHandItem = ItemStack.EMPTY;

    /**
     * These fields share names with AnimContext constructor parameters. In AnimContext the
     * same-named fields are final, but here they can be rewritten at any time.
     */
    public boolean mainHandSwitchEvent = false;
    public boolean offHandSwitchEvent = false;

    public float mainHandSwingProgress = 0;
    public float offHandSwingProgress = 0;

    /**
     * Kept apart from mainHandSwingProgress and offHandSwingProgress, so a previous and a current
     * progress value can be held at the same time.
     */
    public float lastMainHandSwingProgress = 0;
    public float lastOffHandSwingProgress = 0;

    public int mainHandSwingTicks = 0;
    public int offHandSwingTicks = 0;

    public boolean mainHandSwinging = false;
    public boolean offHandSwinging = false;

    public boolean swingMHand = false;
    public boolean swingOHand = false;

    public boolean interactMainHand = false;
    public boolean interactOffhand = false;
    public boolean blockBreaking = false;

    public int mainSwingCount = 0;

    /**
     * These float fields sit among mostly double fields. Arithmetic that mixes the two types
     * widens to double, so writing a result back into a float field needs an explicit cast and
     * loses precision.
     */
    public float mainSwingTail = 0;
    public float offSwingTail = 0;

    public float vertAngleY = 0;
    public float globalAnimCounter = 0;
    public float headFallCounter = 0;
    public float slimeBobAngle = 0;
    public float fall_f = 0f;

    // IDLE PHASE
    /**
     * Free-running idle phase, stepped by HandPose and read by ItemPose and the bucket creature
     * animations.
     */
    public double a = 0.0;

    // SULFUR CUBE SPRING, per arm: index 0 is the left arm, 1 the right
    public float[] sulfurJiggle = new float[2];
    public double[] sulfurJiggleVel = new double[2];
    public double[] sulfurLastYaw = new double[2];
    public double[] sulfurLastPitch = new double[2];

    /**
     * All three offsets default to 0, so an untouched instance applies no offset.
     */
    public float xOffset = 0f;
    public float yOffset = 0f;
    public float zOffset = 0f;
}
