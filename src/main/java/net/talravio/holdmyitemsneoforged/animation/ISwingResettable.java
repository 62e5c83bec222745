package net.talravio.holdmyitemsneoforged.animation;

/**
 * Swing progress getters take a partial value. The reset methods take a force flag whose effect is
 * decided by the implementation.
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
    void hmi$resetMainHandSwing(boolean force);
    void hmi$resetOffHandSwing(boolean force);
    boolean hmi$isMainHandSwinging();
    boolean hmi$isOffHandSwinging();
}
