/*
 * Wraps the JSON array under key guard as guardList.
 */
package com.ralvalor.anchortool.bean

import com.google.gson.annotations.SerializedName

data class GuardInfo(
    @SerializedName("guard")
    val guardList: List<Guard>
)
