/*
 * Booking request body whose fields map to the JSON keys start, end and desk_id.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingRequest(
  @Json(name = "start") val start: String,
  @Json(name = "end") val end: String,
  @Json(name = "desk_id") val deskId: Long
)
