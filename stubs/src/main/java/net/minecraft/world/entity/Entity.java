// Stand-in for Minecraft's Entity: position, motion, view angles and the movement flags the mod reads.
// This stand-in has no water, ladders or crawling spaces, so swimming and crawling never happen.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround = true;
    private boolean crouching;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x(), position.y(), position.z());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public void setCrouching(boolean crouching) {
        this.crouching = crouching;
    }

    public boolean isSwimming() {
        return false;
    }

    public boolean isVisuallyCrawling() {
        return false;
    }

    /** Pitch in degrees, positive when looking down; the stand-in player looks straight ahead. */
    public float getXRot() {
        return 0.0F;
    }

    public float getViewXRot(float partialTick) {
        return getXRot();
    }

    public float getViewYRot(float partialTick) {
        return 0.0F;
    }

    /** Moves by the current motion, as one game tick does. */
    public void move() {
        position = new Vec3(position.x() + deltaMovement.x(), position.y() + deltaMovement.y(), position.z() + deltaMovement.z());
    }
}
