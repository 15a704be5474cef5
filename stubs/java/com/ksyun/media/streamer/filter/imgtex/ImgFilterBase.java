// Stand-in for the unavailable KSYun streaming SDK: base of the image filters; keeps the ruddy ratio (-1..1) and any setup error.
package com.ksyun.media.streamer.filter.imgtex;

public abstract class ImgFilterBase {
    public static final int ERROR_UNSUPPORTED = -1;

    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }

    private float ruddyRatio;
    /** Non-zero when the filter could not be set up; the filter manager reports and drops it. */
    int errno;

    public float getRuddyRatio() {
        return ruddyRatio;
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = Math.max(-1f, Math.min(1f, ratio));
    }
}
