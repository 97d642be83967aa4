/*
 * Carries the server's evaluation of a draft booking: buildings, floors and existing bookings
 * grouped under integer keys, the floorplan, the user's teams by id, the evaluated booking with
 * any field errors, and the limits and times a booking form needs. Snake_case JSON keys map to
 * properties through @Json names.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Nullable properties may be absent or null in JSON; every other property must be present.
 */
@JsonClass(generateAdapter = true)
data class DraftBookingResponse(
    val buildings: List<Building>,
    val floors: Map<Int, List<Floor>>,
    val floorplan: Floorplan,
    val bookings: Map<Int, List<Booking>>?,
    @Json(name = "user_teams") val userTeams: Map<Long, Team>,
    val booking: Booking?,
    @Json(name = "errors") val displayErrors: Map<String, List<String>>?,
    @Json(name = "suggested_start") val suggestedStart: LocalDateTime?,
    @Json(name = "suggested_end") val suggestedEnd: LocalDateTime?,
    @Json(name = "default_start") val defaultStart: String,
    @Json(name = "default_end") val defaultEnd: String,
    @Json(name = "max_booking_duration_days") val maxBookingDurationDays: Long,
    @Json(name = "max_booking_start_time_in_future_days") val maxBookingStartTimeInFutureDays: Long,
    @Json(name = "current_user_id") val currentUserId: Long,
    @Json(name = "current_floor_id") val currentFloorId: Long,
) {
    /** The floor the draft was evaluated on. */
    val selectedFloorId: Long
        get() = currentFloorId
}
