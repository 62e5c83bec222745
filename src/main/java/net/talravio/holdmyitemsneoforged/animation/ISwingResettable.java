package net.talravio.holdmyitemsneoforged.animation;

/**
 * Swing progress getters take a partial value. The reset methods take the interact flag that
 * hmi$getInteractMainHand and hmi$getInteractOffhand report until the hand is idle again.
 */
public interface ISwingResettable {
    float hmi$getMainHandSwingProgress(float partial);
    float hmi$getOffHandSwingProgress(float partial);
    boolean hmi$getSwingMHand();
    boolean hmi$getSwingOHand();
    boolean hmi$getInteractMainHand();
    boolean hmi$getInteractOffhand();
    boolean hmi$getBlockBreaking();
    int hmi$getMainSwingCount();
    void hmi$resetMainHandSwing(boolean interact);
    void hmi$resetOffHandSwing(boolean interact);
    boolean hmi$isMainHandSwinging();
    boolean hmi$isOffHandSwinging();
}
