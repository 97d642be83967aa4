/*
 * Holds the booking limits read from JSON: the next available start and end as LocalDateTime, plus
 * two day counts, each bound to a snake_case key by its @Json name.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

@JsonClass(
        generateAdapter = true
)
public data class Validation(
        @Json(
                name = "next_available_start"
        )
        public val nextAvailableStart: LocalDateTime,
        @Json(
                name = "next_available_end"
        )
        public val nextAvailableEnd: LocalDateTime,
        @Json(
                name = "max_booking_start_time_in_future_days"
        )
        public val maxBookingStartTimeInFutureDays: Int,
        @Json(
                name = "max_booking_duration_days"
        )
        public val maxBookingDurationDays: Int,
)
