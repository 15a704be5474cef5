// Stand-in for Sobot's preference helper (com.sobot.chat.utils.SharedPreferencesUtil, not served on Maven Central).
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesUtil {
    /**
     * Every key of all three helpers shares this one private preferences file, so callers' keys
     * must not collide.
     */
    private static final String PREFS = "sobot";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getStringData(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public static void saveStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
