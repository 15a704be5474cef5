// Stand-in for Sobot's image loader (com.sobot.chat.utils.ImageLoaderUtil, not served on Maven Central).
package com.sobot.chat.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows images from local files (a path or a file:// URL). Web URLs are not fetched: the view
 * keeps or gets its default image.
 */
public final class ImageLoaderUtil {

    private ImageLoaderUtil() {
    }

    private static Bitmap decodeLocal(String url) {
        if (url == null) {
            return null;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    public static void displayImage(Activity activity, String url, ImageView view) {
        Bitmap bitmap = decodeLocal(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public static void displayImageWithDefault(Activity activity, String url, ImageView view, int defaultResId) {
        Bitmap bitmap = decodeLocal(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(defaultResId);
        }
    }

    public static void displayImageWithDrawables(Activity activity, String url, ImageView view, Drawable loading, Drawable failed) {
        view.setImageDrawable(loading);
        Bitmap bitmap = decodeLocal(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(failed);
        }
    }

    public static void displayResource(Activity activity, int resId, ImageView view, int defaultResId) {
        view.setImageResource(resId != 0 ? resId : defaultResId);
    }
}
