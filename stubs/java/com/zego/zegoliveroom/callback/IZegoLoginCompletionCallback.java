// Stand-in for the unavailable Zego LiveRoom SDK: result of ZegoLiveRoom.loginRoom with the streams already in the room (0 = success).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
