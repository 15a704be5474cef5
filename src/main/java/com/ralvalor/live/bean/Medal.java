/*
 * Describes one medal as an ObjectBox entity: the @Entity annotation has ObjectBox store it, and
 * MedalCursor writes its fields through the getters below. Plain getters and setters expose each
 * stored field, and storeId is the database key, kept apart from medalId.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Medal implements IMedal {
    @Id
    @Expose(deserialize = false, serialize = false)
    public long storeId;
    /**
     * An ordinary stored int, not the database key, so nothing here stops two stored medals from
     * sharing a value.
     */
    private int medalId;
    private String medalName;
    private String pcPic;
    private String mobilePic;
    private String mobilePicSize;
    private String medalDesc;
    private String medalTag;
    /**
     * Like endTime, a plain int that MedalCursor stores in its numeric batch together with medalId
     * and upgradeTimes.
     */
    private int duration;
    private String medalGroupName;
    private int upgradeTimes;
    private String topicUrl;
    private int endTime;

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public String getMedalGroupName() {
        return medalGroupName;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalTag() {
        return medalTag;
    }

    public String getMobilePic() {
        return mobilePic;
    }

    public String getMobilePicSize() {
        return mobilePicSize;
    }

    public String getPcPic() {
        return pcPic;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public int getUpgradeTimes() {
        return upgradeTimes;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setMedalGroupName(String medalGroupName) {
        this.medalGroupName = medalGroupName;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalTag(String medalTag) {
        this.medalTag = medalTag;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public void setMobilePicSize(String mobilePicSize) {
        this.mobilePicSize = mobilePicSize;
    }

    public void setPcPic(String pcPic) {
        this.pcPic = pcPic;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setUpgradeTimes(int upgradeTimes) {
        this.upgradeTimes = upgradeTimes;
    }
}
