/*
 * Server response wrapping a category list ("list") and a count ("cnt").
 */
package com.ralvalor.basic.bean

import com.google.gson.annotations.SerializedName

data class GameCategoryInfo(
    @SerializedName("cnt")
    val cnt: Int,
    @SerializedName("list")
    val gameCategories: List<GameCategory>
)
