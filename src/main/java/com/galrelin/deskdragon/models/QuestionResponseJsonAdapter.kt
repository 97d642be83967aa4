/*
 * Converts a QuestionResponse to and from a JSON object with nine snake_case keys. One Int
 * adapter, one Boolean adapter and one nullable String adapter are fetched once and shared by all
 * fields of that type. fromJson scans the keys into nullable locals and rejects a null required
 * value as soon as it is read. It checks for absent required keys only after the closing brace,
 * while the two string fields accept null or absence. toJson writes all nine keys in the same
 * order as the options table.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class QuestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionResponse>() {
    /**
     * selectName returns a position in this list, from 0 for id to 8 for instance_completed_at,
     * and each position must match its when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "questionnaire_id",
            "questionnaire_instance_id", "question_id", "responded_yes",
            "perform_action_do_not_ask_further_questions", "perform_action_show_banner",
            "action_detail_banner_text", "instance_completed_at")

    /**
     * Shared by id, questionnaire_id, questionnaire_instance_id and question_id; the label id
     * appears only in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by the three flags: responded_yes and both perform_action keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
    "respondedYes")

    /**
     * Its results are stored without a null check, so whatever it returns, null included, goes
     * into the two optional fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "actionDetailBannerText")

    /**
     * A repeated key overwrites the earlier value, and unknown keys are skipped. Because the
     * missing-key checks come after endObject, an absent field is reported only once the whole
     * object has been read.
     */
    override fun fromJson(reader: JsonReader): QuestionResponse {
        var id: Int? = null
        var questionnaireId: Int? = null
        var questionnaireInstanceId: Int? = null
        var questionId: Int? = null
        var respondedYes: Boolean? = null
        var performActionDoNotAskFurtherQuestions: Boolean? = null
        var performActionShowBanner: Boolean? = null
        var actionDetailBannerText: String? = null
        var instanceCompletedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // The same Int adapter serves here; the error names both the property
                    // questionnaireId and the key questionnaire_id.
                    questionnaireId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionnaireId",
                            "questionnaire_id", reader)
                }
                2 -> {
                    questionnaireInstanceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionnaireInstanceId",
                            "questionnaire_instance_id", reader)
                }
                3 -> {
                    questionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
                            "question_id", reader)
                }
                4 -> {
                    respondedYes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("respondedYes",
                            "responded_yes", reader)
                }
                5 -> {
                    performActionDoNotAskFurtherQuestions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("performActionDoNotAskFurtherQuestions",
                            "perform_action_do_not_ask_further_questions", reader)
                }
                6 -> {
                    performActionShowBanner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("performActionShowBanner",
                            "perform_action_show_banner", reader)
                }
                7 -> {
                    // No null check: a JSON null and an absent key both leave the banner text
                    // null.
                    actionDetailBannerText = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    instanceCompletedAt = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The seven required values are checked in argument order, so when several are missing,
        // the first in that order is reported; with id and question_id both absent, the error
        // names id.
        return QuestionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            questionnaireId = questionnaireId ?: throw Util.missingProperty("questionnaireId",
                    "questionnaire_id", reader),
            questionnaireInstanceId = questionnaireInstanceId ?: throw Util.missingProperty("questionnaireInstanceId",
                    "questionnaire_instance_id", reader),
            questionId = questionId ?: throw Util.missingProperty("questionId", "question_id", reader),
            respondedYes = respondedYes ?: throw Util.missingProperty("respondedYes", "responded_yes", reader),
            performActionDoNotAskFurtherQuestions = performActionDoNotAskFurtherQuestions ?: throw Util.missingProperty("performActionDoNotAskFurtherQuestions",
                    "perform_action_do_not_ask_further_questions", reader),
            performActionShowBanner = performActionShowBanner ?: throw Util.missingProperty("performActionShowBanner",
                    "perform_action_show_banner", reader),
            actionDetailBannerText = actionDetailBannerText,
            instanceCompletedAt = instanceCompletedAt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionResponse?) {
        // Null input is refused; wrap this adapter with nullSafe() to write a null
        // QuestionResponse.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("questionnaire_id")
        intAdapter.toJson(writer, value_.questionnaireId)
        writer.name("questionnaire_instance_id")
        intAdapter.toJson(writer, value_.questionnaireInstanceId)
        writer.name("question_id")
        intAdapter.toJson(writer, value_.questionId)
        writer.name("responded_yes")
        booleanAdapter.toJson(writer, value_.respondedYes)
        writer.name("perform_action_do_not_ask_further_questions")
        booleanAdapter.toJson(writer, value_.performActionDoNotAskFurtherQuestions)
        writer.name("perform_action_show_banner")
        booleanAdapter.toJson(writer, value_.performActionShowBanner)
        writer.name("action_detail_banner_text")
        // The optional strings are handed to the adapter even when null, so both keys are always
        // named here.
        nullableStringAdapter.toJson(writer, value_.actionDetailBannerText)
        writer.name("instance_completed_at")
        nullableStringAdapter.toJson(writer, value_.instanceCompletedAt)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for QuestionResponse and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("QuestionResponse").append(')') }
}
