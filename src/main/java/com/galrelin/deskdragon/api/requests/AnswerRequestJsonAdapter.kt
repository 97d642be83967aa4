/*
 * Moshi adapter for AnswerRequest. Reading fills two nullable locals by matching keys against
 * options and fails at once on an explicit null. After the object closes, it fails if either key
 * never appeared; unknown keys are skipped. Writing always emits question_id, then responded_yes.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AnswerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnswerRequest>() {
    /**
     * Option indexes 0 and 1 select the when branches in fromJson, so the order here must match
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_id", "responded_yes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "questionId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "respondedYes")

    override fun fromJson(reader: JsonReader): AnswerRequest {
        reader.beginObject()
        var questionId: Long? = null
        var respondedYes: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    questionId = longAdapter.fromJson(reader)
                    // Example: {"question_id": null} stops here, while {} gets through the loop
                    // and fails in the constructor call below.
                    if (questionId == null) {
                        throw Util.unexpectedNull("questionId", "question_id", reader)
                    }
                }
                1 -> {
                    respondedYes = booleanAdapter.fromJson(reader)
                    if (respondedYes == null) {
                        throw Util.unexpectedNull("respondedYes", "responded_yes", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nullable locals separate a missing key from a given value; a duplicated key keeps
        // its last value.
        return AnswerRequest(
            questionId = questionId ?: throw Util.missingProperty("questionId", "question_id",
                reader),
            respondedYes = respondedYes ?: throw Util.missingProperty("respondedYes",
                "responded_yes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnswerRequest?) {
        // Only a non-null value can be written; nullable call sites need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_id")
        longAdapter.toJson(writer, value.questionId)
        writer.name("responded_yes")
        booleanAdapter.toJson(writer, value.respondedYes)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AnswerRequest").append(')')
    }
}
