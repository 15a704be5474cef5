// Stand-in for the unavailable KSYun streaming SDK: a tap starts focus around the touch point (focused once the camera is open), a two-finger pinch zooms 1x..4x; both reported to the hint view.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {
    private static final float MAX_ZOOM = 4f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraCapture cameraCapture;
    private ICameraHintView hintView;
    private float zoomRatio = 1f;
    private float pinchStartDistance, pinchStartZoom;
    private boolean pinched;

    public void setCameraCapture(CameraCapture cameraCapture) {
        this.cameraCapture = cameraCapture;
    }

    public void setCameraHintView(ICameraHintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinched = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    pinched = true;
                    pinchStartDistance = distance(event);
                    pinchStartZoom = zoomRatio;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && pinchStartDistance > 0) {
                    zoomRatio = Math.max(1f, Math.min(MAX_ZOOM, pinchStartZoom * distance(event) / pinchStartDistance));
                    if (hintView != null) {
                        hintView.updateZoomRatio(zoomRatio);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pinched) {
                    focusAt(view, (int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void focusAt(View view, int x, int y) {
        if (hintView == null) {
            return;
        }
        int half = Math.max(1, Math.min(view.getWidth(), view.getHeight()) / 8);
        hintView.startFocus(new Rect(x - half, y - half, x + half, y + half));
        final boolean focused = cameraCapture != null && cameraCapture.isOpened();
        final ICameraHintView target = hintView;
        handler.post(() -> target.setFocused(focused));
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
