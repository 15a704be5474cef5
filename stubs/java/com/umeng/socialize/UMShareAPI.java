// Stand-in for UMeng social share/auth (com.umeng.socialize, not served on Maven Central).
// No client app is involved, so every platform counts as installed. doOauthVerify completes on the
// activity's UI thread with a map the API stand-in server knows, derived from the platform name in
// lower case, e.g. for WEIXIN:
//   "uid" = "openid" = "uid-weixin", "access_token" = "token-weixin".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    /** The action code passed to the auth listener. */
    public static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Any non-null platform counts as installed here, while the library checks whether the
     * platform's client app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform != null;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String name = platform.name().toLowerCase(Locale.US);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", "uid-" + name);
        data.put("openid", "uid-" + name);
        data.put("access_token", "token-" + name);
        activity.runOnUiThread(() -> listener.onComplete(platform, ACTION_AUTHORIZE, data));
    }

    /**
     * This body is empty, while the library forwards the result to the platform SDK that started
     * the authorization.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
