/*
 * Plain Gson-mapped record of three values: the JSON keys id, packageVersion and isIm fill the
 * fields of the same names, and the accessors only read and write them.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.SerializedName;

public class EmotVersion {
    @SerializedName("id")
    private int id;
    @SerializedName("packageVersion")
    private long packageVersion;
    /**
     * Held as a boolean, whereas EmotPackage_ declares its isIm property as int, so moving a value
     * between the two needs an explicit conversion.
     */
    @SerializedName("isIm")
    private boolean isIm;

    public int getId() {
        return id;
    }

    public long getPackageVersion() {
        return packageVersion;
    }

    public boolean isIm() {
        return isIm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIm(boolean im) {
        isIm = im;
    }

    public void setPackageVersion(long packageVersion) {
        this.packageVersion = packageVersion;
    }
}
