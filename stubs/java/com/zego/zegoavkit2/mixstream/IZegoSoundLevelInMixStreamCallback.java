// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): sound levels of a mix (the stand-in reports none).
package com.zego.zegoavkit2.mixstream;

import java.util.ArrayList;

public interface IZegoSoundLevelInMixStreamCallback {
    void onSoundLevelInMixStream(ArrayList<ZegoSoundLevelInMixStreamInfo> soundLevelList);
}
