/*
 * Converts dp to pixels and reports screen size, all from the system-wide display metrics.
 */
package com.teltaria.framework.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px and screen size, from the system display metrics. DisplayUtils, ScreenUtil,
 * DensityUtils, DensityUtil, DimensionUtils and DisplayUtil are other names for it.
 */
public class ScreenUtils {

    /**
     * Resources.getSystem needs no Context, so these helpers work even before AppContext is set.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Rounded to the nearest pixel: 10dp at density 1.5 gives 15, 1.5dp at 1.5 gives 2. */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    /**
     * Same rounding as dpToPx.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
