/*
 * Static helpers that write debug and error lines to the Android log under the fixed tag Logger.
 */
package logging.util;

import android.util.Log;

/**
 * Debug and error log lines under one tag.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
