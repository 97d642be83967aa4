/*
 * Converts between JSON objects and Booking values with Moshi. fromJson matches each snake_case
 * key through the options table and hands its value to a per-type adapter taken from the Moshi
 * instance. An int mask records which defaulted arguments were read. The Booking is then built
 * with the plain constructor when all of them were read, or otherwise with the reflective
 * default-argument constructor, which is cached in constructorRef; user_id is applied afterwards.
 * toJson writes every property back under the same keys.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.galrelin.deskdragon.utils.ForceToBool
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class BookingJsonAdapter(moshi: Moshi) : JsonAdapter<Booking>() {

    /**
     * The index of each key here is what selectName returns and what the when branches in fromJson
     * match on, so inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "desk_id",
            "desk_name",
            "floor_id",
            "floor_name",
            "building_id",
            "building_name",
            "start",
            "end",
            "in_progress",
            "user_name",
            "show_user_name",
            "check_in",
            "desk",
            "user_id"
        )

    /**
     * One Long adapter serves every Long key (id, desk_id, floor_id, building_id, user_id);
     * stringAdapter is likewise shared by name and desk_name.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Typed nullable so its results for floor_name, building_name and user_name are stored as they
     * come, null included, whereas every stringAdapter result passes a null check that throws.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "floorName")

    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "start")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "inProgress")

    /**
     * Requested with the ForceToBool qualifier, so Moshi returns the adapter registered for that
     * annotation rather than the plain Boolean adapter used for in_progress.
     */
    private val showUserNameAdapter = moshi.adapter<Boolean>(Boolean::class.java, setOf(ForceToBool()), "showUserName")

    private val checkInAdapter = moshi.adapter<CheckIn?>(CheckIn::class.java, emptySet(), "checkIn")

    private val deskAdapter = moshi.adapter<Desk?>(Desk::class.java, emptySet(), "desk")

    /**
     * Filled on the first fromJson call that needs the default-argument constructor and reused
     * afterwards; two threads arriving at once may each look it up, and the later write remains.
     */
    @Volatile
    private var constructorRef: Constructor<Booking>? = null

    override fun fromJson(reader: JsonReader): Booking {
        reader.beginObject()
        // Starts with every bit set; bit n stands for constructor argument n and is cleared when
        // that key is read, so a bit still set tells the default-argument constructor to use the
        // declared default.
        var mask = -1
        var id: Long? = null
        var name: String? = null
        var deskId: Long = 0
        var deskName: String? = null
        var floorId: Long = 0
        var floorName: String? = null
        var buildingId: Long = 0
        var buildingName: String? = null
        var start: OffsetDateTime? = null
        var end: OffsetDateTime? = null
        var inProgress = false
        var userName: String? = null
        var showUserName = false
        var checkIn: CheckIn? = null
        var desk: Desk? = null
        // userId has no mask bit, so an absent user_id leaves 0 as its final value.
        var userId: Long = 0
        while (reader.hasNext()) {
            // A key seen twice is decoded twice and the later value wins.
            when (reader.selectName(options)) {
                // id, start and end clear no mask bit; they have no default and are instead
                // checked for null when the Booking is built.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    deskId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deskId", "desk_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    deskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deskname", "desk_name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    floorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorId", "floor_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    // A JSON null is kept, and the bit is still cleared, so an explicit null
                    // replaces any default for floor_name.
                    floorName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    buildingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildingId", "building_id", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    buildingName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> start = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                9 -> end = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                10 -> {
                    inProgress = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inProgress", "in_progress", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    showUserName = showUserNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showUserName", "show_user_name", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    checkIn = checkInAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    desk = deskAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                // user_id is not a constructor parameter; it is set once the booking is built.
                15 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31999 is -1 with bits 1–7 and 10–14 cleared (2+4+…+128 = 254, 1024+…+16384 = 31744,
        // 31998 in all), meaning every defaulted key was read; bits 0, 8 and 9 stay set. If only
        // desk_name is absent, mask is -31991 and the else branch runs.
        val booking = if (mask == -31999) {
            // The casts of name and deskName succeed because this branch is reached only when both
            // were read, and their branches throw on null.
            Booking(
                id ?: throw Util.missingProperty("id", "id", reader),
                name as String,
                deskId,
                deskName as String,
                floorId,
                floorName,
                buildingId,
                buildingName,
                start ?: throw Util.missingProperty("start", "start", reader),
                end ?: throw Util.missingProperty("end", "end", reader),
                inProgress,
                userName,
                showUserName,
                checkIn,
                desk
            )
        } else {
            // The parameter types are the constructor arguments followed by an Int mask and the
            // marker type, which is the signature Kotlin gives the constructor that fills in
            // defaults; any mismatch with Booking makes getDeclaredConstructor throw.
            val localConstructor = this.constructorRef ?: (Booking::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                CheckIn::class.java,
                Desk::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // The trailing null fills the marker slot; because of the mask, the nulls passed for
            // an unread name or desk_name are replaced by defaults.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                deskId,
                deskName,
                floorId,
                floorName,
                buildingId,
                buildingName,
                start ?: throw Util.missingProperty("start", "start", reader),
                end ?: throw Util.missingProperty("end", "end", reader),
                inProgress,
                userName,
                showUserName,
                checkIn,
                desk,
                mask,
                null
            )
        }
        // This runs after both branches, so the value read for user_id, or else 0, overrides
        // whatever the constructor set.
        booking.userId = userId
        return booking
    }

    override fun toJson(writer: JsonWriter, value: Booking?) {
        // A nullable Booking can only be written through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order; by Moshi's default, a name whose value is null is
        // omitted unless serializeNulls is enabled on the writer.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desk_id")
        longAdapter.toJson(writer, value.deskId)
        writer.name("desk_name")
        stringAdapter.toJson(writer, value.deskname)
        writer.name("floor_id")
        longAdapter.toJson(writer, value.floorId)
        writer.name("floor_name")
        nullableStringAdapter.toJson(writer, value.floorName)
        writer.name("building_id")
        longAdapter.toJson(writer, value.buildingId)
        writer.name("building_name")
        nullableStringAdapter.toJson(writer, value.buildingName)
        writer.name("start")
        offsetDateTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        offsetDateTimeAdapter.toJson(writer, value.end)
        writer.name("in_progress")
        booleanAdapter.toJson(writer, value.inProgress)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("show_user_name")
        showUserNameAdapter.toJson(writer, value.showUserName)
        writer.name("check_in")
        checkInAdapter.toJson(writer, value.checkIn)
        writer.name("desk")
        deskAdapter.toJson(writer, value.desk)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of GeneratedJsonAdapter(Booking).
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Booking").append(')')
        return sb.toString()
    }

}
