/*
 * Shared constants and helpers: the past-bookings window, a coroutine cancel message, date and
 * time formatters, sp-to-pixel conversion, and scope and refresh values. Each formatter getter
 * builds a new DateTimeFormatter on every read.
 */
package com.galrelin.deskdragon.utils

import android.content.Context
import android.util.TypedValue
import java.time.format.DateTimeFormatter

/**
 * Number of days for which bookings are available in Past Bookings.
 */
const val PAST_BOOKINGS_CUT_OFF_DAYS = 30L

/**
 * Message used to cancel a coroutine
 */
const val COROUTINE_CANCEL_MESSAGE = "coroutine cancelled manually"

/**
 * Date formats
 */

val createDateFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("dd MMM, yyyy")

/**
 * Day and month names follow the default locale, because ofPattern(String) uses it.
 */
val monthDayDayOfWeekFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("EEE, dd MMM")

val shortDateFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("dd MMM")

val isoFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ISO_OFFSET_DATE_TIME

val monthDayFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("MMM dd")

/**
 * Has no zone or offset, so times are written as bare 24-hour local values.
 */
val apiRequestFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * format12h and format24h are compile-time constants, so declaring them below is fine.
 */
val time12hFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern(format12h)

val time24hFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern(format24h)

fun spToPx(sp: Float, context: Context): Float {
    // SP units scale by the user's font size; for example, 14sp at a scaled density of 2.0 gives
    // 28px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        context.resources.displayMetrics
    )
}

const val format12h = "hh:mm a"
const val format24h = "HH:mm"

const val SESSION_SCOPE = "SESSION_SCOPE"
const val TODAY_REFRESH_RATE = 30000L
