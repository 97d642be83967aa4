/*
 * Holds the initial value, allowed range, kind and title for one date or time picker.
 */
package com.galrelin.deskdragon.ui.booking.create

import java.time.LocalDateTime

data class DateTimePickInfo (
    val initialDateTime : LocalDateTime,
    val minDateTime: LocalDateTime,
    val maxDateTime: LocalDateTime,
    val type: String,
    val title: String
)
