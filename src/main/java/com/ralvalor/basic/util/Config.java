/*
 * Holds fixed values plus a few fields filled at start-up or by the screens; init only refreshes
 * versionName. The package lookups go through one helper that returns null instead of throwing,
 * and each caller picks its own fallback.
 */
package com.ralvalor.basic.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralvalor.basic.bean.Area;

/**
 * App constants and values read once at start-up. Everything here has a usable value before
 * init(Context) runs.
 */
public class Config {
    /**
     * The version this build was released as; agreeing to the privacy terms is stored against it.
     */
    public static final String VERSION_NAME = "1.0";

    /**
     * The installed version name: VERSION_NAME until init reads it from the package.
     */
    public static String versionName = VERSION_NAME;

    /**
     * Current network: 1 on a 2G/3G/4G mobile network, 0 on WiFi, -1 on any other. Kept up to date
     * by the screens (BasicBusinessActivity) through NetWorkStateReceiver.
     */
    public static int fourG;

    /**
     * Country / region calling codes offered when entering a mobile number. The first entry is the
     * default.
     */
    public static final Area[] AREAS = {
            new Area("中国", "+86"),
            new Area("中国香港", "+852"),
            new Area("中国澳门", "+853"),
            new Area("中国台湾", "+886"),
            new Area("美国", "+1"),
            new Area("加拿大", "+1"),
            new Area("日本", "+81"),
            new Area("韩国", "+82"),
            new Area("新加坡", "+65"),
            new Area("马来西亚", "+60"),
            new Area("泰国", "+66"),
            new Area("越南", "+84"),
            new Area("菲律宾", "+63"),
            new Area("印度尼西亚", "+62"),
            new Area("印度", "+91"),
            new Area("澳大利亚", "+61"),
            new Area("新西兰", "+64"),
            new Area("英国", "+44"),
            new Area("法国", "+33"),
            new Area("德国", "+49"),
            new Area("意大利", "+39"),
            new Area("西班牙", "+34"),
            new Area("俄罗斯", "+7"),
            new Area("巴西", "+55")
    };

    public static void init(Context context) {
        // Overwrites the build's version with what the package manager reports for the installed
        // app.
        versionName = getVersionName(context);
    }

    /**
     * The installed version name, or VERSION_NAME when the package does not declare one.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back when the lookup failed or when the package declares no version name.
        return info == null || info.versionName == null ? VERSION_NAME : info.versionName;
    }

    /**
     * The installed version code, sent to the update check; 0 when it can't be read.
     */
    public static int getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup gives 0 rather than an exception.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package data only, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Mapped to null so that neither caller has to catch the exception.
            return null;
        }
    }
}
