/*
 * Static holder for the one Context the framework's helpers use when they have none of their own;
 * it is null until setContext runs.
 */
package com.teltaria.framework.common;

import android.content.Context;

/**
 * Holds the application context; the Application sets it first thing.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Keeps the application context of the given one, so no activity is held.
     */
    public static void setContext(Context context) {
        Context app = context.getApplicationContext();
        AppContext.context = app != null ? app : context;
    }
}
