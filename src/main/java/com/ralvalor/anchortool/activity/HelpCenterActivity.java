/*
 * Shows the help page in a WebView and offers two actions: opening FeedBackActivity, or starting a
 * customer-service chat through SobotApi. initWebView enables JavaScript, DOM storage and
 * databases, prefers cached content over the network, and loads clicked links inside the same
 * WebView. A back press first moves back through the WebView's history and leaves the screen only
 * when there is no page to go back to. The chat is filled in with the phone, id, avatar and
 * nickname of the UserSession user.
 */
package com.ralvalor.anchortool.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.anchortooldemo.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.ApiUrls;

public class HelpCenterActivity extends BasicBusinessActivity {

    @BindView(R.id.wv_content)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        setTitleRes(R.string.help_center);
        // Runs after ButterKnife.bind because it uses mWebView.
        initWebView();
    }

    private void initWebView() {
        mWebView.requestFocusFromTouch();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each clicked link is loaded in this WebView rather than handed to another app.
                mWebView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(ApiUrls.getHelpUrl());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_feedback, R.id.tv_call})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_call:
                AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_helpcenter_customerservice", null);
                Information information = new Information();
                information.setAppKey("YOUR_SOBOT_APP_KEY");
                // Needs UserSession to hold user info; each field is read from it separately.
                information.setPhone(UserSession.getInstance().getUserInfo().getBindMobile());
                // The numeric uid is passed on as a string.
                information.setUid(String.valueOf(UserSession.getInstance().getUserInfo().getUid()));
                information.setFace(UserSession.getInstance().getUserInfo().getAvatar());
                information.setUname(UserSession.getInstance().getUserInfo().getNickname());
                SobotApi.startSobotChat(this, information);
                break;
            case R.id.tv_feedback:
                // Feedback opens without a screenshot extra, so the form starts with no images.
                startActivity(new Intent(this, FeedBackActivity.class));
                AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_helpcenter_feedback", null);
                break;
        }
    }
}
