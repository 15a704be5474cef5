/*
 * Carries the fields of a task invite: ids, gift, gold, finish and progress counts, status, times,
 * duration and display names. It is Serializable so instances can go through Java serialization.
 * Status is the only field with a setter; all the others can only be read through getters in this
 * class.
 */
package com.ralvalor.live.anchortask.bean;

import java.io.Serializable;

public class TaskInviteBean implements Serializable{

    private int id;
    private int uid;
    private int roomId;
    private int anchorId;
    private int giftId;
    /**
     * Read through getGold; nothing in this class changes it.
     */
    private int gold;
    private int finish;
    private int progress;
    private int status;
    private String addTime;
    private String expireTime;
    /**
     * A plain int with no unit given here; it can only be read through getDuration.
     */
    private int duration;
    private String nickname;
    private String giftName;
    private String name;
    private String giftIcon;

    public String getAddTime() {
        return addTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getDuration() {
        return duration;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getFinish() {
        return finish;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProgress() {
        return progress;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The one mutator, so status can be updated after the object is created while every other
     * field stays as it was set.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
