/*
 * Drives the QR capture screen end to end under Robolectric. A plain activity starts it for a
 * result, and the test fires the preview surface's callbacks by hand so the camera opens. It then
 * feeds the shadow camera one synthetic NV21 frame that carries a QR code inside the framing rect.
 * Finally it waits for the screen to finish with the decoded text and checks that pausing releases
 * the camera.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.QRCaptureActivity;
import com.ralvalor.basic.scan.CameraFrameManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(ObjectBoxTestRunner.class)
public class QRCaptureTest {

    /** A camera frame (NV21) showing the QR code of text inside the framing rect. */
    private static byte[] frameWithCode(String text, Point size, Rect frame) throws Exception {
        // NV21 holds a full-size Y plane followed by a half-size interleaved chroma plane, hence
        // width*height*3/2; for example 640x480 gives 460800 bytes.
        byte[] data = new byte[size.x * size.y * 3 / 2];
        // Everything starts white; only the Y plane, the first width*height bytes, is drawn on
        // below.
        Arrays.fill(data, (byte) 255);
        // The code's side is four fifths of the framing rect's shorter side, so it fits inside
        // with a margin; a 400x300 rect gives 240.
        int side = Math.min(frame.width(), frame.height()) * 4 / 5;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = frame.centerX() - side / 2;
        int top = frame.centerY() - side / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // This is the row-major Y index: row (top + y) times the frame width plus the
                    // column. It assumes the framing rect lies inside the camera resolution.
                    data[(top + y) * size.x + left + x] = 0;
                }
            }
        }
        return data;
    }

    @Test
    public void decodesAPreviewFrameAndReturnsTheText() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QRCaptureActivity.start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<QRCaptureActivity> controller = Robolectric.buildActivity(QRCaptureActivity.class, intent).setup();
        QRCaptureActivity activity = controller.get();

        SurfaceView preview = activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric never creates the surface itself, so surfaceCreated is called on every
        // registered callback; that is what opens the camera and creates the handler checked next.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertNotNull(activity.getHandler());

        CameraFrameManager manager = CameraFrameManager.getInstance();
        // The camera is a private field of the manager singleton, so it is read by reflection to
        // reach its shadow.
        Field cameraField = CameraFrameManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(manager);
        assertTrue(shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(
                frameWithCode("pc-login:4711", manager.getCameraResolution(), manager.getFramingRectInPreview()));

        // Decoding runs off the preview callback, so the test polls until the screen finishes
        // rather than asserting at once.
        AccountSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("pc-login:4711", shadowOf(activity).getResultIntent().getStringExtra("result"));
        // Pausing is expected to release the camera, so a pause that skips the release would fail
        // the last check.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }
}
