/*
 * Generic Moshi adapter for Envelope<T>. The constructor receives T's resolved type and builds a
 * delegate adapter for it; reading and writing wrap that delegate in a one-key object.
 */
package com.galrelin.deskdragon.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
class EnvelopeJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Envelope<T>>() {
    init {
        // Envelope has exactly one type parameter, so exactly one Type must be supplied; types[0]
        // below relies on this.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): Envelope<T> {
        reader.beginObject()
        var dataInternal: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataInternal = dataAdapter.fromJson(reader)
                    // A JSON null for data is rejected even when T itself is nullable. A repeated
                    // data key keeps its last value.
                    if (dataInternal == null) throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // dataInternal is still null here only when the object had no data key, which fails as a
        // missing property.
        return Envelope(
            data = dataInternal ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Envelope<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Envelope").append(')')
    }
}
