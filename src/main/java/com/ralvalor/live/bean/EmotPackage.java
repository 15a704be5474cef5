/*
 * One emoticon package, parsed from JSON by Gson and stored as an ObjectBox entity. JSON supplies
 * the package fields, its game and room id lists and its emoticons. The gameIds and roomIds
 * strings sit outside JSON and, unlike the lists, are among the values EmotPackageCursor writes.
 * emotList, gameIdList and roomIdList are passed to none of its writes, so they hold data only on
 * objects built from JSON or filled by a caller.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.List;

@Entity
public class EmotPackage {

    /**
     * Database key, separate from the JSON id; the key returned by EmotPackageCursor.put is
     * written back here.
     */
    @Id(assignable = true)
    @Expose(deserialize = false, serialize = false)
    public long storeId;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    @SerializedName("packageVersion")
    private int packageVersion;

    @SerializedName("mbZip")
    private String mbZip;
    @SerializedName("mbJumpUrl")
    private String mbJumpUrl;
    @SerializedName("layoutType")
    private int layoutType;
    @SerializedName("mbwidth")
    private int mbwidth;
    @SerializedName("mbheight")
    private int mbheight;
    @SerializedName("isIm")
    private int isIm;
    @SerializedName("type")
    private int type;
    /**
     * Read from JSON only; the cursor stores just the gameIds string, so game ids survive a trip
     * through the database only if gameIds was set before the put.
     */
    @SerializedName("gameId")
    private List<Integer> gameIdList;
    @SerializedName("roomId")
    private List<Integer> roomIdList;

    /**
     * Emoticons nested in the package JSON; each Emot is a separate entity with its own key and
     * packageId field.
     */
    @SerializedName("expresslist")
    private List<Emot> emotList;

    /**
     * Both flags false keep these two strings out of JSON only when the Gson instance honours
     * Expose annotations; whatever value is set here is what gets stored.
     */
    @Expose(deserialize = false, serialize = false)
    private String gameIds;

    @Expose(deserialize = false, serialize = false)
    private String roomIds;

    public List<Emot> getEmotList() {
        return emotList;
    }

    public List<Integer> getGameIdList() {
        return gameIdList;
    }

    public String getGameIds() {
        return gameIds;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsIm() {
        return isIm;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getMbJumpUrl() {
        return mbJumpUrl;
    }

    public String getMbZip() {
        return mbZip;
    }

    public int getMbheight() {
        return mbheight;
    }

    public int getMbwidth() {
        return mbwidth;
    }

    public String getName() {
        return name;
    }

    public int getPackageVersion() {
        return packageVersion;
    }

    public List<Integer> getRoomIdList() {
        return roomIdList;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public int getType() {
        return type;
    }

    public void setEmotList(List<Emot> emotList) {
        this.emotList = emotList;
    }

    public void setGameIdList(List<Integer> gameIdList) {
        this.gameIdList = gameIdList;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsIm(int isIm) {
        this.isIm = isIm;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setMbJumpUrl(String mbJumpUrl) {
        this.mbJumpUrl = mbJumpUrl;
    }

    public void setMbZip(String mbZip) {
        this.mbZip = mbZip;
    }

    public void setMbheight(int mbheight) {
        this.mbheight = mbheight;
    }

    public void setMbwidth(int mbwidth) {
        this.mbwidth = mbwidth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    public void setRoomIdList(List<Integer> roomIdList) {
        this.roomIdList = roomIdList;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
