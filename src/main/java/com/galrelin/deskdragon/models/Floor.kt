/*
 * Describes one floor of a building as read from JSON and lets it travel in an Android Parcel,
 * with toString showing only the name. floorId has no @Json name, so it is read from the key
 * "floorId", and display_index defaults to 0 when absent.
 */
package com.galrelin.deskdragon.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a Floor entity model as API response body.
 */
@JsonClass(generateAdapter = true)
data class Floor(
    val floorId: Long,
    @Json(name = "building_id") val buildingId: Long,
    @Json(name = "display_index") val displayIndex: Long = 0,
    val name: String,

    ): Parcelable {
    override fun toString(): String {
        return name
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written by position, so createFromParcel below must read them in this same order
     * and with the same types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(floorId)
        out.writeLong(buildingId)
        out.writeLong(displayIndex)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Floor> = FloorCreator()
    }



    class FloorCreator: Parcelable.Creator<Floor> {
        override fun createFromParcel(parcel: Parcel): Floor {
            // Reads floorId, buildingId, displayIndex, then name; writeToParcel always writes a
            // non-null name, so !! holds for parcels it produced.
            return Floor(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Floor?> {
            return arrayOfNulls(size)
        }
    }
}
