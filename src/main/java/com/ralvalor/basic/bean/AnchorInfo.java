/*
 * Plain serializable holder for an anchor's profile and room data; callers read and write the
 * public fields directly, and only applyLevel is private, reached through its getter and setter.
 */
package com.ralvalor.basic.bean;

import java.io.Serializable;

public class AnchorInfo implements Serializable {
    public String anchorId;
    public String anchorIcon;
    public int slevelpos;
    public String   videoId;
    public String   roomId;
    public int gid;
    public String nickName;
    public int curexp;
    public String title = "";
    public boolean isAnchor;//能否开播
    public String bindMobile;
    int timestamp;
    String sid;
    String roomData;
    private int applyLevel = 0;   //0或2，主播；其他，开播失败原因
    public int opp;
    public String userToken;
    public int uid;

    public int getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(int applyLevel) {
        this.applyLevel = applyLevel;
    }

    public int type;
    /**
     * Writes the avatar into anchorIcon, since the class has no separate avatar field.
     */
    public void setAnchorAvatar(String avatar) {
        this.anchorIcon = avatar;
    }

}
