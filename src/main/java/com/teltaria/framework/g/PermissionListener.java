/*
 * Callback pair reporting whether a permission request ended granted or denied.
 */
package com.teltaria.framework.g;

public interface PermissionListener {
    void onGranted();

    void onDenied();
}
