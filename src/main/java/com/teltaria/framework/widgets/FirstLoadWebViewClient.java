/*
 * Sends the view's init event once per page load: a page start arms pendingInit, and the first
 * finish of a non-blank page clears it and sends the event.
 */
package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

class FirstLoadWebViewClient extends RalvalorWebView.DelegatingWebViewClient {
    final RalvalorWebView webView;

    FirstLoadWebViewClient(RalvalorWebView webView) {
        // The qualified super call gives the inner DelegatingWebViewClient the view whose stored
        // client it forwards to.
        webView.super();
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A blank page finishing leaves the flag armed, so the next real page still gets the
        // event.
        if (url.equals("about:blank")) return;

        Log.v("zhangsan", "调用JS方法 isFirst = " + webView.pendingInit);
        if (webView.pendingInit) {
            webView.pendingInit = false;
            webView.sendInitEvent();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.pendingInit = true;
        super.onPageStarted(view, url, favicon);
    }
}
