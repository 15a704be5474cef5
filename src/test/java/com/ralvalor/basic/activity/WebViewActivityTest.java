/*
 * Tests the web-view screen, which opens the URL and title from its intent and reacts to JSON
 * events sent from the page's JavaScript. Each event is fed straight into the web view's message
 * handler, and the main looper is idled. The test then checks the visible effect: the share popup,
 * a javascript: call back to the page, the clipboard, a child page started for a result, or the
 * screen finishing.
 */
package com.ralvalor.basic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.HorizontalListView;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.widgets.RalvalorWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A loopback address, so no page is actually fetched.
     */
    private static final String URL = "http://127.0.0.1/web/help.html";

    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;
    private RalvalorWebView webView;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Help").putExtra("url", URL);
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.zq_webview);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Wraps the event as {"data":{"event_id":…,"content":…}}; content is inserted as raw JSON, not
     * as a quoted string. Idling afterwards runs work the handler posts to the main thread.
     */
    private void jsEvent(String eventId, String content) throws Exception {
        webView.handleJsMessage("", "{\"data\":{\"event_id\":\"" + eventId + "\",\"content\":" + content + "}}", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow records every loadUrl, so this gives both the page URL and javascript: calls back
     * to the page.
     */
    private String lastJs() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void opensTheUrlWithItsTitle() {
        assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_navigation_title)).getText().toString());
        assertEquals(URL, lastJs());
    }

    @Test
    public void shareEventOpensThePopupAndSharesToWeixin() throws Exception {
        jsEvent("JTN_share", "{\"share_content\":{\"title\":\"T\",\"content\":\"C\",\"url\":\"http://x/s\"}}");

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        HorizontalListView platforms = popup.getContentView().findViewById(R.id.zqm_share_item);
        // The popup lists five platforms; the next step expects the one at index 1 to report
        // weixin.
        assertEquals(5, platforms.getChildCount());

        platforms.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!popup.isShowing());
        // After sharing, the page is told which platform was used through commonMethod('backApp',
        // …).
        assertEquals("javascript:commonMethod('backApp','weixin')", lastJs());
    }

    @Test
    public void shareToCopiesTheUrlAndCloseFinishes() throws Exception {
        // Platform 6 copies the share URL to the clipboard instead of sharing.
        jsEvent("JTN_share_to", "{\"share_platform\":6,\"share_content\":{\"url\":\"http://x/copy\"}}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://x/copy", clipboard.getText().toString());

        jsEvent("JTN_close_web", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openWebStartsAChildPageWhoseResultTenClosesThisOne() throws Exception {
        jsEvent("JTN_openweb", "{\"url\":\"http://x/child\",\"title\":\"Child\",\"showShare\":false}");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A child page opens with request code 2101 and gets the URL and title from the event.
        assertEquals(2101, started.requestCode);
        assertEquals("http://x/child", started.intent.getStringExtra("url"));
        assertEquals("Child", started.intent.getStringExtra("title"));

        // A result code of 10 from the child makes this screen finish with the same code.
        shadowOf(activity).receiveResult(started.intent, 10, null);
        assertTrue(activity.isFinishing());
        assertEquals(10, shadowOf(activity).getResultCode());
    }
}
