/*
 * Holds one network reading: a speed string and a quality code from 1 to 3. The two speed
 * constants are thresholds that nothing in this class applies.
 */
package com.ralvalor.live.bean;

public class DataFlow {

    public static final int SPEED_EXCELLENT = 150,SPEED_GOOD = 100;

    public static final int QUALITY_EXCELLENT = 1,QUALITY_GOOD = 2,QUALITY_POOR = 3;

    private String speed;//网络速度

    private int quality;//信号强度，1为优秀，2为良好，3为差

    public int getQuality() {
        return quality;
    }

    public String getSpeed() {
        return speed;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
