/*
 * Builds and starts a share through the Umeng social SDK for one platform at a time. share and
 * shareWithFlags first call checkAppInstalled, which shows a toast and stops when the target
 * client is missing. buildAction then assembles title, text, image and link, and attachCallback
 * passes a successful result on to the listener. Content comes from the setters or, when present,
 * from a one-time JSON extras object that the next build consumes.
 */
package com.teltaria.framework.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltaria.framework.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import org.json.JSONObject;

public class ShareHelper {
    private static final String SHARE_DIR = "com.example.shareapp" + File.separator + "share";

    private String title = "";
    private String content = "";
    private String url = "";
    private String imageUrl = "";

    private ShareResultListener listener;
    /**
     * Optional JSON with title, content, image and url keys that replaces the setter values;
     * buildAction clears it after reading, so it applies to one share only.
     */
    private JSONObject extras;

    public ShareHelper(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        // Null or empty input is ignored and the previous value kept; setUrl and setContent follow
        // the same rule.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.url = url;
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.content = content;
    }

    private ShareAction buildAction(SHARE_MEDIA platform, Activity context) {
        ShareAction shareAction = new ShareAction(context);
        String title, content, imageUrl, url;
        UMImage image;
        if (extras != null) {
            title = extras.optString("title");
            content = extras.optString("content");
            imageUrl = extras.optString("image");
            url = extras.optString("url");
            // An empty url aborts the build, and shareWithFlags then returns without sharing or
            // showing any message.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                image = new UMImage(context, imageUrl);
            } else {
                image = null;
            }
            extras = null;
        } else {
            title = this.title;
            content = this.content;
            imageUrl = this.imageUrl;
            url = this.url;
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                image = new UMImage(context, imageUrl);
            } else {
                image = null;
            }
        }

        // Without an image URL the bundled drawable is used, so every share carries an image.
        if (image == null) {
            image = new UMImage(context, R.drawable.zq_shareweixin);
        }

        shareAction.setPlatform(platform)
                .withText(content)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(url);

        // For SINA the title is blanked and placed in front of the content in the text, so title A
        // with content B is sent as the text AB.
        if (platform == SHARE_MEDIA.SINA) {
            shareAction.withTitle("").withText(title + content);
        }

        return shareAction;
    }

    public void share(SHARE_MEDIA platform, Activity context) {
        shareWithFlags(platform, context, 0);
    }

    public void shareWithFlags(SHARE_MEDIA platform, Activity context, int flags) {
        if (!checkAppInstalled(context, platform)) {
            return;
        }
        ShareAction action = buildAction(platform, context);
        if (action != null) {
            attachCallback(action, flags);
            action.share();
        }
    }

    private void attachCallback(ShareAction action, int flags) {
        // Only a successful result reaches the listener, and only when one is set; onError and
        // onCancel do nothing.
        action.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onShareComplete();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    private boolean checkAppInstalled(Activity context, SHARE_MEDIA share) {
        // When the client for the platform is missing, a short toast names the missing client for
        // the matching platform group, or gives a generic message, and false stops the share.
        if (UMShareAPI.get(context).isInstall(context, share)) {
            return true;
        }

        String appName = null;
        if (share == SHARE_MEDIA.WEIXIN || share == SHARE_MEDIA.WEIXIN_CIRCLE) {
            appName = "您还没有安装微信";
        } else if (share == SHARE_MEDIA.QQ || share == SHARE_MEDIA.QZONE) {
            appName = "您还没有安装QQ";
        } else if (share == SHARE_MEDIA.SINA) {
            appName = "您还没有安装微博";
        } else {
            appName = "您还没有安装该应用";
        }


        if (!TextUtils.isEmpty(appName)) {
            Toast.makeText(context, appName, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public interface ShareResultListener {
        void onShareComplete();
    }
}
