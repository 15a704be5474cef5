// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): result of ZegoStreamMixer.mixStreamEx (0 = success).
package com.zego.zegoavkit2.mixstream;

public interface IZegoMixStreamExCallback {
    void onMixStreamExConfigUpdate(int errorCode, String mixStreamID, ZegoMixStreamResultEx result);
}
