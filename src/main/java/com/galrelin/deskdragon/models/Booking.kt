/*
 * Holds one desk booking as decoded from server JSON and turns its times and check-in record into
 * what the screens show. Every time is an OffsetDateTime converted with toSystemLocal and compared
 * with LocalDateTime.now(), so the results depend on the device clock and zone at the moment of
 * the call. The check-in predicates build on each other, and getCheckInState tests them in a fixed
 * order to pick one state. The class is also Parcelable, so writeToParcel and BookingCreator must
 * keep the same field order.
 */
package com.galrelin.deskdragon.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.CheckInState
import com.galrelin.deskdragon.utils.ForceToBool
import com.galrelin.deskdragon.utils.monthDayDayOfWeekFormatter
import com.galrelin.deskdragon.utils.monthDayFormatter
import com.galrelin.deskdragon.utils.time12hFormatter
import com.galrelin.deskdragon.utils.time24hFormatter
import com.galrelin.deskdragon.utils.isSameDayAs
import com.galrelin.deskdragon.utils.minutesTo
import com.galrelin.deskdragon.utils.toSystemLocal
import com.galrelin.deskdragon.utils.zero
import com.galrelin.deskdragon.utils.TimeSpan
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlin.math.absoluteValue

@JsonClass(generateAdapter = true)
data class Booking(
        var bookingId: Long,
        var name: String = "",
        @Json(name = "desk_id") var deskId: Long = 1,
        @Json(name = "desk_name") var deskname: String = "",
        @Json(name = "floor_id") var floorId: Long = 1,
        @Json(name = "floor_name") var floorName: String? = null,
        @Json(name = "building_id") var buildingId: Long = 1,
        @Json(name = "building_name") var buildingName: String? = null,
        @Json(name = "start") var start: OffsetDateTime,
        @Json(name = "end") var end: OffsetDateTime,
        @Json(name = "in_progress") val inProgress: Boolean = false,
        @Json(name = "user_name") var userName: String? = null,
@ForceToBool @Json(name = "show_user_name") var showUserName: Boolean = true,
        @Json(name = "check_in") var checkIn: CheckIn? = null,
        @Json(name = "desk") var desk: Desk? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = BookingCreator()

    }

    /** The booking's server id (the JSON key and the table column are both "id"). */
    val id: Long
        get() = bookingId

    /**
     * Read-only alias of the lower-case constructor property deskname, which is also what toString
     * returns.
     */
    val deskName: String
        get() = deskname

    /** Id of the user who made the booking; read from "user_id" (0 when the server leaves it out). */
    @Json(name = "user_id")
    var userId: Long = 0

    /**
     * Returns the flag as the server sent it; nothing here works it out from the clock.
     */
    fun isInProgress(): Boolean = inProgress

    /**
     * Same result as isMissed.
     */
    fun checkInMissed(): Boolean = isMissed()

    /** Check-in is possible right now: the window is open and no check-in is recorded yet. */
    fun canCheckIn(): Boolean = isCheckInOpen()

        /**
         * Past means the end time is already before the local clock, whatever the check-in state
         * is.
         */
        fun isPast(): Boolean {
            val now = LocalDateTime.now()
            return end.toSystemLocal().isBefore(now)
        }

    /**
     * A check-in record alone is not enough; it must also carry a checkedInAt time.
     */
    fun isCheckedIn(): Boolean {
        return hasCheckIn() && checkIn?.checkedInAt != null
    }

    /**
     * Both names are needed for the formatted building-and-floor string; otherwise it returns
     * floorName alone, which can itself be null.
     */
    fun getLocationText(context: Context): String? {
        return if (buildingName != null && floorName != null) {
            context.getString(R.string.booking_location, buildingName, floorName)
        } else floorName
    }

    /**
     * Picks 24h or 12h times from the device setting, then chooses one of three shapes by
     * comparing calendar days.
     */
    fun getTimeRangeText(context: Context): String {
        val startLocal = start.toSystemLocal()
        val endLocal = end.toSystemLocal()
        val now = LocalDateTime.now()
        val timeFormatter = if (DateFormat.is24HourFormat(context)) time24hFormatter else time12hFormatter

        return when {
            // The booking starts and ends on the same local day, so the date is written only once.
            startLocal.isSameDayAs(endLocal) -> {
                when {
                    // A booking for the current day gets the "today" string instead of a month-day
                    // date.
                    startLocal.isSameDayAs(now) -> {
                        context.getString(R.string.all_today) + ", " +
                                timeFormatter.format(startLocal) +
                                " - " +
                                timeFormatter.format(endLocal)
                    }
                    else -> {
                        monthDayFormatter.format(startLocal) + ", " +
                                timeFormatter.format(startLocal) +
                                " - " +
                                timeFormatter.format(endLocal)
                    }
                }
            }
            else -> {
                // The booking spans days, so each end gets its own date, as in "monthDay, start
                // time - monthDay, end time".
                monthDayFormatter.format(startLocal) + ", " +
                        timeFormatter.format(startLocal) +
                        " - " +
                        monthDayFormatter.format(endLocal) + ", " +
                        timeFormatter.format(endLocal)
            }
        }
    }

    fun getDayLabel(context: Context): String {
        // A running booking is labelled "now" before any date comparison happens.
        if (inProgress) return context.getString(R.string.misc_now)
        val beginLocal = start.toSystemLocal()
        val endLocal = end.toSystemLocal()
        val now = LocalDateTime.now()
        return when {
            now.isSameDayAs(beginLocal) -> {
                context.getString(R.string.all_today)
            }
            // Compares only calendar dates, so a booking that started late last night still counts
            // as yesterday.
            beginLocal.toLocalDate().isEqual(now.toLocalDate().plusDays(-1)) -> {
                context.getString(R.string.all_yesterday)
            }
            beginLocal.toLocalDate().isEqual(now.toLocalDate().plusDays(1)) -> {
                context.getString(R.string.all_tomorrow)
            }
            else -> {
                monthDayDayOfWeekFormatter.format(beginLocal)
            }
        }
    }

    /**
     * Start time alone, in the device's 12h or 24h style.
     */
    fun getStartTimeText(context: Context): String {

        val startLocal = start.toSystemLocal()
        return if (DateFormat.is24HourFormat(context)) time24hFormatter.format(startLocal)
        else time12hFormatter.format(startLocal)
    }

    fun isCheckInOpen(): Boolean {

        // There is no window when there is no record, no opening time, or a check-in that is
        // already recorded.
        if (!hasCheckIn() || checkIn!!.checkInOpensAt == null || isCheckedIn()) return false
        val now = LocalDateTime.now()
        // Both bounds are exclusive, so at the exact opening or closing instant the window counts
        // as closed.
        return checkIn!!.checkInOpensAt!!.toSystemLocal().isBefore(now)
                && checkIn!!.checkInClosesAt!!.toSystemLocal().isAfter(now)

    }

    fun hasCheckIn(): Boolean {
        return checkIn != null
    }

    /**
     * Missed means the record has no checkedInAt but does have a deletedAt.
     */
    fun isMissed(): Boolean {
        return hasCheckIn() && checkIn?.checkedInAt == null && checkIn?.deletedAt != null
    }

    // Remaining time when the booking is running, otherwise its whole length
    fun getDuration(): TimeSpan {
        var startLocal = start.toSystemLocal()
        val endLocal = end.toSystemLocal()
        val now = LocalDateTime.now().zero()

        // Both bounds are strict, so before the start and after the end the full start-to-end
        // length is used.
        if (now.isAfter(startLocal) && now.isBefore(endLocal)) {
            startLocal = now
        }

        // absoluteValue keeps the parts non-negative if the end is before the start. For example,
        // 1565 minutes gives 1 day, 125 minutes left, then 2 hours and 5 minutes.
        val totalMinutes = startLocal.minutesTo(endLocal).absoluteValue
        val days = totalMinutes / (24 * 60)
        val hours = (totalMinutes % (24 * 60)) / 60
        val minutes = (totalMinutes % (24 * 60)) % 60
        return TimeSpan(minutes, hours, days)
    }
    /**
     * Same day naming as getDayLabel, but for the end time and without the in-progress shortcut.
     */
    fun getEndDayLabel(context: Context): String {

        val endLocal = end.toSystemLocal()
        val now = LocalDateTime.now()
        return when {
            now.isSameDayAs(endLocal) -> {
                context.getString(R.string.all_today)
            }
            endLocal.toLocalDate().isEqual(now.toLocalDate().plusDays(-1)) -> {
                context.getString(R.string.all_yesterday)
            }
            endLocal.toLocalDate().isEqual(now.toLocalDate().plusDays(1)) -> {
                context.getString(R.string.all_tomorrow)
            }
            else -> {
                monthDayDayOfWeekFormatter.format(endLocal)
            }
        }
    }
    /**
     * End time alone, in the device's 12h or 24h style.
     */
    fun getEndTimeText(context: Context): String {

        val endLocal = end.toSystemLocal()
        return if (DateFormat.is24HourFormat(context)) time24hFormatter.format(endLocal)
        else time12hFormatter.format(endLocal)
    }

    fun getCheckInState(): CheckInState {

        // Order matters: a missed booking reports MISSED even once it is over, and a past booking
        // reports IN_PAST even if it was checked in, because those tests come before CHECKED_IN.
        return when {
            !hasCheckIn() -> CheckInState.DISABLED
            isMissed() -> CheckInState.MISSED
            isPast() -> CheckInState.IN_PAST
            isCheckedIn() -> CheckInState.CHECKED_IN
            isCheckInOpen() -> CheckInState.OPEN
            else -> CheckInState.NOT_CHECKED_IN

        }
    }


    override fun toString(): String {
        return deskname
    }

    /**
     * No file descriptors are written, so 0 is the right flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go into the parcel in a fixed order, and createFromParcel must read them back in
     * exactly that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bookingId)
        out.writeString(name)
        out.writeLong(deskId)
        out.writeString(deskname)
        out.writeLong(floorId)
        out.writeString(floorName)
        out.writeLong(buildingId)
        out.writeString(buildingName)
        // OffsetDateTime is written through Java serialization, so it is read back with
        // readSerializable and a cast.
        out.writeSerializable(start)
        out.writeSerializable(end)
        // Booleans are stored as ints: 1 for true, 0 for false.
        out.writeInt(if (inProgress) 1 else 0)
        out.writeString(userName)
        out.writeInt(if (showUserName) 1 else 0)
        // Null nested objects are written as-is, and readParcelable returns null for them on the
        // way back.
        out.writeParcelable(checkIn,flags)
        out.writeParcelable(desk, flags)
    }

    class BookingCreator : Parcelable.Creator<Booking> {

        /**
         * name and deskname are read with !!, which matches writeToParcel always writing those
         * non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): Booking = Booking(
                bookingId = parcel.readLong(),
                name = parcel.readString()!!,
                deskId = parcel.readLong(),
                deskname = parcel.readString()!!,
                floorId = parcel.readLong(),
                floorName = parcel.readString(),
                buildingId = parcel.readLong(),
                buildingName = parcel.readString(),
                start = parcel.readSerializable() as OffsetDateTime,
                end = parcel.readSerializable() as OffsetDateTime,
                inProgress = parcel.readInt() != 0,
                userName = parcel.readString(),
                showUserName = parcel.readInt() != 0,
                checkIn = parcel.readParcelable(Booking::class.java.classLoader),
                desk = parcel.readParcelable(Booking::class.java.classLoader)
        )

        /**
         * The Parcelable contract needs this to build typed arrays for parcelled lists.
         */
        override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
    }


}
