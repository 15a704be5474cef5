// Stand-in for the unavailable KSYun streaming SDK: a camera with no hardware behind it; while "open" it holds one Camera.Parameters set (exposure -4..4, step 0.5).
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

public class CameraCapture {
    private Camera.Parameters parameters;
    private int cameraFacing;

    /** Opens the camera with the given facing (0 back, 1 front) and fresh parameters. */
    public void start(int facing) {
        cameraFacing = facing;
        parameters = Camera.getEmptyParameters();
        parameters.set("min-exposure-compensation", -4);
        parameters.set("max-exposure-compensation", 4);
        parameters.set("exposure-compensation-step", "0.5");
        parameters.set("exposure-compensation", 0);
    }

    public void stop() {
        parameters = null;
    }

    public boolean isOpened() {
        return parameters != null;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /** Null while the camera is closed. */
    public Camera.Parameters getCameraParameters() {
        return parameters;
    }

    /** Applied only while the camera is open. */
    public void setCameraParameters(Camera.Parameters parameters) {
        if (this.parameters != null && parameters != null) {
            this.parameters = parameters;
        }
    }
}
