// Stand-in for the unavailable KSYun streaming SDK: builds the DeviceInfo from the device's own codec list (hardware H.264 encoder present or not) instead of the vendor's online database.
package com.ksyun.media.streamer.util.device;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();
    private volatile DeviceInfo deviceInfo;

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DeviceInfo info = new DeviceInfo();
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (codec.isEncoder() && codec.isHardwareAccelerated() && supportsAvc(codec)) {
                info.encode_h264 = 1;
                break;
            }
        }
        deviceInfo = info;
    }

    /** Null until init has run. */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    private static boolean supportsAvc(MediaCodecInfo codec) {
        for (String type : codec.getSupportedTypes()) {
            if ("video/avc".equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
