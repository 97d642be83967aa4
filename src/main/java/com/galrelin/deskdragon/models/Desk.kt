/*
 * Desk holds one desk record that a Moshi-generated adapter reads from JSON, with the disabled
 * flag passing through the ForceToBool qualifier, and it can be passed between Android components
 * as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the
 * same order. Each nullable non-string field is preceded by an int marker: 0 for null, 1 for
 * present. CREATOR gives the platform that creator.
 */
package com.galrelin.deskdragon.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.ForceToBool

@JsonClass(generateAdapter = true)
data class Desk(
        val id: Long,
        val name: String,
        @Json(name = "building_id") val buildingId: Long?,
        @Json(name = "building_name") val buildingName: String?,
        @Json(name = "floor_id") val floorId: Long?,
        @Json(name = "floor_name") val floorName: String?,
        @Json(name = "free") val free: Boolean = false,
        @ForceToBool @Json(name = "disabled") val disabled: Boolean = false,
        @Json(name = "amenities") val amenities: List<Amenity>? = null,
        @Json(name = "team_id") val teamId: Int? = null
): Parcelable {

    /**
     * Formats the desk's floor and building name associated with this desk, if available.
     */
    fun formatLocation(context: Context): String? = if (buildingName != null && floorName != null)
        /**
         * With both names present, the building and then the floor are formatted into the resource
         * string. Otherwise it returns floorName alone, so it returns null when the floor is
         * unknown, even if the building name is set.
         */
        context.getString(R.string.booking_location, buildingName, floorName) else floorName

    /**
     * Returns only the name, so any string conversion of a Desk shows just that text.
     */
    override fun toString(): String = name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // writeLong has no null form, so a 0/1 marker before the id lets the reader tell a missing
        // id from a real one.
        if (buildingId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(buildingId)
        }
        // writeString accepts null directly, so string fields need no marker.
        dest.writeString(buildingName)
        if (floorId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(floorId)
        }
        dest.writeString(floorName)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        dest.writeInt(if (free) 1 else 0)
        dest.writeInt(if (disabled) 1 else 0)
        if (amenities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to read. For example,
            // two amenities are written as 1, 2 and then two parcelables.
            dest.writeInt(amenities.size)
            amenities.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (teamId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(teamId)
        }
    }

    class ParcelCreator : Parcelable.Creator<Desk> {
        override fun createFromParcel(source: Parcel): Desk {
            val id = source.readLong()
            // Fields are read in the order they were written. A mismatch would shift every field
            // after it.
            val name = source.readString()!!
            val buildingId: Long? = if (source.readInt() == 0) {
                null
            } else {
                source.readLong()
            }
            val buildingName = source.readString()
            val floorId: Long? = if (source.readInt() == 0) {
                null
            } else {
                source.readLong()
            }
            val floorName = source.readString()
            val free = source.readInt() != 0
            val disabled = source.readInt() != 0
            // Is amenities provided?
            @Suppress("UNCHECKED_CAST")
            val amenities: List<Amenity>? = if (source.readInt() == 0) {
                null
            } else {
                // Let's read how many amenities there are.
                val size = source.readInt()
                val temp = ArrayList<Amenity?>(size)
                // Add amenities to temporary list
                repeat(size) {
                    // Desk's class loader is used to resolve the class that each parcelable entry
                    // names.
                    temp.add(source.readParcelable(Desk::class.java.classLoader))
                }
                // Entries are taken as read, without a null check.
                temp as List<Amenity>
            }
            val teamId: Int? = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }
            return Desk(id, name, buildingId, buildingName, floorId, floorName, free, disabled, amenities, teamId)
        }

        override fun newArray(size: Int): Array<Desk?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Desk> = ParcelCreator()
    }
}
