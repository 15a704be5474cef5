/*
 * Gathers the figures of a live session (a duration string, the peak online count, income and fan
 * count) and carries them between components as a Parcelable, written and read in the order
 * duration, onlineCount, income, fansCount.
 */
package com.ralvalor.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveStatistics implements Parcelable {
    private String duration;
    private int onlineCount;
    private int income;
    private int fansCount;

    public LiveStatistics() {
    }

    /**
     * Adds to the running total: calls with 30 and then 20 raise income by 50 in all, while
     * setIncome replaces the total instead.
     */
    public void addIncome(int income) {
        this.income += income;
    }

    public String getDuration() {
        return duration;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIncome() {
        return income;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    /**
     * Keeps only the peak: after calls with 120 and then 80, onlineCount stays 120, since a value
     * is stored only when it is larger than the current one, which starts at 0.
     */
    public void setOnlineCount(int onlineCount) {
        if (this.onlineCount < onlineCount) this.onlineCount = onlineCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duration);
        dest.writeInt(this.onlineCount);
        dest.writeInt(this.income);
        dest.writeInt(this.fansCount);
    }

    protected LiveStatistics(Parcel in) {
        this.duration = in.readString();
        this.onlineCount = in.readInt();
        this.income = in.readInt();
        this.fansCount = in.readInt();
    }

    public static final Parcelable.Creator<LiveStatistics> CREATOR = new Parcelable.Creator<LiveStatistics>() {
        @Override
        public LiveStatistics createFromParcel(Parcel source) {
            return new LiveStatistics(source);
        }

        @Override
        public LiveStatistics[] newArray(int size) {
            return new LiveStatistics[size];
        }
    };
}
