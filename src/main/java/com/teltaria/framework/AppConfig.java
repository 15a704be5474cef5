/*
 * Holds process-wide settings in static fields. It reads the persisted ones from the default
 * preferences through PreferencesFactory, and the app's package data through AppContext, so
 * AppContext must be set before getVersion, getDeviceId or the first real read in isDebug. Values
 * read once (debug, version) are cached for the life of the process, while the debug flag and the
 * device id are written back to preferences.
 */
package com.teltaria.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;

import java.util.UUID;

/**
 * App-wide settings: version, device id, network flags and the debug (beta server) mode.
 */
public class AppConfig {
    private static final String KEY_DEBUG_MODE = "app_debug_mode";
    private static final String KEY_DEVICE_ID = "app_device_id";

    /** Sent as "4G" with every request: 1 on a mobile network, 0 on WiFi, -1 otherwise. */
    public static int fourG;
    /** The network type last seen by the screens: 1 mobile, 0 WiFi, -1 other. */
    public static int networkType;

    /**
     * Null until isDebug first reads it with a context available; fixed from then on.
     */
    private static Boolean debug;
    private static String version;

    /**
     * The mode the process started with: the stored debug mode, read once, so a change made with
     * setDebugMode takes effect after a restart. False without an application context.
     */
    public static boolean isDebug() {
        if (debug == null) {
            // Not cached here, so a call made before the context exists does not pin the mode to
            // false.
            if (AppContext.getContext() == null) {
                return false;
            }
            debug = isDebugMode();
        }
        return debug;
    }

    /** The test environment is the beta server the debug mode talks to. */
    public static boolean isTestEnv() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return PreferencesFactory.getDefault().getBoolean(KEY_DEBUG_MODE);
    }

    public static void setDebugMode(boolean debugMode) {
        PreferencesFactory.getDefault().putBoolean(KEY_DEBUG_MODE, debugMode);
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getVersion() {
        if (version == null) {
            Context context = AppContext.getContext();
            // Any failure, including no context yet, lands in the catch and returns "" without
            // caching, so a later call tries again.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
        return version;
    }

    /**
     * ANDROID_ID, or a random id when the system gives none; kept in the default preferences so it
     * stays the same across runs.
     */
    public static String getDeviceId() {
        SharedPrefs prefs = PreferencesFactory.getDefault();
        String id = prefs.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // Written once; later calls return the stored id first, so a random id is never
            // generated twice.
            prefs.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
