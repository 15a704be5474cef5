// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): one input stream of a mix and its rectangle in the output frame.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
