/*
 * Opens named private SharedPreferences files through the application context and wraps them in
 * SharedPrefs; getDefault uses the file named Setting.
 */
package com.teltaria.framework.h;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltaria.framework.common.AppContext;

public class PreferencesFactory {
    public static SharedPrefs getDefault() {
        return getPreferences("Setting");
    }

    public static SharedPrefs getPreferences(String name) {
        Context context = AppContext.getContext();
        return openPreferences(context, name, Context.MODE_PRIVATE);
    }

    private static SharedPrefs openPreferences(Context context, String name, int mode) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        // Wraps the system instance; returns null only if the context returns none.
        return preferences == null ? null : new SharedPrefs(preferences);
    }
}
