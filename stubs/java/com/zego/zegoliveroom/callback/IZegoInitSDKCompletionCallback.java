// Stand-in for the unavailable Zego LiveRoom SDK: result of ZegoLiveRoom.initSDK (0 = success).
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
