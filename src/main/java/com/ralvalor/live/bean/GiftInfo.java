/*
 * ObjectBox entity and Gson target for one gift entry. Gson fills id, tid, name, the image path,
 * coinType and price from JSON, while the ObjectBox key storeId stays out of JSON. GiftInfoCursor
 * reads the fields through the getters when storing them.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class GiftInfo {
    /**
     * Key assigned by the store on the first put through GiftInfoCursor, and 0 before that. It is
     * public so the cursor and the id getter can read and set it.
     */
    @Id
    @Expose(deserialize = false,serialize = false)
    public long storeId;
    @SerializedName("id")
    private int id;//礼物id
    @SerializedName("tid")
    private int tid;//礼物id2
    @SerializedName("name")
    private String name;//礼物名
    /**
     * The JSON key mobileDefaultImg lands in mobileImg, so the wire name differs from the field
     * name, and the stored column is called mobileImg.
     */
    @SerializedName("mobileDefaultImg")
    private String mobileImg;//礼物图路径
    @SerializedName("coinType")
    private int coinType;
    @SerializedName("price")
    private int price;

    public int getCoinType() {
        return coinType;
    }

    public int getId() {
        return id;
    }

    public String getMobileImg() {
        return mobileImg;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getTid() {
        return tid;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileImg(String mobileImg) {
        this.mobileImg = mobileImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
