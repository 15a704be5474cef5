/*
 * Describes one ranking entry read by Gson; unlike Guard, level here is read as a String rather
 * than an Int.
 */
package com.ralvalor.anchortool.bean

import com.google.gson.annotations.SerializedName

data class Rank(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("score")
    val score: Int,
    @SerializedName("nickname")
    val nickName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("level")
    val level: String
)
