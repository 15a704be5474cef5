/*
 * Holds one viewer's avatar, uid and guard value; avatar starts as an empty string and guard as -1
 * until set.
 */
package com.ralvalor.live.bean;

public class ViewerInfo {
    private String avatar = "";
    private int uid;
    private int guard = -1;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGuard() {
        return guard;
    }

    public void setGuard(int guard) {
        this.guard = guard;
    }
}
