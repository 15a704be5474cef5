// Stand-in for Sobot's logger (com.sobot.chat.utils.LogUtils, not served on Maven Central).
package com.sobot.chat.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "sobot";

    private LogUtils() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
