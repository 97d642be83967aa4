/*
 * Moshi adapter that turns a JSON object into a QuestionnaireInstance and back. Reading walks the
 * object's names once, stores each known field in a nullable local and builds the instance at the
 * end. Nested questionnaires go to the Questionnaire adapter taken from the same Moshi instance.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a QuestionnaireInstance; id and questionnaire are required, completed_at may
 * be null or absent.
 */
class QuestionnaireInstanceJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionnaireInstance>() {
    /**
     * selectName returns each name's position in this list, so the order here must match the 0, 1
     * and 2 branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "completed_at", "questionnaire")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "completedAt")

    private val questionnaireAdapter: JsonAdapter<Questionnaire> =
        moshi.adapter(Questionnaire::class.java, emptySet(), "questionnaire")

    override fun fromJson(reader: JsonReader): QuestionnaireInstance {
        // Null means the field has not been seen yet, so it can be told apart from a field that
        // was read.
        var id: Long? = null
        var completedAt: String? = null
        var questionnaire: Questionnaire? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 is an unknown name; the name and its value are skipped, so extra server fields
            // never fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull; for example {"id": null} throws
                // before the rest of the object is read.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null and a missing key both leave completedAt null.
                1 -> completedAt = nullableStringAdapter.fromJson(reader)
                2 -> questionnaire = questionnaireAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questionnaire", "questionnaire", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails with missingProperty; for example {"id": 5} throws for
        // questionnaire.
        return QuestionnaireInstance(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            completedAt = completedAt,
            questionnaire = questionnaire
                ?: throw Util.missingProperty("questionnaire", "questionnaire", reader)
        )
    }

    /**
     * Writes all three keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: QuestionnaireInstance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("completed_at")
        nullableStringAdapter.toJson(writer, value_.completedAt)
        writer.name("questionnaire")
        questionnaireAdapter.toJson(writer, value_.questionnaire)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionnaireInstance)"
}
