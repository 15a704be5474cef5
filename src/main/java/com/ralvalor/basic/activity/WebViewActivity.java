/*
 * Shows a URL from the intent extras in a RalvalorWebView, with a bottom share sheet, reload,
 * open-in-browser and copy-link actions, and a two-way JavaScript bridge. Page script reaches
 * native code through ShareJsBridge, registered as "AndroidOBJ", and through handleEvent, set as
 * the JS-to-native handler. Native code answers the page by loading javascript: URLs that report
 * share outcomes. shareContent is the state they share: the bridge or handleEvent writes it, and
 * shareToPlatform reads it when a share item is tapped. The popup is built lazily on first use and
 * dismissed in onDestroy.
 */
package com.ralvalor.basic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.widgets.RalvalorWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralvalor.basic.R;
import com.ralvalor.basic.adapter.ShareAdapter;
import com.ralvalor.basic.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BasicBusinessActivity implements View.OnClickListener, RalvalorWebView.JsMessageListener {

    private RalvalorWebView webView;
    /**
     * Parallel to shareNames: index i in both arrays is list position i, which shareToPlatform
     * maps to a platform, so the arrays and that switch must stay in the same order.
     */
    private int[] shareIcons = new int[]{
            R.drawable.zq_share_pyq,
            R.drawable.zq_share_wx,
            R.drawable.zq_share_qq,
            R.drawable.zq_share_qq_zone,
            R.drawable.zq_share_sina
    };
    private String[] shareNames = new String[]{
            "朋友圈",
            "微信好友",
            "QQ好友",
            "QQ空间",
            "新浪微博"
    };
    private PopupWindow sharePopup;
    private HorizontalListView shareList;
    private Button cancelButton;
    private TextView titleCloseView;

    private ImageButton shareButton;
    private String url;
    private Context context;
    private JSONObject shareContent;
    private ImageView reloadButton;
    private ImageView openInBrowserButton;
    private ImageView copyUrlButton;
    private LinearLayout browserLayout;

    /**
     * Attached to every ShareAction. Only WEIXIN and WEIXIN_CIRCLE results and cancels are
     * reported back to the page through commonMethod; errors are dropped.
     */
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                webView.loadUrl("javascript:commonMethod('backApp','weixin')");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                webView.loadUrl("javascript:commonMethod('cannel','weixin')");
            }
        }
    };

    /**
     * Builds one map per icon, keyed "name" and "image", for ShareAdapter. The loop runs over
     * shareIcons.length, so shareNames must be at least as long.
     */
    private List<Map<String, Object>> buildShareItems() {
        List<Map<String, Object>> items = new ArrayList<>();

        for (int i = 0; i < shareIcons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", shareNames[i]);
            map.put("image", shareIcons[i]);
            items.add(map);
        }

        return items;
    }

    /**
     * Inflated once, on the first request from the right button or JTN_share; later requests reuse
     * the same window. The copy, reload, open and cancel buttons route to this activity's onClick,
     * and list taps route to shareToPlatform by position.
     */
    private void initSharePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.zq_share_view, null, false);
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareList = (HorizontalListView) view.findViewById(R.id.zqm_share_item);
        cancelButton = (Button) view.findViewById(R.id.zqm_share_cancel);

        copyUrlButton = (ImageView) view.findViewById(R.id.iv_copy_url);
        reloadButton = (ImageView) view.findViewById(R.id.iv_reflush);
        browserLayout = (LinearLayout) view.findViewById(R.id.ll_brower);
        browserLayout.setVisibility(View.VISIBLE);
        openInBrowserButton = (ImageView) view.findViewById(R.id.iv_open_in_brower);
        copyUrlButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        openInBrowserButton.setOnClickListener(this);


        cancelButton = (Button) view.findViewById(R.id.zqm_share_cancel);
        cancelButton = (Button) view.findViewById(R.id.zqm_share_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);


        // Must run after shareList is looked up, since the adapter is attached to it.
        initShareAdapter();

        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shareToPlatform(position);
            }
        });
    }

    private void initShareAdapter() {
        ShareAdapter adapter = new ShareAdapter(this);
        adapter.setData(buildShareItems());
        shareList.setAdapter(adapter);
    }

    /**
     * The web view sees every result first. 1101 with RESULT_OK records a login flag for this
     * activity's own caller but keeps the page open. 2101 comes from a child WebViewActivity
     * started by JTN_openweb; if the child returns 10, this page returns 10 and finishes too, so a
     * chain of pages closes together. All other codes go to UMShareAPI so the share library's
     * callbacks fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.dispatchActivityResult(requestCode, resultCode, data);

        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("login", true);
                setResult(Activity.RESULT_OK, intent);
            }
        } else if (requestCode == 2101) {
            if (resultCode == 10) {
                setResult(10);
                finish();
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back closes the share sheet first, then walks the web history, and only leaves the activity
     * when there is no history left.
     */
    @Override
    public void onBackPressed() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Asks the page to prepare share options through setShareOptions('1'), then opens the
        // sheet, building it on the first tap.
        if (v.getId() == R.id.ctv_right_button) {
            webView.loadUrl("javascript:setShareOptions('1')");
            if (sharePopup == null) {
                initSharePopup();
            }
            sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.zqm_share_cancel) {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
        }
        // 点击X,关闭浏览器
        if (v.getId() == R.id.tv_title_close) {
            finish();
        }
        // 刷新
        else if (v.getId() == R.id.iv_reflush) {
            webView.reload();
        }
        // 在浏览器中打开
        else if (v.getId() == R.id.iv_open_in_brower) {
            // Appending "" turns a null URL into the text "null" rather than passing null to
            // Uri.parse.
            Uri uri = Uri.parse(webView.getUrl() + "");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        // 复制链接
        else if (v.getId() == R.id.iv_copy_url) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(webView.getUrl() + "");
            Toast.makeText(WebViewActivity.this, "链接已经复制到剪切板!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_activity);
        context = this;

        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        String from = getIntent().getStringExtra("from");
        // Defaults to true, so the share button appears unless the caller passes false.
        boolean showShare = getIntent().getBooleanExtra("showShare", true);

        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleCloseView = (TextView) findViewById(R.id.tv_title_close);
        titleCloseView.setOnClickListener(this);

        setTitle2(title);
        if (showShare) {
            getRightButton().setDrawableTop(getDrawable(R.drawable.zq_more));
            getRightButton().setOnClickListener(this);
        }

        webView = (RalvalorWebView) findViewById(R.id.zq_webview);
        webView.loadUrl(url);
        webView.requestFocusFromTouch();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.setJSInterface("AndroidOBJ", new ShareJsBridge(webView));
        webView.setJSToNativeHandler(this);

        // doUpdateVisitedHistory shows the close button only when history exists, because back
        // then navigates inside the page instead of leaving.
        webView.setWebViewClient(new WebViewClient() {
            // 网页可回退时显示关闭按钮
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (view.canGoBack()) {
                    titleCloseView.setVisibility(View.VISIBLE);
                } else {
                    titleCloseView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Any navigation dismisses an open share sheet. Returning the super result leaves the
            // loading to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


        });

        // Routes alerts to showMessage and confirms them at once, so the script continues.
        // Returning true tells the WebView the alert was handled.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url2, final String message, final JsResult result) {

                showMessage(message);
                result.confirm();
                return true;
            }
        });


        ProgressDialog progressDialog = new ProgressDialog(this);

    }

    /**
     * The popup is dismissed before the web view is destroyed; both belong to this activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
        webView.destroy();
    }

    private class ShareJsBridge extends RalvalorWebView.JavascriptBridge {

        public ShareJsBridge(RalvalorWebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public void js_to_native(String event) {
            invokeHandler(event);
        }

        @JavascriptInterface
        public void getShareInfo(String shareInfo) {
            try {
                shareContent = new JSONObject(shareInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses the sheet, then fills the share fields from shareContent. optString returns "" for
     * missing keys, so the isEmpty checks cover both absent and empty values. Example: with
     * shareContent {"title":"A"} at position 1, the share goes to WEIXIN with title "A", the
     * default description, the bundled drawable and the page's own url. Position 4 uses
     * shareWithMedia instead, which sends no title.
     */
    private void shareToPlatform(int position) {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        String title = shareContent != null ? shareContent.optString("title") : null;
        title = TextUtils.isEmpty(title) ? getResources().getString(R.string.zq_share_default_title) : title;
        String description = shareContent != null ? shareContent.optString("content") : null;
        description = TextUtils.isEmpty(description) ? getResources().getString(R.string.zq_share_default_desc) : description;
        String imageUrl = shareContent != null ? shareContent.optString("image") : null;
        String targetUrl = shareContent != null ? shareContent.optString("url") : null;
        targetUrl = TextUtils.isEmpty(targetUrl) ? url : targetUrl;
        switch (position) {
            case 0:
                shareAndNotifySuccess(SHARE_MEDIA.WEIXIN_CIRCLE, title, description, imageUrl, targetUrl);
                break;
            case 1:
                shareAndNotifySuccess(SHARE_MEDIA.WEIXIN, title, description, imageUrl, targetUrl);
                break;
            case 2:
                shareAndNotifySuccess(SHARE_MEDIA.QQ, title, description, imageUrl, targetUrl);
                break;
            case 3:
                shareAndNotifySuccess(SHARE_MEDIA.QZONE, title, description, imageUrl, targetUrl);
                break;
            case 4:
                shareWithMedia(SHARE_MEDIA.SINA, title, description, imageUrl, targetUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same image fallback as shareAndNotifySuccess, but sends no title and tells the page
     * nothing before sharing.
     */
    public void shareWithMedia(SHARE_MEDIA platform, String title, String description, String imageUrl, String targetUrl) {
        UMImage image;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(this, imageUrl);
        } else {
            image = new UMImage(this, R.drawable.zq_shareweixin);
        }
        new ShareAction(this).setPlatform(platform)
                .withText(description)
                .withMedia(image)
                .withTargetUrl(targetUrl)
                .setCallback(shareListener)
                .share();
    }

    /**
     * For the two WEIXIN platforms, the page is told 'success' as soon as the share is launched.
     * The listener's backApp or cancel report follows later.
     */
    public void shareAndNotifySuccess(SHARE_MEDIA platform, String title, String description, String imageUrl, String targetUrl) {
        UMImage image;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(this, imageUrl);
        } else {
            image = new UMImage(this, R.drawable.zq_shareweixin);
        }
        if (SHARE_MEDIA.WEIXIN == platform || SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
            webView.loadUrl("javascript:commonMethod('success','weixin')");
        }
        new ShareAction(this).setPlatform(platform)
                .withText(description)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(targetUrl)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Handles named events from page script. UI work is posted with runOnUiThread because this may
     * be called off the main thread. It returns true for the four known events and false
     * otherwise. optJSONObject gives null when share_content is absent, so shareContent can become
     * null and shareToPlatform falls back to defaults.
     */
    @Override
    public boolean handleEvent(String event, JSONObject callback, JSONObject params) throws JSONException {
        String functionName = event;
        boolean result;
        switch(functionName) {
            case "JTN_share":
                final JSONObject shareContent = params.optJSONObject("share_content");
                if (this.shareContent != null) {
                    this.shareContent = null;
                }
                this.shareContent = shareContent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sharePopup == null) {
                            initSharePopup();
                        }
                        sharePopup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
                    }
                });
                result = true;
                break;
            // share_platform 6 copies share_content's url to the clipboard, or "" when there is no
            // content. Other values are one-based list positions: 1 becomes position 0
            // (WEIXIN_CIRCLE) and 5 becomes position 4 (SINA). A missing value reads as 0, which
            // becomes -1 and hits the default, so nothing is shared.
            case "JTN_share_to":
                final JSONObject shareContent2 = params.optJSONObject("share_content");
                String shareUrl2 = shareContent2 != null ? shareContent2.optString("url") : "";
                if (this.shareContent != null) {
                    this.shareContent = null;
                }
                this.shareContent = shareContent2;
                final int platform = params.optInt("share_platform");
                final String shareUrl = shareUrl2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (platform == 6) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(shareUrl);
                            Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                        } else {
                            shareToPlatform(platform - 1);
                        }
                    }
                });
                result = true;
                break;
            case "JTN_close_web":
                finish();
                result = true;
                break;
            // Opens the URL in a new instance of this activity with request code 2101, so that
            // child's result 10 can close this page too through onActivityResult.
            case "JTN_openweb":
                String url = params.optString("url");
                String title = params.optString("title");
                boolean showShare = params.optBoolean("showShare", true);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("showShare", showShare);
                startActivityForResult(intent, 2101);
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }
}
