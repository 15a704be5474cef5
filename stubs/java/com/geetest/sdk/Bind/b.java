// Stand-in for the Geetest GT3 "Bind" SDK (com.geetest.sdk.Bind, not served on Maven Central):
// the app's listener (≈ GT3GeetestBindListener). The stand-in dialog (c) calls b() when shown,
// b(JSONObject) with the API1 answer, a(JSONObject) and a(boolean, String) when the user passes,
// a(String) on an API1 error and a(int) when the user closes the dialog.
package com.geetest.sdk.Bind;

import java.util.Map;

import org.json.JSONObject;

public interface b {
    void c(String result);

    /** The user closed the dialog. */
    void a(int reason);

    /** The dialog is shown. */
    void b();

    /** Answer of the second (API2) check: JSON with "status". */
    void b(String result);

    /** The captcha could not start. */
    void a(String error);

    /** The user passed: JSON with geetest_challenge, geetest_validate and geetest_seccode. */
    void a(boolean success, String result);

    void a(JSONObject firstResult);

    Map<String, String> a();

    Map<String, String> c();

    boolean d();

    void b(JSONObject api1Result);
}
