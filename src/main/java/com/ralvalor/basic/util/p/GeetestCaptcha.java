/*
 * Runs one captcha round: the constructor builds the gt3Config, gt3Dialog and gt3Listener objects,
 * and start() fetches JSON through gt3Config on a background AsyncTask, then shows gt3Dialog on
 * the main thread with that JSON and the listener. The listener's a(boolean, String) turns the
 * returned JSON into a four-entry map and hands it to the ResultCallback given to start().
 * cancel() stops a pending fetch and drops the dialog, and showDialog rebuilds it when it is null,
 * so one instance can be started again after a cancel.
 */
package com.ralvalor.basic.util.p;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.framework.common.AppContext;
import com.ralvalor.basic.util.ApiUrls;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestCaptcha {
    public interface ResultCallback {
        void onSuccess(Map<String, String> result);
    }

    /**
     * Built once when the class loads from ApiUrls.getGeetestUrl(), so this object never sees a
     * later change to that value; the version appended here matches the "geetest_ver" entry put
     * into the result.
     */
    private static final String captchaUrl = ApiUrls.getGeetestUrl() + "&geetest_ver=3.0";

    /**
     * A weak reference, so the background task cannot keep the activity alive; onPostExecute
     * checks it before showing anything.
     */
    private WeakReference<Context> contextRef;
    private AsyncTask<Void, Void, JSONObject> task;
    private com.geetest.sdk.Bind.a gt3Config;
    private com.geetest.sdk.Bind.c gt3Dialog;
    private com.geetest.sdk.Bind.b gt3Listener;
    private Map<String, String> result;
    /**
     * Set by start() before the fetch begins, so it is in place by the time the dialog can report
     * a result.
     */
    private ResultCallback callback;

    public GeetestCaptcha(Context context) {
        // Fields are null in a new instance, so both objects are always created here.
        if (gt3Config == null) {
            gt3Config = new com.geetest.sdk.Bind.a(captchaUrl, "", null);
        }
        if (gt3Dialog == null) {
            gt3Dialog = new com.geetest.sdk.Bind.c(context);
        }

        gt3Listener = new com.geetest.sdk.Bind.b() {

            @Override
            public void c(String url) {
            }

            @Override
            public void a(int arg0) {
                Log.v("jiyanzheng", "gt3CloseDialog-->" + arg0);
                showToast("验证未通过 请重试");

            }

            @Override
            public void b() {
                Log.v("jiyanzheng", "gt3DialogReady-->" + System.currentTimeMillis());
            }

            @Override
            public void b(String result) {
                // Parses the reply as JSON and calls g() on the dialog only when "status" equals
                // "success"; an empty reply or any other status calls f(), while a parse failure
                // only prints the stack trace.
                Timber.d("client captcha succeed: %s", result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String status = obj.getString("status");
                        if ("success".equals(status)) {
                            GeetestCaptcha.this.gt3Dialog.g();
                        } else {
                            GeetestCaptcha.this.gt3Dialog.f();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    GeetestCaptcha.this.gt3Dialog.f();
                }
            }

            @Override
            public void a(String s) {
                GeetestCaptcha.this.gt3Dialog.a();
            }

            @Override
            public void a(boolean success, String cs) {
                // The boolean is not read. Example:
                // {"geetest_challenge":"c1","geetest_validate":"v1","geetest_seccode":"s1"} yields
                // a map of those three keys plus "geetest_ver"="3.0". A missing key throws
                // JSONException, which skips the callback, but g() at the end runs either way.
                try {
                    JSONObject obj = new JSONObject(cs);
                    String challenge = obj.getString("geetest_challenge");
                    String validate = obj.getString("geetest_validate");
                    String seccode = obj.getString("geetest_seccode");
                    result = new HashMap<>();
                    result.put("geetest_challenge", challenge);
                    result.put("geetest_validate", validate);
                    result.put("geetest_seccode", seccode);
                    result.put("geetest_ver", "3.0");
                    callback.onSuccess(result);
                    Timber.d("client captcha succeed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GeetestCaptcha.this.gt3Dialog.g();

            }

            @Override
            public void a(JSONObject arg0) {
                if (arg0 != null) {
                    Log.v("jiyanzheng", "gt3FirstResult-->" + arg0.toString());
                }
            }

            @Override
            public Map<String, String> a() {
                return null;
            }

            @Override
            public Map<String, String> c() {
                return null;
            }

            @Override
            public boolean d() {
                return true;
            }

            @Override
            public void b(JSONObject arg0) {
            }
        };
    }

    /**
     * Each call replaces the callback and context, so only the latest caller gets the result.
     */
    public void start(Context context, ResultCallback callback) {
        Timber.d("execute");
        this.callback = callback;
        contextRef = new WeakReference<>(context);
        // Cancelling the earlier task stops its onPostExecute from running, so two fetches never
        // both open a dialog.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        task = new AsyncTask<Void, Void, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Void... params) {
                // Runs off the main thread; the JSON it returns, possibly null, goes unchanged to
                // showDialog.
                return gt3Config.a("");
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // If the context has been collected meanwhile, the round ends quietly and no
                // dialog or callback follows.
                Context context = contextRef.get();
                if (context == null) {
                    Timber.d("context destroyed");
                    return;
                }
                showDialog(jsonObject, context);
            }
        };
        task.execute();
    }

    /**
     * Leaves gt3Dialog null; showDialog creates a new one if this instance is started again.
     */
    public void cancel() {
        Timber.d("cancel");
        // Cancelling the task first ensures a fetch still in flight cannot reopen the dialog after
        // it is dropped.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        if (gt3Dialog != null) {
            gt3Dialog.b();
            gt3Dialog = null;
        }
        result = null;
    }

    /**
     * Called on the main thread from onPostExecute; it recreates the dialog with the current
     * context if cancel() nulled it, then passes the fetched JSON and the listener to it.
     */
    private void showDialog(JSONObject json, Context context) {
        if (gt3Dialog == null) {
            gt3Dialog = new com.geetest.sdk.Bind.c(context);
        }
        gt3Dialog.a(json);
        gt3Dialog.a(context, captchaUrl, "", null, gt3Listener);
        gt3Dialog.a(true);
    }

    private void showToast(String text) {
        // Uses AppContext's context instead of contextRef, so the toast does not depend on the
        // activity still being alive.
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
