/*
 * Checks RalvalorWebView's two-way bridge and its page client. Page calls reach the JS-to-native
 * handler through the JavascriptBridge object registered as WebViewJavascriptBridge. Native events
 * come back as javascript: URLs loaded on the main looper, which lastMessage decodes.
 */
package com.teltaria.framework.widgets;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.h.PreferencesFactory;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RalvalorWebViewTest {
    private RalvalorWebView webView;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new RalvalorWebView(activity);
        activity.setContentView(webView);
        shadow = shadowOf(webView);
    }

    private JSONObject lastMessage(String function) throws Exception {
        // Idling runs any load posted by sendEvent or the page client before the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadow.getLastLoadedUrl();
        // The message is a quoted script string; the page gets it back after the URL is decoded.
        String prefix = "javascript:" + function + "(\"";
        assertTrue(url, url.startsWith(prefix) && url.endsWith("\")"));
        // Starting one character before the prefix end keeps the opening quote, and dropping only
        // the final character keeps the closing one, leaving a script string literal. Undoing %25
        // restores each percent sign, so "O'Neil 100%" arrives intact.
        String literal = url.substring(prefix.length() - 1, url.length() - 1).replace("%25", "%");
        // JSONTokener reads that literal as a string, whose text is then parsed as the message
        // object.
        return new JSONObject((String) new JSONTokener(literal).nextValue());
    }

    @Test
    public void bridgeCarriesMessagesBothWays() throws Exception {
        List<String> events = new ArrayList<>();
        webView.setJSToNativeHandler((eventId, data, content) -> events.add(eventId + content.getInt("n")));
        RalvalorWebView.JavascriptBridge bridge =
                (RalvalorWebView.JavascriptBridge) shadow.getJavascriptInterface("WebViewJavascriptBridge");

        // The page's call names the JTN handler and wraps the event in data with event_id and
        // content. The handler gets the content object, so n=2 produces "JTN_close2".
        bridge.callHandler("JTN", "{\"data\":{\"event_id\":\"JTN_close\",\"content\":{\"n\":2}}}", null);
        assertEquals("[JTN_close2]", events.toString());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("ZQAndroid"));

        // The nick holds a quote and a percent sign, so both escapes undone in lastMessage are
        // exercised.
        webView.sendEvent("NTJ_refresh", new JSONObject().put("k", 1).put("nick", "O'Neil 100%"));
        JSONObject message = lastMessage("native_to_js");
        assertEquals("O'Neil 100%", message.getJSONObject("data").getJSONObject("content").getString("nick"));
        assertEquals("APhone", message.getString("platform"));
        assertEquals("2.0", message.getString("api_version"));
        assertEquals("NTJ_refresh", message.getJSONObject("data").getString("event_id"));
        assertEquals(1, message.getJSONObject("data").getJSONObject("content").getInt("k"));

        // Registering page_receiver makes later events go to that function instead of
        // native_to_js.
        bridge.registerHandler("page_receiver", "");
        webView.sendEvent("NTJ_refresh", new JSONObject());
        lastMessage("page_receiver");
    }

    @Test
    public void initEventGoesOnceAfterTheFirstPageFinishes() throws Exception {
        PreferencesFactory.getDefault().putString("user_token", "tok");
        List<String> delegated = new ArrayList<>();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                delegated.add(url);
            }
        });
        // The shadow returns the client the view actually uses, which passes onPageFinished on to
        // the client set above.
        WebViewClient client = shadow.getWebViewClient();

        client.onPageStarted(webView, "https://h5.example/a", null);
        client.onPageFinished(webView, "https://h5.example/a");
        // The first finish after a start sends NTJ_init, carrying the saved user_token as sid.
        JSONObject data = lastMessage("native_to_js").getJSONObject("data");
        assertEquals("NTJ_init", data.getString("event_id"));
        assertEquals("tok", data.getJSONObject("content").getString("sid"));

        // A second finish of the same load (e.g. a frame) sends nothing more.
        webView.loadUrl("https://h5.example/marker");
        client.onPageFinished(webView, "https://h5.example/a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://h5.example/marker", shadow.getLastLoadedUrl());
        // Both finishes still reached the delegated client, though only the first sent an event.
        assertEquals(2, delegated.size());
    }
}
