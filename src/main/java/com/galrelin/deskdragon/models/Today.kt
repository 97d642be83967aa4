package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The Today screen's data: the booking for today, the next ones, due questionnaires and the
 * preferred desk.
 */
@JsonClass(generateAdapter = true)
data class Today(
    @Json(name = "booking_today") val bookingToday: Booking?,
    @Json(name = "bookings_next_up") val bookingsNextUp: List<Booking>?,
    @Json(name = "prevented_from_booking_until") val preventedFromBookingUntil: OffsetDateTime?,
    @Json(name = "questionnaire_instances_due")
    val questionnaireInstancesDue: List<QuestionnaireInstance> = emptyList(),
    @Json(name = "questionnaires_enabled") val questionnairesEnabled: Boolean,
    @Json(name = "preferred_desk") val preferredDesk: Desk? = null,
) {
    /** Today's booking (the one in progress, or else the next one today). */
    val booking: Booking?
        get() = bookingToday
}
