/*
 * Passes one camera preview frame to a Handler. setPreviewHandler arms it with a handler and a
 * message code. onPreviewFrame sends a message holding the resolution width in arg1, the height in
 * arg2 and the raw frame bytes as obj, then clears the handler. Each arming therefore delivers at
 * most one frame.
 */
package com.ralvalor.basic.scan;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * preview callback
 */

final class PreviewCallbackHandler implements Camera.PreviewCallback {
    private static final String TAG = PreviewCallbackHandler.class.getSimpleName();

    private final CameraConfigManager configManager;
    private final boolean oneShot;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallbackHandler(CameraConfigManager configManager, boolean oneShot) {
        this.configManager = configManager;
        this.oneShot = oneShot;
    }

    void setPreviewHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        // The field is read once into a local so the check and the send use the same handler.
        Handler thePreviewHandler = previewHandler;
        if (thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Frames that arrive before the next setPreviewHandler call are logged and dropped.
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
