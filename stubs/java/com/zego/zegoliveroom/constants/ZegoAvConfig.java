// Stand-in for the unavailable Zego LiveRoom SDK: capture size and bitrate presets by level 0..5 (portrait sizes, 180x320 up to 1080x1920).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private static final int[][] SIZES = {{180, 320}, {270, 480}, {360, 640}, {540, 960}, {720, 1280}, {1080, 1920}};
    private static final int[] BITRATES = {300000, 400000, 600000, 1200000, 1500000, 3000000};

    private final int captureWidth;
    private final int captureHeight;
    private int videoBitrate;

    public ZegoAvConfig(int level) {
        int index = Math.max(0, Math.min(SIZES.length - 1, level));
        captureWidth = SIZES[index][0];
        captureHeight = SIZES[index][1];
        videoBitrate = BITRATES[index];
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }
}
