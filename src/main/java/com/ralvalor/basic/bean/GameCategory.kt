/*
 * Game category that Gson reads from JSON, ObjectBox stores as an entity, and activities pass to
 * each other as a Parcelable. Only the four constructor fields go into a parcel, in the order fid,
 * id, name, appIcon. A copy read back from a parcel therefore has storeId and timstamp at 0.
 */
package com.ralvalor.basic.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class GameCategory constructor(
    @SerializedName("fid")
    val fid: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("appIcon")
    val appIcon: String = ""
) : Parcelable {
    @Expose(serialize = false, deserialize = false)
    var storeId = 0L

    @Expose(serialize = false, deserialize = false)
    var timstamp = 0L
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(fid)
            writeInt(id)
            writeString(name)
            writeString(appIcon)
        }
    }

    companion object CREATOR : Parcelable.Creator<GameCategory> {
        /**
         * Reads fields in the same order writeToParcel wrote them; a null string becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): GameCategory = GameCategory(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<GameCategory?> = arrayOfNulls(size)
    }
}
