// Stand-in for the unavailable KSYun streaming SDK: what is known about this device's codecs (1 = hardware H.264 encoding usable).
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    public int encode_h264;
}
