// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): what a mix request produced: its outputs, or the input stream ids nobody publishes.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamResultEx {
    public ZegoMixStreamOutput[] outputList = new ZegoMixStreamOutput[0];
    public String[] nonExistsStreamIDs = new String[0];
}
