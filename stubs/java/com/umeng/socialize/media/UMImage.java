// Stand-in for UMeng social share (com.umeng.socialize, not served on Maven Central): the image
// attached to a share, from a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * This stub has only URL and resource constructors, while the library's UMImage also accepts
 * files, bitmaps and byte arrays.
 */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
