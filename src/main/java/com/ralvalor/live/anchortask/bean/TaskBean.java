/*
 * Holds one task entry as plain fields with getters and setters, and implements Serializable so it
 * can go through Java serialization. The adapter uses its name, gift icon, finish and progress
 * counts, nickname and inviteId to fill a row. The inviteId also decides which row layout the
 * entry gets.
 */
package com.ralvalor.live.anchortask.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {

    private int anchorId;
    private int id;
    private String name;
    private String giftName;
    private int giftId;
    /**
     * Target count: the adapter uses it as the progress bar's maximum and the right side of the
     * "progress/finish" text.
     */
    private int finish;
    /**
     * Current count; the task counts as completed in the adapter once this reaches finish.
     */
    private int progress;
    private String addTime;
    private String publishTime;
    private String deleteTime;
    private String finishTime;
    /**
     * Parsed as a URI for the gift image when the row is bound.
     */
    private String giftIcon;
    /**
     * Read through getNickName and shown before a fixed suffix in the invite row; no setter for it
     * appears in this class.
     */
    private String nickname;
    /**
     * A value above 0 makes the adapter use the invite row layout; 0 or a negative value uses the
     * anchor layout.
     */
    private int inviteId;
    private int status;
    /**
     * Starts false for each new instance; only setChecked changes it.
     */
    private boolean isChecked = false;

    private int roomId;

    public String getAddTime() {
        return addTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getFinish() {
        return finish;
    }

    public String getFinishTime() {
        return finishTime;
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

    public int getId() {
        return id;
    }

    public int getInviteId() {
        return inviteId;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter's name differs in case from the field it returns.
     */
    public String getNickName() {
        return nickname;
    }

    public int getProgress() {
        return progress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
