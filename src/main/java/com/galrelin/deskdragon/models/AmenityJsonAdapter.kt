/*
 * Converts Amenity to and from JSON objects with the keys id, desk_id and name. fromJson records
 * in mask0 whether id appeared. It then builds the object either directly or through Kotlin's
 * default-argument constructor, so that an absent id takes its default.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmenityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Amenity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "desk_id", "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<Amenity>? = null

    override fun fromJson(reader: JsonReader): Amenity {
        var id: Long? = null
        var deskId: Long? = null
        var name: String? = null
        // Bit 0 set means id was absent. Clearing it marks id as supplied, even when its JSON
        // value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of options. -1 means an unknown key, whose name and value
            // are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> deskId = nullableLongAdapter.fromJson(reader)
                // A null name throws at once, while a missing name throws only after the object
                // has ended.
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
            }
        }
        reader.endObject()
        // Here every default was overridden, so the plain constructor is enough. For example,
        // {"id":null,"name":"x"} yields id null, not 1.
        if (mask0 == 0xfffffffe.toInt()) {
            return Amenity(id, deskId, name ?: throw Util.missingProperty("name", "name",
                    reader))
        }
        // Otherwise the default-argument constructor receives mask0 = -1 and fills id with 1. The
        // constructor is looked up once and then cached.
        val localConstructor: Constructor<Amenity> = this.constructorRef ?:
            Amenity::class.java.getDeclaredConstructor(java.lang.Long::class.java,
            java.lang.Long::class.java, java.lang.String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            deskId,
            name ?: throw Util.missingProperty("name", "name", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Amenity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("desk_id")
        nullableLongAdapter.toJson(writer, value_.deskId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 29 is the length of the resulting text, "GeneratedJsonAdapter(Amenity)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Amenity").append(')') }
}
