// Stand-in for Minecraft's ItemDisplayContext: where an item is being shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND;

    public boolean leftHand() {
        return this == FIRST_PERSON_LEFT_HAND;
    }
}
