/*
 * Reads and writes Circle as a JSON object through Moshi, with one nested adapter per property
 * type. fromJson collects each known key into a nullable local and skips unknown keys. It then
 * builds the Circle, throwing if x, y or r is absent or null. toJson always writes all six keys in
 * a fixed order. The adapters are built once in the constructor and reused for every call.
 */
package com.galrelin.deskdragon.models.shapes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.galrelin.deskdragon.models.Desk

class CircleJsonAdapter(moshi: Moshi) : JsonAdapter<Circle>() {
    /**
     * Positions here are the indices selectName returns, so they must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desk_id", "x", "y", "r", "fill", "desk")
    private val deskIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "deskId")
    /**
     * Shared by x, y and r.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")
    private val fillAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "fill")
    private val deskAdapter: JsonAdapter<Desk?> = moshi.adapter(Desk::class.java, emptySet(), "desk")

    override fun fromJson(reader: JsonReader): Circle {
        var deskId: Int? = null
        var x: Int? = null
        var y: Int? = null
        var r: Int? = null
        var fill: Any? = null
        var desk: Desk? = null

        reader.beginObject()
        // A key that appears twice overwrites the earlier value, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deskId = deskIdAdapter.fromJson(reader)
                // An explicit null for x is rejected here, while an absent x is caught after the
                // loop.
                1 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "x",
                    "x",
                    reader,
                )

                2 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "y",
                    "y",
                    reader,
                )

                3 -> r = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "r",
                    "r",
                    reader,
                )

                4 -> fill = fillAdapter.fromJson(reader)
                5 -> desk = deskAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Circle(
            deskId = deskId,
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            r = r ?: throw Util.missingProperty("r", "r", reader),
            fill = fill,
            desk = desk,
        )
    }

    override fun toJson(writer: JsonWriter, value: Circle?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("desk_id")
        // Keys are written even when deskId, fill or desk is null, and each adapter decides how
        // that null is emitted.
        deskIdAdapter.toJson(writer, value.deskId)
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.name("r")
        intAdapter.toJson(writer, value.r)
        writer.name("fill")
        fillAdapter.toJson(writer, value.fill)
        writer.name("desk")
        deskAdapter.toJson(writer, value.desk)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Circle)"
    }
}
