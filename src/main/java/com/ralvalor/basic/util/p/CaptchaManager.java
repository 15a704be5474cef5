/*
 * Exposes the captcha check as an RxJava Observable: subscribing creates a GeetestCaptcha, keeps
 * it in one static slot and starts it on the given activity. Its success callback emits the result
 * map, completes the stream and clears the slot, and cancel() forwards to whatever captcha the
 * slot holds.
 */
package com.ralvalor.basic.util.p;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public class CaptchaManager {
    /**
     * Shared by all callers, so a second subscription replaces the captcha an earlier one stored
     * and cancel() only reaches the latest.
     */
    private static GeetestCaptcha currentCaptcha;

    public static void cancel() {
        if (currentCaptcha == null) return;
        // The slot is not cleared here; it is cleared only by a successful result.
        currentCaptcha.cancel();
    }

    public static Observable<Map<String, String>> verify(final Activity activity) {
        // Work starts on each subscription, not when verify is called, so every subscriber gets
        // its own GeetestCaptcha.
        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(final ObservableEmitter<Map<String, String>> emitter) throws Exception {
                currentCaptcha = new GeetestCaptcha(activity);
                currentCaptcha.start(activity, new GeetestCaptcha.ResultCallback() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // Emits exactly one map and then completes; no path here ever calls
                        // onError.
                        emitter.onNext(result);
                        emitter.onComplete();
                        currentCaptcha = null;
                    }
                });
            }
        });
    }
}
