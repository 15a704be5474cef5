// Stand-in for the unavailable Zego LiveRoom SDK (mixing part): one output of a mix (a push url when isUrl, else a stream id).
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamOutput {
    public boolean isUrl;
    public String target;
}
