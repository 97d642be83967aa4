/*
 * Holds a building's id, display position and name. It is read from JSON through a generated Moshi
 * adapter and passed between Android components as a Parcelable, whose fields are written and read
 * in a fixed order.
 */
package com.galrelin.deskdragon.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Building (
    val id: Long,
    @Json(name = "display_index") val displayIndex: Long = 0,
    val name: String
) : Parcelable {

    companion object {
        /**
         * createFromParcel must read in the order writeToParcel writes: id, displayIndex, name.
         */
        @JvmField val CREATOR: Parcelable.Creator<Building> = object : Parcelable.Creator<Building> {
            override fun createFromParcel(`in`: Parcel): Building? {
                // readString()!! throws if the parcel held a null name.
                return Building(
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Building?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeLong(this.displayIndex)
        out.writeString(this.name)
    }

    /**
     * Returns only the name, so anything that renders a Building as text shows just that.
     */
    override fun toString(): String {
        return this.name
    }
}
