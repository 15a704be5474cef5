/*
 * Turns a beauty level into a bit mask by OR-ing single-bit flags in a fixed order.
 */
package com.ralvalor.live.util;

/**
 * Beauty feature flags for the co-host engine's enableBeautifying.
 */
public class BeautyUtil {
    private static final int POLISH = 1;
    private static final int WHITEN = 2;
    private static final int SKIN_WHITEN = 4;
    private static final int SHARPEN = 8;
    private static final int[] LEVELS = {POLISH, WHITEN, SKIN_WHITEN, SHARPEN};

    /**
     * Level n (0..4) turns on the first n features: polish, whiten, skin whiten, sharpen.
     */
    public static int getBeautyFeature(int level) {
        int feature = 0;
        // Example: level 2 gives 1 | 2 = 3 and level 4 gives 15; zero or negative levels give 0,
        // and levels above 4 stop at 15.
        for (int i = 0; i < level && i < LEVELS.length; i++) {
            feature |= LEVELS[i];
        }
        return feature;
    }
}
