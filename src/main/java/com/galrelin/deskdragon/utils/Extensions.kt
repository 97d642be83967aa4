/*
 * Extension helpers move LocalDateTime values between UTC and the system zone, count whole units
 * between two times, and snap times to day or hour boundaries with seconds and nanos cleared. A
 * coroutine launch wrapper logs failures instead of letting them propagate. Zone shifts go through
 * ZonedDateTime, so the instant stays the same while the wall-clock fields change.
 */
package com.galrelin.deskdragon.utils

import android.os.Bundle
import com.galrelin.deskdragon.utils.Logger
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Reads the receiver as UTC wall-clock time and returns the same instant as system-zone wall-clock
 * time.
 */
internal fun LocalDateTime.fromUtcToCurrent(): LocalDateTime {
    return this.atZone(ZoneId.of("UTC"))
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
}

internal fun Boolean.toInt() = if (this) 1 else 0

internal fun OffsetDateTime.toSystemLocal(): LocalDateTime {
    return this.atZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * Does the reverse of fromUtcToCurrent: it reads the receiver as system-zone time, moves it to
 * UTC, then formats it with apiRequestFormatter.
 */
internal fun LocalDateTime.utcString(): String {
    return  this.atZone(ZoneId.systemDefault())
        .withZoneSameInstant(ZoneOffset.UTC)
        .toLocalDateTime()
        .run { apiRequestFormatter.format(this) }
}

internal fun LocalDateTime.isSameDayAs(dateTime: LocalDateTime): Boolean
        = toLocalDate().isEqual(dateTime.toLocalDate())

/**
 * until truncates: 10:00 to 09:59 the next day is 0 days, and a receiver later than the argument
 * gives a negative count.
 */
internal fun LocalDateTime.daysTo(dateTime: LocalDateTime): Long
        = until(dateTime, ChronoUnit.DAYS)

internal fun LocalDateTime.hoursTo(dateTime: LocalDateTime): Long
        = until(dateTime, ChronoUnit.HOURS)

internal fun LocalDateTime.minutesTo(dateTime: LocalDateTime): Long
        = until(dateTime, ChronoUnit.MINUTES)

internal fun LocalDateTime.millisTo(dateTime: LocalDateTime): Long
        = until(dateTime, ChronoUnit.MILLIS)

internal fun LocalDateTime.startOfDay(): LocalDateTime
        = toLocalDate().atTime(LocalTime.MIN).zero()

/**
 * LocalTime.MAX is 23:59:59.999999999, and zero() cuts it to 23:59:00.
 */
internal fun LocalDateTime.endOfDay(): LocalDateTime
        = toLocalDate().atTime(LocalTime.MAX).zero()

/**
 * 10:20 gives (60-20)%60 = 40 minutes, so 11:00, then minus one hour gives 10:00. On the hour,
 * 10:00 gives 09:00.
 */
internal fun LocalDateTime.previousHour() = plusMinutes((60 - minute.toLong()) % 60).minusHours(1).zero()

/**
 * 10:20 and 10:00 both give 11:00.
 */
internal fun LocalDateTime.nextHour() = minusMinutes(minute.toLong()).plusHours(1).zero()

/**
 * Minutes are kept; only seconds and nanos are cleared.
 */
internal fun LocalDateTime.zero(): LocalDateTime = withSecond(0).withNano(0)

internal fun Bundle.getData() = this.get("data")

internal fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch {
        // Catching inside the launched coroutine stops a failure from reaching the scope's handler
        // or cancelling sibling jobs. Only Exception is caught, so an Error still propagates.
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is not treated as an error and is not logged
        } catch (e: Exception) {
            Logger.log("Coroutine error, %s ", e.localizedMessage ?: "")
        }
    }
}
