/*
 * Sets a background drawable and then restores explicit padding.
 */
package com.ralvalor.basic.util;

import android.view.View;

/**
 * Setting a background resource replaces the view's padding with the drawable's; this sets it
 * back to the given values (px).
 */
public class ViewBackgroundHelper {

    public static void setBackgroundResWithPadding(View view, int drawableRes, int horizontal, int top, int bottom) {
        view.setBackgroundResource(drawableRes);
        // Must run after setBackgroundResource, or the drawable's padding would replace these
        // values; the one horizontal value goes to both left and right.
        view.setPadding(horizontal, top, horizontal, bottom);
    }
}
