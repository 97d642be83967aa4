/*
 * Holds four optional timestamps mapped from snake_case JSON keys by a generated Moshi adapter. In
 * an Android Parcel each timestamp is carried as a Serializable value, written and read in one
 * fixed order.
 */
package com.galrelin.deskdragon.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only deletedAt is a var with a null default, so it may be absent from JSON and reassigned later;
 * the other three must be supplied, though each may be null.
 */
@JsonClass(generateAdapter = true)
data class CheckIn(
        @Json(name = "checked_in_at") val checkedInAt: OffsetDateTime?,
        @Json(name = "check_in_opens_at") val checkInOpensAt: OffsetDateTime?,
        @Json(name = "check_in_closes_at") val checkInClosesAt: OffsetDateTime?,
        @Json(name = "deleted_at") var deletedAt: OffsetDateTime? = null
) : Parcelable {

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<CheckIn> = object : Parcelable.Creator<CheckIn> {
                        override fun createFromParcel(`in`: Parcel): CheckIn? {
                                // The four reads follow the order of writeToParcel; a null written
                                // by writeSerializable comes back as null, which the nullable
                                // casts accept.
                                return CheckIn(
                                        `in`.readSerializable() as OffsetDateTime?,
                                        `in`.readSerializable() as OffsetDateTime?,
                                        `in`.readSerializable() as OffsetDateTime?,
                                        `in`.readSerializable() as OffsetDateTime?
                                )
                        }

                        override fun newArray(size: Int): Array<CheckIn?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                // OffsetDateTime is Serializable, so each field goes into the parcel as one value,
                // in the order createFromParcel expects.
                out.writeSerializable(this.checkedInAt)
                out.writeSerializable(this.checkInOpensAt)
                out.writeSerializable(this.checkInClosesAt)
                out.writeSerializable(this.deletedAt)
        }
}
