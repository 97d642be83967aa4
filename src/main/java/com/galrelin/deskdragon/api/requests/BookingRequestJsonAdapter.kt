/*
 * Converts BookingRequest to and from a JSON object by hand, handing each value to a String or
 * primitive long adapter taken from the supplied Moshi. Reading fills nullable locals key by key,
 * then builds the object only after the whole object has been read. Writing emits all three keys
 * in a fixed order.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingRequest>() {
  /**
   * The index order here sets the branch numbers in fromJson: start is 0, end is 1 and desk_id is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "desk_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "deskId")

  override fun fromJson(reader: JsonReader): BookingRequest {
    var start: String? = null
    var end: String? = null
    var deskId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once rather than being stored, and a
        // repeated key overwrites the earlier value.
        0 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        1 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        2 -> deskId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deskId",
            "desk_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here, after its closing brace has already been consumed.
    return BookingRequest(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        deskId = deskId ?: throw Util.missingProperty("deskId", "desk_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    stringAdapter.toJson(writer, value.end)
    writer.name("desk_id")
    longAdapter.toJson(writer, value.deskId)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("BookingRequest").append(')')
  }
}
