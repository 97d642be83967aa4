/*
 * Moshi adapter that turns a JSON object into a Questionnaire and back, questions included.
 * Reading collects each known field into a nullable local and builds the object at the end. Each
 * question is read and written by the list adapter that Moshi supplies for List<Question>.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a Questionnaire; id is required, an absent questions list reads as empty.
 */
class QuestionnaireJsonAdapter(moshi: Moshi) : JsonAdapter<Questionnaire>() {
    /**
     * The order of these names sets the indexes 0 to 3 that selectName returns for the branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "introduction", "questions")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This one adapter reads both name and introduction, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The parameterized type is needed so that Moshi can build a list adapter that knows its
     * element type.
     */
    private val listOfQuestionAdapter: JsonAdapter<List<Question>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
            "questions")

    override fun fromJson(reader: JsonReader): Questionnaire {
        var id: Long? = null
        var name: String? = null
        var introduction: String? = null
        var questions: List<Question>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1, and the name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null id in the JSON throws at once; an absent id throws after the loop.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> introduction = nullableStringAdapter.fromJson(reader)
                // An explicit "questions": null is an error, but a missing questions key is not.
                3 -> questions = listOfQuestionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questions", "questions", reader)
            }
        }
        reader.endObject()
        // An absent questions key falls back to an empty list; for example {"id": 3} gives a
        // questionnaire with no questions.
        return Questionnaire(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            introduction = introduction,
            questions = questions ?: emptyList()
        )
    }

    /**
     * Writes every key, including questions when the list is empty.
     */
    override fun toJson(writer: JsonWriter, value_: Questionnaire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value_.introduction)
        writer.name("questions")
        listOfQuestionAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Questionnaire)"
}
