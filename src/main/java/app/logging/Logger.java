/*
 * Wraps logcat at two levels, debug and info, under one shared tag; both static methods work
 * without any setup or instance.
 */
package app.logging;

import android.util.Log;

/**
 * Debug and info log lines of the screen-record service, under one tag.
 */
public class Logger {
    private static final String TAG = "ScreenRecord";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
