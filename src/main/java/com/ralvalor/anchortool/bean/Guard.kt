/*
 * Describes one guard entry read by Gson; each SerializedName maps a JSON key, such as roomid or
 * createtime, onto its property, while guardCost keeps its key unchanged.
 */
package com.ralvalor.anchortool.bean

import com.google.gson.annotations.SerializedName

data class Guard(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("roomid")
    val roomID: Int,
    @SerializedName("nickname")
    val nickName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("createtime")
    val createTime: Long,
    @SerializedName("endtime")
    val endTime: Long,
    @SerializedName("guardCost")
    val guardCost: Double
)
