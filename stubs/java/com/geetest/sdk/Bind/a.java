// Stand-in for the Geetest GT3 "Bind" SDK (com.geetest.sdk.Bind, not served on Maven Central):
// the API1 request (≈ GT3Geetest). It fetches the challenge JSON {success, challenge, gt,
// new_captcha} from the app's API1 address with a plain GET.
package com.geetest.sdk.Bind;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class a {
    private final String api1;
    private final String cookie;

    public a(String api1, String api2, String cookie) {
        this.api1 = api1;
        this.cookie = cookie;
    }

    /**
     * Blocking API1 request (call it off the main thread); extraQuery is appended to the address
     * when not empty. Null when the request fails or the answer is no JSON object.
     */
    public JSONObject a(String extraQuery) {
        HttpURLConnection connection = null;
        try {
            String url = extraQuery == null || extraQuery.isEmpty() ? api1 : api1 + "&" + extraQuery;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
