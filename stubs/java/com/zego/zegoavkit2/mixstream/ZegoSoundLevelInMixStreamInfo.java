// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): one sound level entry of a mix (type only).
package com.zego.zegoavkit2.mixstream;

public class ZegoSoundLevelInMixStreamInfo {
}
