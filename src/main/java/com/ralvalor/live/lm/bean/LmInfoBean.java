/*
 * Serializable string bean for app and room details whose getters convert the stored id and key
 * into the forms callers use.
 */
package com.ralvalor.live.lm.bean;

import com.ralvalor.live.util.Base64Decoder;

import java.io.Serializable;

public class LmInfoBean implements Serializable{

    String appid;
    String appkey;
    String nickname;
    String roomid;
    String idname;

    /**
     * Parses the stored string on every call; a missing or non-numeric id throws
     * NumberFormatException.
     */
    public long getAppId() {
        return Long.parseLong(appid);
    }

    public byte[] getKey() {
        return Base64Decoder.decode(appkey.toCharArray());
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
