// Stand-in for the unavailable KSYun streaming SDK: loads an image from "assets://", "file://" or a plain path, scaled to the requested size (null if it cannot be read).
package com.ksyun.media.streamer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    private static final String ASSETS = "assets://";
    private static final String FILE = "file://";

    public static Bitmap loadBitmap(Context context, String uri, int width, int height) {
        Bitmap bitmap;
        try (InputStream in = uri.startsWith(ASSETS) ? context.getAssets().open(uri.substring(ASSETS.length()))
                : new FileInputStream(uri.startsWith(FILE) ? uri.substring(FILE.length()) : uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
