/*
 * One emoticon, parsed from JSON by Gson and stored as an ObjectBox entity. storeId is the
 * database key, id, name and unlockLevel come from JSON, and packageId and fileName are set
 * locally.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Emot {

    /**
     * Assignable, so the value set here is used as the key; EmotCursor writes the key returned by
     * put back into it.
     */
    @Id(assignable = true)
    @Expose(deserialize = false, serialize = false)
    public long storeId;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("unlockLevel")
    private int unlockLevel;

    /**
     * Both flags false keep the field out of JSON only when the Gson instance honours Expose
     * annotations.
     */
    @Expose(deserialize = false, serialize = false)
    private int packageId;

    @Expose(deserialize = false, serialize = false)
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }
}
