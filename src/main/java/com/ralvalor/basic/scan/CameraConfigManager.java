/*
 * Reads the screen size and the camera's supported preview sizes once, keeps the closest match,
 * and applies it to each opened camera. initFromCameraParameters must run before
 * setDesiredCameraParameters and before the getters, which return null until then.
 */
package com.ralvalor.basic.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the preview size and remembers it with the screen size. The scan screen is portrait, the
 * camera sensor landscape.
 */
final class CameraConfigManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        cameraResolution = findBestPreviewSize(camera.getParameters(), screenResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // Turns the landscape sensor image a quarter turn so that it shows upright on the portrait
        // screen.
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    /**
     * The supported size closest to the screen turned landscape (long side first).
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        // Starts from the camera's current size, which is kept when the list of supported sizes is
        // null.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // The distance is the summed difference of both sides. Example: a 1080x1920 screen
                // is compared as 1920x1080; a supported 1920x1080 scores 0 and 1280x720 scores 640
                // + 360 = 1000.
                int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
                // Strict less-than keeps the first of several equally close sizes.
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        return new Point(best.width, best.height);
    }
}
