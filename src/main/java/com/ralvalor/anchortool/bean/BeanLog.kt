/*
 * Describes one bean ledger entry read by Gson, with JSON keys orderid and dateline mapped to
 * camel-case properties; date and time are derived by splitting dateLine.
 */
package com.ralvalor.anchortool.bean

import com.google.gson.annotations.SerializedName

data class BeanLog(
    val id: Int,
    val uid: Int,
    val action: Int,
    val count: Int,
    val after: Int,
    val channelDesc: String,
    @SerializedName("orderid")
    val orderId: String,
    @SerializedName("dateline")
    val dateLine: String
) {
    // dateLine holds the date and the time separated by a space
    val date: String get() {
        // indexOf finds only the first space, so for "A B C" date is "A".
        val spaceIndex = dateLine.indexOf(" ")
        return dateLine.substring(0, spaceIndex)
    }

    val time: String get() {
        val spaceIndex = dateLine.indexOf(" ")
        // Starting at the space index keeps the space itself, so "A B" gives time " B".
        return dateLine.substring(spaceIndex)
    }
}
