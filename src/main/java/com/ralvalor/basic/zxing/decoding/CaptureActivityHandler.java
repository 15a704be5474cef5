/*
 * Main-thread side of the scan loop, shared by the camera manager, the DecodeThread and the
 * activity. A three-state field makes sure only one frame request is pending at a time: the
 * constructor starts decoding, decode_failed asks for the next frame, and decode_succeeded stops
 * until a restart_preview message arrives. quitSynchronously must be called when scanning ends; it
 * blocks until the decode thread has stopped.
 */
package com.ralvalor.basic.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.QRCaptureActivity;
import com.ralvalor.basic.scan.CameraFrameManager;
import com.ralvalor.basic.zxing.view.ViewfinderResultCallback;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview and the decode thread, asks for one frame
 * at a time until one decodes, keeps the focus cycling, and hands the result to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * PREVIEW means a frame or focus request is pending; SUCCESS means a result was delivered and
     * scanning is paused; DONE means it has shut down.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRCaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Set to SUCCESS so that the restartPreviewAndDecode call below passes its guard and
        // starts the first frame request.
        state = State.SUCCESS;
        CameraFrameManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again after each result, while scanning.
            if (state == State.PREVIEW) {
                CameraFrameManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Leaving PREVIEW stops both the frame loop and the focus loop until restart_preview.
            state = State.SUCCESS;
            Bitmap barcode = message.getData().getParcelable(DecodeThread.BARCODE_BITMAP);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            // The next frame goes straight to the decode thread's handler, which keeps the loop
            // running until a decode succeeds.
            CameraFrameManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // Set first so that a queued auto_focus message does nothing.
        state = State.DONE;
        CameraFrameManager.getInstance().stopPreview();
        // The quit message makes the decode thread's looper end, so join returns.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results posted by the decode thread before it stopped are dropped, so the activity is
        // not called after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Only from SUCCESS, so a repeated restart while already scanning does not queue a second
        // frame request.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraFrameManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraFrameManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}
