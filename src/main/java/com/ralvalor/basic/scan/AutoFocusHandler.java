/*
 * Forwards a single camera autofocus result to a Handler. setmHandler arms it with a handler and a
 * message code. onAutoFocus posts the success flag as the message object 1.5 seconds later, then
 * disarms.
 */
package com.ralvalor.basic.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Auto Focus Handler
 */

final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler mHandler;
    private int mMessage;

    void setmHandler(Handler mHandler, int message) {
        this.mHandler = mHandler;
        this.mMessage = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(mMessage, success);
            // Deliver the focus result once, after a delay
            mHandler.sendMessageDelayed(message, 1500L);
            // Later callbacks are only logged until setmHandler is called again.
            mHandler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
