// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): the layout and encoding of a mix.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamConfig {
    public int channels;
    public int outputBitrate;
    public int outputFps;
    public int outputAudioBitrate;
    public int outputWidth;
    public int outputHeight;
    public int outputBackgroundColor;
    public ZegoMixStreamInfo[] inputStreamList;
    public ZegoMixStreamOutput[] outputList;
    public String outputBackgroundImage;
    public boolean withSoundLevel;
}
