/*
 * Gson model of a single mute record, with BlockUserInfo as the wrapper holding a list of such
 * records and a total count. Each field maps one to one to a JSON key and is read and written only
 * through plain accessors.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockUser {

    @SerializedName("type")
    private int type;//禁言类型
    @SerializedName("msg")
    private String msg;//禁言说明
    @SerializedName("blockName")
    private String blockName;//被禁言人名称
    @SerializedName("blockUid")
    private int blockUid;//被禁言的uid
    @SerializedName("ip")
    private String ip;
    /**
     * Kept as the raw JSON string; no parsing into a time happens here.
     */
    @SerializedName("blockTime")
    private String blockTime;//禁言截至时间

    public String getBlockName() {
        return blockName;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public int getBlockUid() {
        return blockUid;
    }

    public String getIp() {
        return ip;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public void setBlockUid(int blockUid) {
        this.blockUid = blockUid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class BlockUserInfo {

        @SerializedName("blocks")
        private List<BlockUser> blockUserList;
        @SerializedName("cnt")
        private int cnt;//总数

        public List<BlockUser> getBlockUserList() {
            return blockUserList;
        }

        public int getCnt() {
            return cnt;
        }

        public void setBlockUserList(List<BlockUser> blockUserList) {
            this.blockUserList = blockUserList;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

    }
}
