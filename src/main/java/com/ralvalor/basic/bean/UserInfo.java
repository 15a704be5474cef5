/*
 * Logged-in user's profile, filled from JSON by Gson and saved as an ObjectBox entity through
 * UserInfoCursor. The cursor saves what the getters return, so the "-big" suffix from getAvatar
 * and the applyLevel check in isAnchor shape the stored row, not just what callers see.
 */
package com.ralvalor.basic.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserInfo {
    /**
     * 主键
     */
    @Id
    @Expose(serialize = false,deserialize = false)
    public long storeId;
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "nickname")
    private String nickname="";
    @SerializedName(value = "isAnchor")
    private boolean isAnchor;//能否开播
    @SerializedName(value = "token")
    private String token = "";
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "applyLevel")
    private int applyLevel;   //0或2，主播；其他，开播失败原因
    @SerializedName(value = "bindMobile")
    private String bindMobile="";    //绑定的手机号
    @SerializedName(value = "avatar")
    private String avatar="";  //头像链接
    @SerializedName(value = "roomId")
    private int roomId;//主播房间号
    @SerializedName(value = "roomUrl")
    private String roomUrl="";
    /**
     * certStatus starts at -1 when the JSON lacks it.
     */
    @SerializedName(value = "certStatus")
    private int certStatus=-1; //身份验证状态

    /**
     * permission and slevelPower start at 1 and 0, change through their setters, and are saved to
     * the store like the other fields.
     */
    @Expose(serialize = false,deserialize = false)
    private int permission=1;

    @Expose(serialize = false,deserialize = false)
    private int slevelPower=0;

    public boolean isAnchor() {
        // The stored flag counts only when applyLevel is 0 or 2; for example, isAnchor true with
        // applyLevel 1 returns false, and UserInfoCursor saves that false.
        if ((applyLevel == 0 || applyLevel == 2)) {
            return isAnchor;
        } else {
            return false;
        }
    }
    public int getApplyLevel() {
        return applyLevel;
    }

    public int getUid() {
        return uid;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public String getAvatar() {
        // Repeat calls give the same result: a.png becomes a.png-big, and a.png-big stays as it
        // is. This keeps the saved avatar from growing on each put. A null avatar is returned as null.
        if (avatar == null)
            return null;
        if (avatar.endsWith("-big"))
            return avatar;
        else
            return avatar + "-big";
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
    public String getNickname() {
        return nickname;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public int getSlevelPower() {
        return slevelPower;
    }

    public int getPermission() {
        return permission;
    }

    /**
     * The suffix is not added here but on each read, so the field keeps the plain address.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }


    public void setSlevelPower(int slevelPower) {
        this.slevelPower = slevelPower;
    }

}
