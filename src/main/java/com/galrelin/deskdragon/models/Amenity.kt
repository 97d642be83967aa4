/*
 * Parcelable amenity record read from JSON, where desk_id maps to deskId and an absent id becomes
 * 1.
 */
package com.galrelin.deskdragon.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Amenity constructor(
    val id: Long? = 1L,
    @Json(name = "desk_id")
    val deskId: Long?,
    val name: String
) : Parcelable
