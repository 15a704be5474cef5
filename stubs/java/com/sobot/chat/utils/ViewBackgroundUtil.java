// Stand-in for Sobot's background helper (com.sobot.chat.utils.ViewBackgroundUtil, not served on Maven Central).
package com.sobot.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBackgroundUtil {

    private ViewBackgroundUtil() {
    }

    /** Sets the view's background; null clears it. */
    public static void setBackground(Drawable background, View view) {
        view.setBackground(background);
    }
}
