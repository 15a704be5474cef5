/*
 * Handler on the decode thread; each decode message holds one preview frame and gets exactly one
 * reply on the activity's handler, unless that handler is null. The single MultiFormatReader is
 * used only on this thread and is reset after every frame.
 */
package com.ralvalor.basic.zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.QRCaptureActivity;
import com.ralvalor.basic.scan.CameraFrameManager;
import com.ralvalor.basic.scan.CropLuminanceSource;

import java.util.Hashtable;

/**
 * Decodes the framing-rect part of one preview frame on the decode thread and answers the
 * capture handler with decode_succeeded (the Result, plus the cropped image) or decode_failed.
 */
final class DecodeHandler extends Handler {
    private final QRCaptureActivity activity;
    /**
     * Created once with the hints and reused for every frame.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(QRCaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            // arg1 and arg2 carry the frame's width and height.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Ending the looper lets DecodeThread.run return, which is what quitSynchronously
            // waits for in join.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        // The camera manager builds the luminance source, so the frame is cropped to the framing
        // rect before decoding.
        CropLuminanceSource source = CameraFrameManager.getInstance().buildLuminanceSource(data, width, height);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Runs whether decoding succeeded or threw, so no state carries over into the next
            // frame.
            multiFormatReader.reset();
        }
        Handler captureHandler = activity.getHandler();
        // A null handler means scanning has ended, and the frame is dropped without a reply.
        if (captureHandler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(captureHandler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The bitmap is of the cropped source, not of the whole preview frame.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, source.toBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
