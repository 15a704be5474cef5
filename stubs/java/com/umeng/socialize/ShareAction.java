// Stand-in for UMeng social share (com.umeng.socialize, not served on Maven Central). No client app
// is involved: share() checks that a platform is set and reports the result to the callback on the
// activity's UI thread (success, or an error without a platform).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The library opens the chosen platform's share screen, but this stub only posts a result to
     * the callback. It never reads the text, title, URL or media, and it reports nothing when no
     * callback is set.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        activity.runOnUiThread(() -> {
            if (target == null) {
                listener.onError(null, new IllegalStateException("no platform"));
            } else {
                listener.onResult(target);
            }
        });
    }
}
