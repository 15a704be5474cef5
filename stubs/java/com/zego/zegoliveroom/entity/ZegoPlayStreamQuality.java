// Stand-in for the unavailable Zego LiveRoom SDK: play quality report (type only; the stand-in sends none).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
