/*
 * Holds one booking read from JSON: building, desk and floor ids, the desk and floor objects,
 * start and end times, and three names that default to empty when absent yet accept null.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ViewBookingResponse(
    @Json(name = "building_id")
    val buildingId: Long,
    @Json(name = "building_name")
    val buildingName: String? = "",
    val desk: Desk,
    @Json(name = "desk_id")
    val deskId: Long,
    @Json(name = "desk_name")
    val deskName: String? = "",
    val start: LocalDateTime,
    val end: LocalDateTime,
    val floor: Floorplan,
    @Json(name = "floor_id")
    val floorId: Long,
    @Json(name = "floor_name")
    val floorName: String? = ""
)
