/*
 * Resolves relative paths against the app's private files folder by reading AppContext, which must
 * be set first.
 */
package com.teltaria.framework.common;

import android.content.Context;

import java.io.File;

/**
 * Files under the app's own storage: the external files folder, or the internal one when there is
 * no external storage.
 */
public class StorageUtils {

    private static File root() {
        Context context = AppContext.getContext();
        // getExternalFilesDir returns null when shared storage is not available, which sends the
        // path to internal storage.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The file at the relative path, which need not exist; null without storage. */
    public static File getFile(String path) {
        File root = root();
        return root == null ? null : new File(root, path);
    }

    /** The folder at the relative path, or null when it does not exist. */
    public static File getDir(String path) {
        File dir = getFile(path);
        // A plain file at that path also gives null.
        return dir != null && dir.isDirectory() ? dir : null;
    }
}
