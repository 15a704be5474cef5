// Stand-in for the Geetest GT3 "Bind" SDK (com.geetest.sdk.Bind, not served on Maven Central):
// the captcha dialog (≈ GT3GeetestUtilsBind). No slider is drawn: the dialog asks for one tap on
// its button, which passes the check with geetest_validate = "validate-" + challenge (what the API
// stand-in server accepts); cancelling it reports a close.
package com.geetest.sdk.Bind;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private JSONObject api1Json;
    private Dialog dialog;
    private b listener;
    private boolean touchOutside;

    public c(Context context) {
    }

    /** The API1 answer fetched by a.a(String); null when that failed. */
    public void a(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    /** Shows the captcha for the API1 answer given before; an unusable answer is an error. */
    public void a(Context context, String api1, String api2, String lang, b listener) {
        this.listener = listener;
        final String challenge = api1Json == null ? null : api1Json.optString("challenge", null);
        if (challenge == null || api1Json.optInt("success") != 1) {
            listener.a("api1 failed");
            return;
        }
        listener.b(api1Json);
        dialog = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("点击按钮完成验证")
                .setPositiveButton("验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pass(challenge);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (c.this.listener != null) {
                            c.this.listener.a(1);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
        listener.b();
    }

    private void pass(String challenge) {
        if (listener == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", "validate-" + challenge);
            result.put("geetest_seccode", "validate-" + challenge + "|jordan");
            listener.a(result);
            listener.a(true, result.toString());
        } catch (JSONException e) {
            listener.a(e.getMessage());
        }
    }

    /** Whether a touch outside the dialog closes it. */
    public void a(boolean touchOutside) {
        this.touchOutside = touchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(touchOutside);
        }
    }

    /** The check passed: the dialog goes away. */
    public void g() {
        a();
    }

    /** The check failed: the dialog goes away. */
    public void f() {
        a();
    }

    public void a() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Ends this captcha: no further callbacks. */
    public void b() {
        a();
        listener = null;
    }
}
