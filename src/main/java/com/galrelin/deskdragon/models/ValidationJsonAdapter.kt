/*
 * Reads and writes a Validation as a JSON object with four snake_case keys. selectName matches
 * each key against options and returns an index from 0 to 3 that picks the field, or -1 for an
 * unknown key, which is skipped. fromJson rejects explicit nulls while reading and rejects absent
 * keys after the object ends, and only then builds the Validation. toJson writes all four keys in
 * the same order.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.time.LocalDateTime

public class ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Validation>() {
    /**
     * The index order here must match the when branches in fromJson, from 0 for
     * next_available_start to 3 for max_booking_duration_days.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_available_start", "next_available_end",
            "max_booking_start_time_in_future_days", "max_booking_duration_days")

    /**
     * Looked up once, when the adapter is constructed, so the Moshi passed in must already be able
     * to supply a LocalDateTime adapter. Both date fields share it, and it alone decides the text
     * format of the dates.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
            emptySet(), "nextAvailableStart")

    /**
     * Shared by both day counts. A JSON value that is not a whole number within Int range is
     * rejected by the reader.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "maxBookingStartTimeInFutureDays")

    /**
     * The capacity 32 is the exact length: 21 characters for the prefix, 10 for Validation and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Validation").append(')')
    }

    public override fun fromJson(reader: JsonReader): Validation {
        var nextAvailableStart: LocalDateTime? = null
        var nextAvailableEnd: LocalDateTime? = null
        var maxBookingStartTimeInFutureDays: Int? = null
        var maxBookingDurationDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextAvailableStart = localDateTimeAdapter.fromJson(reader)
                    // Rejects an explicit null as soon as it is read. A missing key is reported
                    // separately once the object has ended.
                    if (nextAvailableStart == null) {
                        throw Util.unexpectedNull("nextAvailableStart", "next_available_start", reader)
                    }
                }

                1 -> {
                    nextAvailableEnd = localDateTimeAdapter.fromJson(reader)
                    if (nextAvailableEnd == null) {
                        throw Util.unexpectedNull("nextAvailableEnd", "next_available_end", reader)
                    }
                }

                2 -> {
                    maxBookingStartTimeInFutureDays = intAdapter.fromJson(reader)
                    if (maxBookingStartTimeInFutureDays == null) {
                        throw Util.unexpectedNull("maxBookingStartTimeInFutureDays",
                                "max_booking_start_time_in_future_days", reader)
                    }
                }

                3 -> {
                    maxBookingDurationDays = intAdapter.fromJson(reader)
                    if (maxBookingDurationDays == null) {
                        throw Util.unexpectedNull("maxBookingDurationDays", "max_booking_duration_days", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the unknown value as well as its name leaves the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so if both dates are absent, next_available_start is the
        // one reported.
        if (nextAvailableStart == null) {
            throw Util.missingProperty("nextAvailableStart", "next_available_start", reader)
        }
        if (nextAvailableEnd == null) {
            throw Util.missingProperty("nextAvailableEnd", "next_available_end", reader)
        }
        if (maxBookingStartTimeInFutureDays == null) {
            throw Util.missingProperty("maxBookingStartTimeInFutureDays",
                    "max_booking_start_time_in_future_days", reader)
        }
        if (maxBookingDurationDays == null) {
            throw Util.missingProperty("maxBookingDurationDays", "max_booking_duration_days", reader)
        }
        // All four locals are smart-cast to non-null by the checks above.
        return Validation(
                nextAvailableStart = nextAvailableStart,
                nextAvailableEnd = nextAvailableEnd,
                maxBookingStartTimeInFutureDays = maxBookingStartTimeInFutureDays,
                maxBookingDurationDays = maxBookingDurationDays
        )
    }

    /**
     * A null Validation is refused here. Callers that need null output must use nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: Validation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options.
        writer.beginObject()
        writer.name("next_available_start")
        localDateTimeAdapter.toJson(writer, value_.nextAvailableStart)
        writer.name("next_available_end")
        localDateTimeAdapter.toJson(writer, value_.nextAvailableEnd)
        writer.name("max_booking_start_time_in_future_days")
        intAdapter.toJson(writer, value_.maxBookingStartTimeInFutureDays)
        writer.name("max_booking_duration_days")
        intAdapter.toJson(writer, value_.maxBookingDurationDays)
        writer.endObject()
    }
}
