/*
 * Adds a dp shortcut that rounds through ScreenUtils.dpToPx.
 */
package com.teltaria.framework.common;

/**
 * Another name for {@link ScreenUtils}, with dp(float) for Kotlin callers.
 */
public class DisplayUtil extends ScreenUtils {
    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
