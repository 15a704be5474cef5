/*
 * Holds two Rank lists, read from the JSON keys week and total.
 */
package com.ralvalor.anchortool.bean

import com.google.gson.annotations.SerializedName

data class RankInfo(
    @SerializedName("week")
    val weekRankList: List<Rank>,
    @SerializedName("total")
    val totalRankList: List<Rank>
)
