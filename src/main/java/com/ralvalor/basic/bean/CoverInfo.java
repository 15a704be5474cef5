/*
 * Gson-mapped record of a room's cover image with its use flag, status and failure reason; every
 * field comes from JSON, and only the image address has a setter.
 */
package com.ralvalor.basic.bean;

import com.google.gson.annotations.SerializedName;

public class CoverInfo {

    @SerializedName(value = "isUsed")
    private int isUsed;

    @SerializedName(value = "failureReason")
    private String failureReason;

    /**
     * Stays -2 when the JSON has no status field, since Gson builds the object through its no-arg
     * constructor.
     */
    @SerializedName(value = "status")
    private int status=-2;

    @SerializedName(value = "roomId")
    private int roomId;

    @SerializedName(value = "coverimg")
    private String coverImg;


    public String getCoverImg() {
        return coverImg;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }


}
