package net.talravio.holdmyitemsneoforged.animation;

/**
 * Easing curves over 0..1. The named curves follow their standard definitions; easeCustom and
 * easeCustomSec shape the raw swing progress before HandPose and ItemPose build their swing terms
 * from it.
 */
public final class Easings {

    private static final double BACK = 1.70158;
    private static final double BACK_IN_OUT = BACK * 1.525;

    /** Dips below 0 before rising to 1. */
    public static double easeInBack(double x) {
        return (BACK + 1) * x * x * x - BACK * x * x;
    }

    /** Overshoots past 1 before settling at 1. */
    public static double easeOutBack(double x) {
        double t = x - 1;
        return 1 + (BACK + 1) * t * t * t + BACK * t * t;
    }

    public static double easeInOutBack(double x) {
        return x < 0.5
                ? (Math.pow(2 * x, 2) * ((BACK_IN_OUT + 1) * 2 * x - BACK_IN_OUT)) / 2
                : (Math.pow(2 * x - 2, 2) * ((BACK_IN_OUT + 1) * (x * 2 - 2) + BACK_IN_OUT) + 2) / 2;
    }

    public static double easeInOutSine(double x) {
        return -(Math.cos(Math.PI * x) - 1) / 2;
    }

    /** Exactly 0 at 0 and 1 at 1; exponential in between. */
    public static double easeInOutExpo(double x) {
        if (x <= 0) return 0;
        if (x >= 1) return 1;
        return x < 0.5 ? Math.pow(2, 20 * x - 10) / 2 : (2 - Math.pow(2, -20 * x + 10)) / 2;
    }

    public static double easeOutQuart(double x) {
        return 1 - Math.pow(1 - x, 4);
    }

    /**
     * Pickaxe swing: a sine ease-out, so the strike (swing_hit, eased 0.166..0.494) lands in the
     * first third of the swing and the rest eases back.
     */
    public static double easeCustom(double x) {
        return Math.sin(PoseUtil.clamp(x, 0, 1) * Math.PI / 2);
    }

    /**
     * Swing of every other item: a quadratic ease-out, a little snappier than the pickaxe's, so the
     * hit is over by about 0.29 of the raw progress.
     */
    public static double easeCustomSec(double x) {
        double t = 1 - PoseUtil.clamp(x, 0, 1);
        return 1 - t * t;
    }
}
