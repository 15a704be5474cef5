/*
 * Collects permissions for one request and reports onGranted at once when nothing needs asking.
 * Otherwise it may show a rationale dialog, then asks the system through the runtime-permission
 * dialog or a special settings screen chosen by reqCode. The listener is kept in a field once a
 * request goes out. handleResult, reached through PermissionUtil.handleCallback, reports the
 * outcome and clears the listener on every path. Permissions refused for good go to a per-request
 * callback, then the static global one, then a default dialog leading to the app settings.
 */
package com.teltaria.framework.g;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.c.Dialogs;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.common.AppSettingsOpener;

import java.util.ArrayList;

public class PermissionRequest {
    private static final String TAG = "e";

    /**
     * Kept free of duplicates and in insertion order by addPermission; this array is what the
     * system dialog receives.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * A null or empty value skips the explanation dialog in request.
     */
    private String rationale = null;
    /**
     * A null value makes handleResult do nothing, so clearing it after each report stops a second
     * report.
     */
    private PermissionListener listener;
    /**
     * Per-request handler for a permission that can no longer be asked for; it takes priority over
     * globalDeniedListener.
     */
    private PermissionDeniedListener deniedCallback;
    /**
     * Selects the path taken by request and dispatchRequest; it starts as the standard
     * runtime-permission code.
     */
    private int reqCode = REQ_STANDARD_WAY;
    /**
     * Shared by all requests and used by handleResult only when deniedCallback is null.
     */
    static PermissionDeniedListener globalDeniedListener;

    /**
     * These codes double as the requestCode handed to the system, which lets
     * PermissionUtil.handleCallback tell which path produced a result.
     */
    static final int REQ_STANDARD_WAY = 1001;
    static final int REQ_DRAW_OVERLAYS = 1002;
    static final int REQ_WRITE_SETTINGS = 1003;
    static final int REQ_UNKNOWN_SOURCES = 1004;

    /**
     * Package-private: callers get instances from PermissionUtil.newRequest, which also registers
     * the instance to receive the result.
     */
    PermissionRequest() {
    }

    /**
     * Adding a permission already present does nothing, so calling addStoragePermissions twice
     * still yields two entries; returns this for chaining.
     */
    public PermissionRequest addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    @TargetApi(23)
    private void requestOverlayPermission(Activity activity, PermissionListener listener) {
        // Already granted: report at once without opening any settings screen.
        if (PermissionUtil.canDrawOverlays()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // If no activity can handle the intent, AppSettingsOpener opens the app settings instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQ_DRAW_OVERLAYS);
            this.listener = listener;
        } else {
            AppSettingsOpener.open(activity);
        }
    }

    @TargetApi(23)
    private void requestWriteSettings(Activity activity, PermissionListener listener) {
        if (PermissionUtil.canWriteSettings()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Unlike the overlay path, the intent is started without first checking that an activity
        // can resolve it.
        activity.startActivityForResult(intent, REQ_WRITE_SETTINGS);
        this.listener = listener;
    }

    public PermissionRequest addPhonePermission() {
        return addPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public PermissionRequest addStoragePermissions() {
        return this.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Every code other than the three settings-screen ones goes to the runtime-permission dialog
     * with REQ_STANDARD_WAY, the only code handleCallback forwards to handleResult.
     */
    private void dispatchRequest(Activity activity, PermissionListener listener) {
        if (reqCode == REQ_DRAW_OVERLAYS) {
            requestOverlayPermission(activity, listener);
        } else if (reqCode == REQ_WRITE_SETTINGS) {
            requestWriteSettings(activity, listener);
        } else if (reqCode == REQ_UNKNOWN_SOURCES) {
            requestUnknownSources(activity, listener);
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQ_STANDARD_WAY);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void requestUnknownSources(Activity activity, PermissionListener listener) {
        if (PermissionUtil.canInstallUnknownApps()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // reqCode is REQ_UNKNOWN_SOURCES here, since dispatchRequest calls this method only for
        // that code.
        activity.startActivityForResult(intent, reqCode);
        this.listener = listener;
    }

    public PermissionRequest addCameraPermission() {
        return addPermission(Manifest.permission.CAMERA);
    }

    /**
     * The listener must be non-null, because the early granted paths call it directly.
     */
    public void request(Activity activity, PermissionListener listener) {
        if (reqCode == REQ_STANDARD_WAY) {
            // An empty list counts as granted; below API 23 the check is skipped and success is
            // reported.
            if (permissions == null || permissions.isEmpty()) {
                listener.onGranted();
                return;
            }
            String[] arr = this.permissions.toArray(new String[0]);
            if (!PermissionUtil.isAtLeastMarshmallow() || PermissionUtil.hasPermissions(activity, arr)) {
                listener.onGranted();
                return;
            }
        }
        // For the settings-screen codes, a permission already held is reported without opening any
        // screen.
        if (reqCode == REQ_DRAW_OVERLAYS && PermissionUtil.canDrawOverlays()) {
            listener.onGranted();
            return;
        }
        if (reqCode == REQ_WRITE_SETTINGS && PermissionUtil.canWriteSettings()) {
            listener.onGranted();
            return;
        }

        if (reqCode == REQ_UNKNOWN_SOURCES && PermissionUtil.canInstallUnknownApps()) {
            listener.onGranted();
            return;
        }

        // Stored before the rationale dialog, so its cancel button and handleResult can reach it.
        this.listener = listener;

        if (TextUtils.isEmpty(rationale)) {
            dispatchRequest(activity, listener);
        } else {
            Dialogs.Builder builder = new Dialogs.Builder(activity);
            builder.setMessage(rationale);
            builder.setPositiveButton(activity.getString(R.string.base_sure), (d, i) -> {
                dispatchRequest(activity, listener);
                d.dismiss();
            });
            builder.setNegativeButton(activity.getString(R.string.base_cancel), (d, i) -> {
                Log.d(TAG, "onClick: on permission denied");
                d.dismiss();
                PermissionRequest.this.listener.onDenied();
            });
            Dialog dialog = builder.create();
            // Back press and outside touches cannot dismiss the dialog, so the user must pick a
            // button: confirm sends the request, cancel calls onDenied.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * requestCode is not read; results are matched to permission names by index.
     */
    void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (listener == null) {
            return;
        }
        // An empty result array means the request was interrupted, so nothing was granted.
        if (grantResults.length == 0) {
            listener.onDenied();
            listener = null;
            return;
        }
        // Stops at the first result that is not granted: for [GRANTED, DENIED] it skips index 0
        // and decides from index 1 alone, ignoring any later entries.
        for (int i = 0; i < grantResults.length; i++) {
            int state = grantResults[i];
            if (state == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Deny
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                listener.onDenied();
                listener = null;
            } else {
                // Prohibited
                if (deniedCallback != null) {
                    deniedCallback.onPermissionDenied(permissions[i]);
                } else if (globalDeniedListener != null) {
                    globalDeniedListener.onPermissionDenied(permissions[i]);
                } else {
                    Dialogs.Builder builder = new Dialogs.Builder(activity);
                    builder.setMessage(R.string.permission_prohibited_default);
                    // Uses the application context for the button label and for opening the app
                    // settings.
                    builder.setPositiveButton(AppContext.getContext().getString(R.string.base_sure), (d, w) -> {
                        AppSettingsOpener.open(AppContext.getContext());
                        d.dismiss();
                    });
                    builder.setCancelable(true);
                    builder.create().show();
                }
                listener = null;
            }
            return;
        }
        // Reached only when every result is granted.
        listener.onGranted();
        listener = null;
    }
}
