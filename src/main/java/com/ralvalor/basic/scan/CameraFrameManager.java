/*
 * Singleton wrapper around the Camera API for scanning. openDriver opens the camera and applies
 * the preview size; startPreview and stopPreview switch the preview on and off; each
 * requestPreviewFrame or requestAutoFocus call arms one callback that posts to the given handler.
 * The framing rect is computed from the screen size and then mapped into preview coordinates, so
 * buildLuminanceSource can cut the scan square out of a frame. Both rects are cached after their
 * first computation. Calls go in the order init, openDriver, startPreview, then requests;
 * closeDriver releases the camera.
 */
package com.ralvalor.basic.scan;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the camera of the scan screen: opens it on a surface, runs the preview and hands single
 * preview frames and auto-focus results to the decode handlers. One instance per process, made by
 * init.
 */
public final class CameraFrameManager {
    private static CameraFrameManager cameraManager;

    private final CameraConfigManager configManager;
    private final PreviewCallbackHandler previewCallback;
    private final AutoFocusHandler autoFocusCallback;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * The screen and preview sizes are read from the first opened camera only; later opens reuse
     * them.
     */
    private boolean initialized;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraFrameManager(context);
        }
    }

    public static CameraFrameManager getInstance() {
        return cameraManager;
    }

    private CameraFrameManager(Context context) {
        configManager = new CameraConfigManager(context);
        previewCallback = new PreviewCallbackHandler(configManager, true);
        autoFocusCallback = new AutoFocusHandler();
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // A null result is turned into an IOException, so callers handle one failure path.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Releasing also ends the preview, so previewing is reset together with the camera.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // The handlers are cleared so that a callback still pending after the stop posts
            // nowhere.
            previewCallback.setPreviewHandler(null, 0);
            autoFocusCallback.setmHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message (arg1, arg2 = width, height; obj = data).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setPreviewHandler(handler, message);
            // One-shot: each frame needs a new request, which paces decoding to one frame at a
            // time.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setmHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    /**
     * The scan square on the screen, centred, 5/8 of the screen width; null before the camera was
     * first opened.
     */
    public Rect getFramingRect() {
        Point screen = configManager.getScreenResolution();
        if (framingRect == null && screen != null) {
            // Example on a 1080x1920 screen: side 1080*5/8 = 675, left (1080-675)/2 = 202, top
            // (1920-675)/2 = 622.
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rect in preview-frame pixels. The landscape frame is shown turned a quarter on
     * the portrait screen, so screen y runs along the frame's x.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            Point camera = configManager.getCameraResolution();
            Point screen = configManager.getScreenResolution();
            if (rect == null || camera == null) {
                return null;
            }
            // Screen y maps to preview x and screen x maps to preview y. With a 1080x1920 screen
            // and a 1920x1080 preview, the example square becomes left 622, top 202, right 1297,
            // bottom 877.
            framingRectInPreview = new Rect(rect.top * camera.x / screen.y, rect.left * camera.y / screen.x,
                    rect.bottom * camera.x / screen.y, rect.right * camera.y / screen.x);
        }
        return framingRectInPreview;
    }

    public CropLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Relies on the camera having been opened, since the rect exists only after that.
        Rect rect = getFramingRectInPreview();
        return new CropLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }
}
