/*
 * A value type for a split duration, with a label that shows its largest non-zero unit.
 */
package com.galrelin.deskdragon.utils

/**
 * A length of time split into whole minutes, hours and days (minutes first, as Booking.getDuration
 * builds it).
 */
data class TimeSpan(val minutes: Long, val hours: Long, val days: Long) {
    /**
     * The largest non-zero unit as a number and its unit word, e.g. ("2", "hours"); a zero span
     * gives ("0", "mins").
     */
    val labels: Pair<String, String>
        get() = when {
            // Days take precedence even when the smaller units are non-zero; for example (30, 5,
            // 1) gives ("1", "day").
            days > 0 -> Pair(days.toString(), if (days == 1L) "day" else "days")
            // Exactly 1 gives the singular word; 0 or any count above 1 gives the plural.
            hours > 0 -> Pair(hours.toString(), if (hours == 1L) "hour" else "hours")
            else -> Pair(minutes.toString(), if (minutes == 1L) "min" else "mins")
        }
}
