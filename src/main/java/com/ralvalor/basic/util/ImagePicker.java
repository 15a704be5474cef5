/*
 * Starts the camera or the gallery for a result. In onActivityResult it decodes the chosen image,
 * cuts the largest centred region with the set aspect ratio, scales it down to at most MAX_SIZE on
 * its longer side, and writes it as a JPEG to the cache directory. The listener gets the file path
 * only when every step succeeded. The class also wraps int values of the default preferences
 * store.
 */
package com.ralvalor.basic.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.teltaria.framework.h.PreferencesFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery, crops its centre to the aspect ratio and hands the
 * JPEG's file path to the listener. The activity forwards its onActivityResult here.
 */
public class ImagePicker {

    public interface ImagePickedListener {
        void onImagePicked(String filePath);
    }

    private static final int REQUEST_CAMERA = 6101;
    private static final int REQUEST_ALBUM = 6102;
    /** Longest side of the cropped image, in pixels. */
    private static final int MAX_SIZE = 1280;

    private final Activity activity;
    private ImagePickedListener listener;
    // Without setAspectRatio the crop is 16:9, the live cover's shape.
    private int aspectX = 16;
    private int aspectY = 9;
    /**
     * Media store entry created for the photo in progress; it is kept until the result arrives.
     */
    private Uri cameraUri;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void setImagePickedListener(ImagePickedListener listener) {
        this.listener = listener;
    }

    public void openCamera() {
        // The camera app writes the photo into a new media store entry.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Other request codes, a cancelled result or an unreadable image give no callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                // A cancelled capture leaves an empty entry behind, so that entry is deleted.
                activity.getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }
        Uri source;
        if (requestCode == REQUEST_CAMERA) {
            source = cameraUri;
        } else if (requestCode == REQUEST_ALBUM) {
            // The gallery returns the chosen image as the data URI of the result.
            source = data == null ? null : data.getData();
        } else {
            return;
        }
        String path = source == null ? null : crop(source);
        if (path != null && listener != null) {
            listener.onImagePicked(path);
        }
    }

    private String crop(Uri source) {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            // Decoding runs synchronously on the caller's thread; a failed decode yields null,
            // which is checked below.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // Compares width/height with aspectX/aspectY by cross-multiplying in long, so large sizes
        // cannot overflow. Example: 4000x3000 at 16:9 gives 36000, which is not above 48000, so
        // the height is cut to 4000*9/16 = 2250.
        if ((long) width * aspectY > (long) height * aspectX) {
            // The max with 1 keeps a tiny image from producing a zero-sized crop.
            cropWidth = Math.max(1, height * aspectX / aspectY);
        } else {
            cropHeight = Math.max(1, width * aspectY / aspectX);
        }
        // Never enlarges. In the example, 1280/4000 = 0.32 turns the 4000x2250 crop into 1280x720.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(cropWidth, cropHeight));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The crop is centred: in the example it starts at x 0 and y (3000-2250)/2 = 375.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
        // A time-stamped name gives each pick its own file.
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Int helpers for the default preferences store; they share no state with the picking code.
     */
    public static int getStoredInt(String key, int defaultValue) {
        return PreferencesFactory.getDefault().getInt(key, defaultValue);
    }

    public static void putStoredInt(String key, int value) {
        PreferencesFactory.getDefault().putInt(key, value);
    }

    public static int getStoredValue(String key) {
        return PreferencesFactory.getDefault().getInt(key);
    }
}
