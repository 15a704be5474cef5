/*
 * Answers whether the overlay permission is held, through one lazily made shared instance that
 * keeps no state of its own.
 */
package com.ralvalor.live.floatingball;

import android.os.Build;
import android.provider.Settings;

import com.teltaria.framework.common.AppContext;

/**
 * Tells whether the app may draw the floating menu over other apps.
 */
public class FloatPermissionHelper {
    private static FloatPermissionHelper instance;

    private FloatPermissionHelper() {
    }

    /**
     * Synchronized so two threads calling at the same moment can't create two instances.
     */
    public synchronized static FloatPermissionHelper getInstance() {
        if (instance == null) {
            instance = new FloatPermissionHelper();
        }
        return instance;
    }

    /**
     * The overlay permission the user grants in the system settings; before Android 6 it is
     * granted at install.
     */
    public boolean hasPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Reads the current grant on every call, so a change made in the system settings shows up
        // on the next check.
        return Settings.canDrawOverlays(AppContext.getContext());
    }
}
