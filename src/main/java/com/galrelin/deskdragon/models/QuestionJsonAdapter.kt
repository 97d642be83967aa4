/*
 * Reads and writes a Question as a JSON object with the keys id, text and display_index, each
 * handled by the Moshi adapter for its type. Reading collects values in locals while it scans the
 * keys. It builds the Question only if all three keys were seen and none was null. Writing emits
 * the three keys in that fixed order.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Question>() {
    /**
     * Positions here are the indexes that selectName returns: id is 0, text 1 and display_index 2,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "display_index")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "displayIndex")

    override fun fromJson(reader: JsonReader): Question {
        var id: Long? = null
        var text: String? = null
        var displayIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    // The error names both the property, displayIndex, and its JSON key,
                    // display_index.
                    displayIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayIndex",
                            "display_index", reader)
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. Any key never seen throws here, after the object
        // has been fully read.
        return Question(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            displayIndex = displayIndex ?: throw Util.missingProperty("displayIndex", "display_index", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("display_index")
        intAdapter.toJson(writer, value_.displayIndex)
        writer.endObject()
    }

    /**
     * 30 is the exact length: a 21-character prefix, 8 for Question and one parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Question").append(')')
        }
}
