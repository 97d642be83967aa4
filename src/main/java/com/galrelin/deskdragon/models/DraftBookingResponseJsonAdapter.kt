/*
 * Converts between JSON objects and DraftBookingResponse using Moshi adapters built once per field
 * type in the constructor. Reading walks the object's keys and matches each against a fixed name
 * table by index. It holds values in local nullable variables, and only after the whole object is
 * consumed does it check that every required key was seen and build the response. Writing emits
 * all fifteen keys in the same fixed order through the same adapters.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

/**
 * Any adapter the Moshi instance cannot supply fails here, at construction, rather than on the
 * first parse; in particular the instance must have a LocalDateTime adapter registered, since
 * Moshi has none built in.
 */
class DraftBookingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DraftBookingResponse>() {
    /**
     * Each name's position here is the case number in the when inside fromJson, so reordering,
     * inserting or removing a name must be mirrored there; for example "errors" is index 6 and
     * fills displayErrors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "buildings",
        "floors",
        "floorplan",
        "bookings",
        "user_teams",
        "booking",
        "errors",
        "suggested_start",
        "suggested_end",
        "default_start",
        "default_end",
        "max_booking_duration_days",
        "max_booking_start_time_in_future_days",
        "current_user_id",
        "current_floor_id"
    )

    private val buildingsAdapter: JsonAdapter<List<Building>> =
        moshi.adapter<List<Building>>(Types.newParameterizedType(List::class.java, Building::class.java), emptySet(), "buildings")

    /**
     * JSON object keys are strings, and Moshi's map adapter hands each key to the Int adapter, so
     * {"3": [...]} becomes key 3 and a non-numeric key fails the parse.
     */
    private val floorsAdapter: JsonAdapter<Map<Int, List<Floor>>> =
        moshi.adapter<Map<Int, List<Floor>>>(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, Types.newParameterizedType(List::class.java, Floor::class.java)), emptySet(), "floors")

    private val floorplanAdapter: JsonAdapter<Floorplan> =
        moshi.adapter<Floorplan>(Floorplan::class.java, emptySet(), "floorplan")

    private val bookingsAdapter: JsonAdapter<Map<Int, List<Booking>>> =
        moshi.adapter<Map<Int, List<Booking>>>(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, Types.newParameterizedType(List::class.java, Booking::class.java)), emptySet(), "bookings")

    /**
     * user_teams keys are promoted the same way as floors keys but parsed as Long.
     */
    private val userTeamsAdapter: JsonAdapter<Map<Long, Team>> =
        moshi.adapter<Map<Long, Team>>(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, Team::class.java), emptySet(), "userTeams")

    private val bookingAdapter: JsonAdapter<Booking> =
        moshi.adapter<Booking>(Booking::class.java, emptySet(), "booking")

    private val displayErrorsAdapter: JsonAdapter<Map<String, List<String>>> =
        moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "displayErrors")

    /**
     * Shared by suggested_start and suggested_end; the trailing name argument labels the lookup
     * for error messages and does not bind the adapter to that field.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "suggestedStart")

    /**
     * Serves both default_start and default_end, which stay raw strings, unlike the suggested
     * times, which are parsed as LocalDateTime.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "defaultStart")

    /**
     * Primitive long adapter shared by the two day limits and both ids.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "maxBookingDurationDays")

    /**
     * An explicit JSON null on a required key fails at once with unexpectedNull, while a required
     * key that never appears fails with missingProperty after the object closes. If a key repeats,
     * its last value wins.
     */
    override fun fromJson(reader: JsonReader): DraftBookingResponse {
        var buildings: List<Building>? = null
        var floors: Map<Int, List<Floor>>? = null
        var floorplan: Floorplan? = null
        var bookings: Map<Int, List<Booking>>? = null
        var userTeams: Map<Long, Team>? = null
        var booking: Booking? = null
        var displayErrors: Map<String, List<String>>? = null
        var suggestedStart: LocalDateTime? = null
        var suggestedEnd: LocalDateTime? = null
        var defaultStart: String? = null
        var defaultEnd: String? = null
        var maxBookingDurationDays: Long? = null
        var maxBookingStartTimeInFutureDays: Long? = null
        var currentUserId: Long? = null
        var currentFloorId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any name not in it.
            when (reader.selectName(options)) {
                0 -> buildings = buildingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildings", "buildings", reader)
                1 -> floors = floorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floors", "floors", reader)
                2 -> floorplan = floorplanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorplan", "floorplan", reader)
                // The optional keys bookings, booking, errors and the suggested times take no null
                // check, so an absent key and a JSON null both leave the property null.
                3 -> bookings = bookingsAdapter.fromJson(reader)
                4 -> userTeams = userTeamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTeams", "user_teams", reader)
                5 -> booking = bookingAdapter.fromJson(reader)
                6 -> displayErrors = displayErrorsAdapter.fromJson(reader)
                7 -> suggestedStart = localDateTimeAdapter.fromJson(reader)
                8 -> suggestedEnd = localDateTimeAdapter.fromJson(reader)
                9 -> defaultStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultStart", "default_start", reader)
                10 -> defaultEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultEnd", "default_end", reader)
                11 -> maxBookingDurationDays = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBookingDurationDays", "max_booking_duration_days", reader)
                12 -> maxBookingStartTimeInFutureDays = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBookingStartTimeInFutureDays", "max_booking_start_time_in_future_days", reader)
                13 -> currentUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentUserId", "current_user_id", reader)
                14 -> currentFloorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentFloorId", "current_floor_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName above must consume
                    // it before this discards the value, nested objects and arrays included;
                    // unknown keys therefore never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required checks run here in constructor-argument order, so when several required keys
        // are missing the first in this list is the one reported; for example, lacking both floors
        // and default_end reports floors.
        return DraftBookingResponse(
            buildings = buildings ?: throw Util.missingProperty("buildings", "buildings", reader),
            floors = floors ?: throw Util.missingProperty("floors", "floors", reader),
            floorplan = floorplan ?: throw Util.missingProperty("floorplan", "floorplan", reader),
            bookings = bookings,
            userTeams = userTeams ?: throw Util.missingProperty("userTeams", "user_teams", reader),
            booking = booking,
            displayErrors = displayErrors,
            suggestedStart = suggestedStart,
            suggestedEnd = suggestedEnd,
            defaultStart = defaultStart ?: throw Util.missingProperty("defaultStart", "default_start", reader),
            defaultEnd = defaultEnd ?: throw Util.missingProperty("defaultEnd", "default_end", reader),
            maxBookingDurationDays = maxBookingDurationDays ?: throw Util.missingProperty("maxBookingDurationDays", "max_booking_duration_days", reader),
            maxBookingStartTimeInFutureDays = maxBookingStartTimeInFutureDays ?: throw Util.missingProperty("maxBookingStartTimeInFutureDays", "max_booking_start_time_in_future_days", reader),
            currentUserId = currentUserId ?: throw Util.missingProperty("currentUserId", "current_user_id", reader),
            currentFloorId = currentFloorId ?: throw Util.missingProperty("currentFloorId", "current_floor_id", reader)
        )
    }

    /**
     * selectedFloorId is not a constructor property and is never written; after reading it simply
     * returns current_floor_id.
     */
    override fun toJson(writer: JsonWriter, value_: DraftBookingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buildings")
        buildingsAdapter.toJson(writer, value_.buildings)
        writer.name("floors")
        floorsAdapter.toJson(writer, value_.floors)
        writer.name("floorplan")
        floorplanAdapter.toJson(writer, value_.floorplan)
        writer.name("bookings")
        // Null optional values go through their adapters as JSON null; whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        bookingsAdapter.toJson(writer, value_.bookings)
        writer.name("user_teams")
        userTeamsAdapter.toJson(writer, value_.userTeams)
        writer.name("booking")
        bookingAdapter.toJson(writer, value_.booking)
        writer.name("errors")
        displayErrorsAdapter.toJson(writer, value_.displayErrors)
        writer.name("suggested_start")
        localDateTimeAdapter.toJson(writer, value_.suggestedStart)
        writer.name("suggested_end")
        localDateTimeAdapter.toJson(writer, value_.suggestedEnd)
        writer.name("default_start")
        stringAdapter.toJson(writer, value_.defaultStart)
        writer.name("default_end")
        stringAdapter.toJson(writer, value_.defaultEnd)
        writer.name("max_booking_duration_days")
        longAdapter.toJson(writer, value_.maxBookingDurationDays)
        writer.name("max_booking_start_time_in_future_days")
        longAdapter.toJson(writer, value_.maxBookingStartTimeInFutureDays)
        writer.name("current_user_id")
        longAdapter.toJson(writer, value_.currentUserId)
        writer.name("current_floor_id")
        longAdapter.toJson(writer, value_.currentFloorId)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(DraftBookingResponse)"; 42 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return StringBuilder(42)
                .append("GeneratedJsonAdapter(")
                .append("DraftBookingResponse")
                .append(')')
                .toString()
    }
}
