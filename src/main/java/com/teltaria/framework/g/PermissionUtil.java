/*
 * Static checks for whether runtime and special permissions are held, plus a single-slot hand-off
 * for the request flow. newRequest creates a PermissionRequest and remembers it, and
 * handleCallback later forwards a runtime-permission result to it and forgets it. Only one request
 * can be pending, so a second newRequest before the result arrives replaces the first.
 */
package com.teltaria.framework.g;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.common.AppContext;

/**
 * 权限请求的封装，可实现类似于 rxPermissions(Fragment, permissions...).request(...) 的效果
 */
public class PermissionUtil {
    private static final String TAG = "d";
    /**
     * Holds the most recent request from newRequest; overwritten by each newRequest and cleared
     * after a standard result.
     */
    private static PermissionRequest pendingRequest;

    /**
     * 判断是否有某些权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Fails on the first permission not granted; with no permissions the loop is skipped and
        // the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean canInstallUnknownApps() {
        // Return true if app can install applications
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            return AppContext.getContext().getPackageManager().canRequestPackageInstalls();
        }
    }

    public static boolean canDrawOverlays() {
        // Below API 23 the check is skipped and drawing over other apps is reported as allowed.
        if (isAtLeastMarshmallow()) {
            return Settings.canDrawOverlays(AppContext.getContext());
        }
        return true;
    }

    public static boolean hasPhonePermission() {
        return hasPermissions(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean canWriteSettings() {
        if (isAtLeastMarshmallow()) {
            return Settings.System.canWrite(AppContext.getContext());
        }
        return true;
    }

    public static PermissionRequest newRequest() {
        return pendingRequest = new PermissionRequest();
    }

    public static void handleCallback(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "handleCallback: requestCode = "+requestCode);

        // Results with the settings-screen codes fall through without effect, and any unknown code
        // leaves pendingRequest untouched; only REQ_STANDARD_WAY reaches handleResult, after which
        // the slot is cleared.
        switch (requestCode) {
            case PermissionRequest.REQ_DRAW_OVERLAYS:
            case PermissionRequest.REQ_WRITE_SETTINGS:
            case PermissionRequest.REQ_UNKNOWN_SOURCES:
                break;
            case PermissionRequest.REQ_STANDARD_WAY:
                if (pendingRequest != null) {
                    pendingRequest.handleResult(activity, requestCode, permissions, grantResults);
                }
                pendingRequest = null;
        }
    }
}
