/*
 * Sets the status bar colour and icon tone through the window's flags; setTranslucent prepares the
 * window and picks dark or light icons, then setStatusBarColor paints the bar.
 */
package com.ralvalor.basic.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring for the screens.
 */
public class StatusBarUtil {

    /**
     * Lets the window draw the status bar background itself. With immersive the bar takes the
     * page's light colour, so its icons are drawn dark. Returns false where dark icons are not
     * supported (before Android 6.0); the bar then keeps the theme colour.
     */
    public static boolean setTranslucent(Activity activity, boolean immersive) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Window window = activity.getWindow();
        // The translucent flag would draw the bar as a scrim over the content, and the window's
        // colour would not show through.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Starts from the current visibility flags so that only the light-status-bar bit changes
        // and the other bits stay as they were.
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * The colour shows only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, as setTranslucent sets
     * it.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
