/*
 * Sends debug messages to logcat under one fixed tag, with no setup.
 */
package app.log;

import android.util.Log;

/**
 * Debug log of the account screens.
 */
public class Logger {
    private static final String TAG = "app";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
