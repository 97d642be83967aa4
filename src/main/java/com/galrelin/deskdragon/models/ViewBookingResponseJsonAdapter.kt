/*
 * Converts ViewBookingResponse to and from JSON with Moshi, using one delegate adapter per
 * property type. fromJson matches each key against options by index and reads its value. It also
 * records in mask0 which of the three defaultable names appeared. Required fields are checked for
 * null as they are read and for absence when the object is built. When every name appeared the
 * primary constructor is called; otherwise the Kotlin default-argument constructor is used, found
 * by reflection once and then cached. toJson writes all ten keys in a fixed order.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class ViewBookingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewBookingResponse>() {
    /**
     * The index of each name here is the case number that selectName returns in fromJson, so
     * reordering this list would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("building_id",
        "building_name", "desk", "desk_id", "desk_name", "start", "end", "floor", "floor_id",
        "floor_name")

    /**
     * Shared by buildingId, deskId and floorId; the trailing name passed to moshi.adapter is only
     * the first property that uses it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "buildingId")

    /**
     * Shared by all three name fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "buildingName")

    private val deskAdapter: JsonAdapter<Desk> = moshi.adapter(Desk::class.java, emptySet(),
        "desk")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "start")

    private val floorplanAdapter: JsonAdapter<Floorplan> =
        moshi.adapter(Floorplan::class.java, emptySet(), "floor")

    @Volatile
    private var constructorRef: Constructor<ViewBookingResponse>? = null

    override fun fromJson(reader: JsonReader): ViewBookingResponse {
        var buildingId: Long? = null
        var buildingName: String? = null
        var desk: Desk? = null
        var deskId: Long? = null
        var deskName: String? = null
        var start: LocalDateTime? = null
        var end: LocalDateTime? = null
        var floor: Floorplan? = null
        var floorId: Long? = null
        var floorName: String? = null
        // All bits start set, meaning use the default. Bits 1, 4 and 9 match the constructor
        // positions of buildingName, deskName and floorName, and each is cleared when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate key overwrites the earlier value. A JSON null for a
                    // required field fails here at once, as in the other required cases, while a
                    // missing key is only caught when the object is built.
                    buildingId = longAdapter.fromJson(reader)
                    if (buildingId == null) {
                        throw Util.unexpectedNull("buildingId", "building_id", reader)
                    }
                }
                1 -> {
                    buildingName = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever was read, so an explicit null is kept instead of
                    // being replaced by the empty-string default.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    desk = deskAdapter.fromJson(reader)
                    if (desk == null) {
                        throw Util.unexpectedNull("desk", "desk", reader)
                    }
                }
                3 -> {
                    deskId = longAdapter.fromJson(reader)
                    if (deskId == null) {
                        throw Util.unexpectedNull("deskId", "desk_id", reader)
                    }
                }
                4 -> {
                    deskName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    start = localDateTimeAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                6 -> {
                    end = localDateTimeAdapter.fromJson(reader)
                    if (end == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                }
                7 -> {
                    floor = floorplanAdapter.fromJson(reader)
                    if (floor == null) {
                        throw Util.unexpectedNull("floor", "floor", reader)
                    }
                }
                8 -> {
                    floorId = longAdapter.fromJson(reader)
                    if (floorId == null) {
                        throw Util.unexpectedNull("floorId", "floor_id", reader)
                    }
                }
                9 -> {
                    floorName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -531 is -1 with 0x2, 0x10 and 0x200 cleared (-1 - 2 - 16 - 512), so this branch runs
        // only when all three names were present and no defaults are needed.
        if (mask0 == -531) {
            @Suppress("UNCHECKED_CAST")
            return ViewBookingResponse(
                buildingId = buildingId ?: throw Util.missingProperty("buildingId", "building_id",
                    reader),
                buildingName = buildingName,
                desk = desk ?: throw Util.missingProperty("desk", "desk", reader),
                deskId = deskId ?: throw Util.missingProperty("deskId", "desk_id", reader),
                deskName = deskName,
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                floor = floor ?: throw Util.missingProperty("floor", "floor", reader),
                floorId = floorId ?: throw Util.missingProperty("floorId", "floor_id", reader),
                floorName = floorName
            )
        } else {
            // The parameter list mirrors the synthetic constructor Kotlin emits for default
            // arguments: the ten properties, then the Int mask and a DefaultConstructorMarker. For
            // example, a body without desk_name leaves bit 0x10 set, so mask0 is -515 and deskName
            // becomes the empty string.
            val localConstructor: Constructor<ViewBookingResponse> = this.constructorRef ?:
                    ViewBookingResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            String::class.java, Desk::class.java, Long::class.javaPrimitiveType,
                            String::class.java, LocalDateTime::class.java, LocalDateTime::class.java,
                            Floorplan::class.java, Long::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // Required fields are still checked for absence before the reflective call; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                buildingId ?: throw Util.missingProperty("buildingId", "building_id", reader),
                buildingName,
                desk ?: throw Util.missingProperty("desk", "desk", reader),
                deskId ?: throw Util.missingProperty("deskId", "desk_id", reader),
                deskName,
                start ?: throw Util.missingProperty("start", "start", reader),
                end ?: throw Util.missingProperty("end", "end", reader),
                floor ?: throw Util.missingProperty("floor", "floor", reader),
                floorId ?: throw Util.missingProperty("floorId", "floor_id", reader),
                floorName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ViewBookingResponse?) {
        // Accepts only non-null values; to write a null booking, wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in constructor-parameter order, whatever their values.
        writer.beginObject()
        writer.name("building_id")
        longAdapter.toJson(writer, value_.buildingId)
        writer.name("building_name")
        stringAdapter.toJson(writer, value_.buildingName)
        writer.name("desk")
        deskAdapter.toJson(writer, value_.desk)
        writer.name("desk_id")
        longAdapter.toJson(writer, value_.deskId)
        writer.name("desk_name")
        stringAdapter.toJson(writer, value_.deskName)
        writer.name("start")
        localDateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        localDateTimeAdapter.toJson(writer, value_.end)
        writer.name("floor")
        floorplanAdapter.toJson(writer, value_.floor)
        writer.name("floor_id")
        longAdapter.toJson(writer, value_.floorId)
        writer.name("floor_name")
        stringAdapter.toJson(writer, value_.floorName)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ViewBookingResponse")
        append(')')
    }
}
