/*
 * Wraps an Android WebView with a JSON message channel between page script and native code.
 * Outgoing events are wrapped by buildEnvelope, turned into a javascript: URL by buildJsUrl and
 * loaded on the UI thread by evaluateJs. Incoming messages arrive through JavascriptBridge, and
 * handleJsMessage routes them first to a listener, then to a handler list shared by all instances.
 * Page callbacks go first to a FirstLoadWebViewClient installed at construction. That client
 * forwards them to any client given to setWebViewClient and sends the init event once per page
 * load.
 */
package com.teltaria.framework.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltaria.framework.AppConfig;
import com.teltaria.framework.i.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RalvalorWebView extends WebView {
    private final static String TAG = RalvalorWebView.class.getSimpleName();
    private ScrollChangedListener scrollListener;
    private JsMessageListener jsMessageListener;
    private WebViewClient webViewClient;//原webViewClient的回调
    /**
     * When false, sendInitEvent returns without sending anything; it defaults to true.
     */
    private boolean sendInitMessage = true;
    // 页面开始加载后置为 true，首次加载完成时发送初始化事件
    boolean pendingInit = true;

    /**
     * Handler consulted after the listener; returning true from either method stops the search
     * through the remaining handlers.
     */
    public abstract static class JsHandler {

        protected abstract boolean onActivityResult(RalvalorWebView webView, int requestCode, int resultCode, Intent intent);

        protected abstract boolean handleJsEvent(RalvalorWebView webView, String eventId,
                                                 JSONObject data, JSONObject content) throws JSONException;
    }

    /**
     * Shared by every instance and walked in list order by handleJsMessage and
     * dispatchActivityResult, so the first handler that returns true wins.
     */
    private static List<JsHandler> handlers = new ArrayList<>();

    public RalvalorWebView(Context context) {
        super(context);
        initSettings();
    }

    public RalvalorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public RalvalorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public RalvalorWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initSettings();
    }

    public RalvalorWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    /**
     * Every constructor ends here, so all instances get the same settings, the default bridge and
     * the forwarding client.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        String originalAgent = getSettings().getUserAgentString();
        // The marker is appended with no separator, so it runs straight onto the last token of the
        // default agent string.
        String newUserAgent = originalAgent + "ZQAndroid";
        getSettings().setUserAgentString(newUserAgent);

        // Registers the default bridge under the name that setJSInterface later removes.
        addJavascriptInterface(new JavascriptBridge(this), "WebViewJavascriptBridge");
        // Goes to the superclass directly because the overridden setWebViewClient only stores a
        // delegate; this is the one place a client is installed on the underlying view.
        super.setWebViewClient(new FirstLoadWebViewClient(this));
    }

    /**
     * Running totals of the reported deltas, starting at zero when the view is created rather than
     * read back from the view.
     */
    private int scrollX, scrollY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: positions 0, 30, then 10 give dx of 30 and then -20, leaving scrollX at 10.
        int dx = l - oldl, dy = t - oldt;
        scrollX += dx;
        scrollY += dy;
        if (scrollListener != null) {
            scrollListener.onScrolled(this, scrollX, scrollY, dx, dy);
        }
    }

    @SuppressLint({"AddJavascriptInterface"})
    public <T extends JavascriptBridge> void setJSInterface(String name, T bridge) {
        // The default bridge is dropped even when the new name differs, so script calling the
        // default name loses it.
        removeJavascriptInterface("WebViewJavascriptBridge");
        addJavascriptInterface(bridge, name);
    }

    /**
     * Consulted before any shared JsHandler; with null, only the shared handlers see incoming
     * events.
     */
    public void setJSToNativeHandler(JsMessageListener handler) {
        jsMessageListener = handler;
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        scrollListener = listener;
    }

    public void setSendInitMessage(boolean sendInitMessage) {
        this.sendInitMessage = sendInitMessage;
    }

    /**
     * Does not replace the installed client: the given client becomes the delegate that
     * DelegatingWebViewClient forwards to, so page callbacks still reach FirstLoadWebViewClient
     * first.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    /**
     * Callable from any thread, since evaluateJs defers the actual load to the UI thread.
     */
    public void sendEvent(String eventId, JSONObject content) {
        evaluateJs(buildEnvelope(eventId, content));
    }

    public void sendInitEvent() {
        // FirstLoadWebViewClient calls this once per started page load; the flag lets the host
        // turn that off.
        if (!sendInitMessage) return;
        JSONObject content = new JSONObject();
        try {
            // A null token or phone leaves its key out, since JSONObject.put with a null value
            // removes the mapping.
            content.put("sid", UserInfo2.getToken());
            content.put("bind_mobile", UserInfo2.getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("zhangsan", "调用JS方法 content = " + content);
        sendEvent("NTJ_init", content);
    }

    /**
     * Non-static, so every callback reads the enclosing view's current webViewClient and a client
     * set after construction takes effect at once. Void callbacks run the default first and then
     * forward. Callbacks that return a value go only to the stored client when one is set, and
     * otherwise to the default.
     */
    class DelegatingWebViewClient extends WebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (webViewClient != null) {
                webViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            if (webViewClient != null) {
                webViewClient.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (webViewClient != null) {
                webViewClient.onLoadResource(view, url);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (webViewClient != null) {
                webViewClient.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewClient != null) {
                webViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewClient != null) {
                webViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            if (webViewClient != null) {
                webViewClient.onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            if (webViewClient != null) {
                webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (webViewClient != null) {
                webViewClient.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            if (webViewClient != null) {
                webViewClient.onReceivedLoginRequest(view, realm, account, args);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (webViewClient != null) {
                webViewClient.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (webViewClient != null) {
                webViewClient.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            if (webViewClient != null) {
                webViewClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            if (webViewClient != null) {
                webViewClient.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return webViewClient != null ? webViewClient.shouldInterceptRequest(view, url) :
                    super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return webViewClient != null ? webViewClient.shouldOverrideKeyEvent(view, event) :
                    super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return webViewClient != null ? webViewClient.shouldOverrideUrlLoading(view, url) :
                    super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return webViewClient != null ? webViewClient.shouldInterceptRequest(view, request) :
                    super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Produces platform, api_version and device_id plus a data object holding event_id and
     * content. A JSONException is swallowed, so the returned string can lack the fields after the
     * failing put.
     */
    public String buildEnvelope(String eventId, JSONObject content) {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "APhone");             //平台标识
            json.put("api_version", "2.0");            //版本号
            json.put("device_id", AppConfig.getDeviceId());              //设备id
            JSONObject data = new JSONObject();
            data.put("event_id", eventId);             //当前事件id
            data.put("content", content);              //跟事件id有关的数据
            json.put("data", data);
        } catch (JSONException e) {
        }
        Log.v(TAG, "传递JS" + json.toString());
        return json.toString();
    }

    /**
     * Name of the script function that receives native events; the page sets it through
     * registerHandler, and empty means the default function name.
     */
    private String jsHandlerName = "";

    /**
     * Example: with no registered name and the message hello 50%, the result is
     * javascript:native_to_js("hello 50%25").
     */
    private String buildJsUrl(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        if (TextUtils.isEmpty(jsHandlerName)) {
            builder.append("native_to_js");
        } else {
            builder.append(jsHandlerName);
        }
        // An empty or null message calls the function with no argument.
        if (TextUtils.isEmpty(message)) {
            builder.append("()");
        } else {
            // quote turns the message into a JavaScript string literal. Percent signs become %25,
            // so the decoding applied to javascript: URLs turns them back into a literal percent
            // sign instead of reading them as escapes.
            builder.append("(").append(JSONObject.quote(message).replace("%", "%25")).append(")");
        }
        return builder.toString();
    }


    public void evaluateJs(String message) {
        final String js = buildJsUrl(message);
        // Bridge callbacks arrive on a WebView background thread and loadUrl must run on the UI
        // thread, so the load is posted to the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(js);
            }
        });
    }

    /**
     * Expects msg shaped like the envelope from buildEnvelope. Invalid JSON throws, and a message
     * without a data object is silently ignored.
     */
    public void handleJsMessage(String method, String msg, Object value) throws JSONException {
        JSONObject json = new JSONObject(msg);
        JSONObject data = json.optJSONObject("data");
        if (data == null) return;
        // optString yields an empty string for a missing id, so the switch below never sees null;
        // content may still be null.
        String eventId = data.optString("event_id");
        JSONObject content = data.optJSONObject("content");
        // Routing order is the listener first, then shared handlers in list order, stopping at the
        // first that returns true; only unclaimed events reach the switch.
        boolean handled = jsMessageListener != null && jsMessageListener.handleEvent(eventId, data, content);
        if (!handled) {
            for (JsHandler handler : handlers) {
                if (handler.handleJsEvent(this, eventId, data, content)) {
                    handled = true;
                    break;
                }
            }
        }

        if (handled) {
            return;
        }
        switch (eventId) {
            case "JTN_PayAlipay"://支付宝
                if (content == null) break;
                // getString throws JSONException when either field is missing, which ends handling
                // and propagates to the caller.
                final String order_id = content.getString("order_id");
                final String order = content.getString("order");
                Context context = getContext();
                if (context instanceof Activity) {
                }
                break;
            default:
                // Logs the bridge method name, which is empty for messages fed in through
                // invokeHandler.
                Log.i(TAG, String.format("handleJTNCallback: get js message '%s' and no handler handled", method));
        }
    }

    /**
     * Only shared handlers see activity results; the listener is not consulted, and the first
     * handler returning true ends the loop.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        for (JsHandler handler : handlers) {
            if (handler.onActivityResult(this, requestCode, resultCode, intent)) {
                break;
            }
        }
    }

    /**
     * Object exposed to page script. Only the methods marked JavascriptInterface are callable from
     * the page, and they run off the UI thread.
     */
    public static class JavascriptBridge {
        private RalvalorWebView host;

        public JavascriptBridge(RalvalorWebView webView) {
            host = webView;
        }

        /**
         * Lets subclasses feed a message in with an empty method name.
         */
        protected void invokeHandler(String msg) {
            invokeMethod("", msg, null);
        }

        @JavascriptInterface
        public void callHandler(String method, String msg, Object value) {
            invokeMethod(method, msg, value);
        }

        /**
         * Records name as the function that buildJsUrl calls for every later outgoing event from
         * this view.
         */
        @JavascriptInterface
        public void registerHandler(String name, String rn) {
            Log.d(TAG, "js register init method:" + name);
            //注册Js方法使用
            if (host != null) {
                host.jsHandlerName = name;
            }
        }

        /**
         * A malformed message is printed and dropped rather than thrown back into script; a bridge
         * without a host does nothing.
         */
        protected void invokeMethod(String method, String msg, Object value) {
            if (host == null) return;
            Log.v(TAG, "js invoke android method: " + method + ", params=" + msg);
            try {
                host.handleJsMessage(method, msg, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Return true to claim the event and stop the shared handlers and fallback from seeing it.
     */
    public interface JsMessageListener {
        boolean handleEvent(String eventId, JSONObject data, JSONObject content) throws JSONException;
    }

    /**
     * x and y are the running totals kept by onScrollChanged; dx and dy are the change in the
     * current call.
     */
    public interface ScrollChangedListener{
        void onScrolled(WebView view, int x,int y,int dx, int dy);
    }

}
