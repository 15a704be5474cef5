/*
 * A looper thread that owns the DecodeHandler. The constructor builds the decode hints (formats,
 * character set, result-point callback); run creates the handler on the new thread, and a latch
 * makes getHandler wait until it exists.
 */
package com.ralvalor.basic.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.ralvalor.basic.activity.QRCaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, with its own looper and DecodeHandler.
 */
final class DecodeThread extends Thread {
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final QRCaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
    /**
     * Counted down once in run, after the handler is created.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    /**
     * Without formats only QR codes are looked for.
     */
    DecodeThread(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.activity = activity;
        // Both null and an empty vector give a QR-only list; a vector the caller passed in is used
        // as it is.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader calls this with candidate points while it searches, so the viewfinder can
        // draw them.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * Blocks the caller until run has created the handler; if interrupted, it may return null.
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper must be prepared on this thread before the handler is created, so the handler
        // is bound to it.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        // Blocks until the quit message ends the loop.
        Looper.loop();
    }
}
