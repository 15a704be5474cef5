/*
 * ObjectBox entity holding one FansMedal record: an int id, a room-id string, two icon strings,
 * and start and end times kept as raw strings. Gson maps the private fields by their own names.
 * FansMedalCursor reads them through the getters when storing, and FansMedal_ describes them as
 * columns.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FansMedal {
    @Id@Expose(deserialize = false,serialize = false)
    public long storeId;
    private int id;
    private String roomIds;
    private String pcIcon;
    private String appIcon;
    /**
     * Start and end times are stored exactly as received, with no parsing and no check that start
     * comes before end.
     */
    private String startTime;
    private String endTime;

    public String getAppIcon() {
        return appIcon;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getPcIcon() {
        return pcIcon;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPcIcon(String pcIcon) {
        this.pcIcon = pcIcon;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
