/*
 * Holds one recorded answer to a question within a questionnaire instance. It also carries flags
 * for actions tied to that answer, optional banner text and an optional completion time.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the banner text and the completion time are nullable; the adapter requires every other key.
 */
@JsonClass(generateAdapter = true)
data class QuestionResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "questionnaire_id")
    val questionnaireId: Int,
    @Json(name = "questionnaire_instance_id")
    val questionnaireInstanceId: Int,
    @Json(name = "question_id")
    val questionId: Int,
    @Json(name = "responded_yes")
    val respondedYes: Boolean,
    @Json(name = "perform_action_do_not_ask_further_questions")
    val performActionDoNotAskFurtherQuestions: Boolean,
    @Json(name = "perform_action_show_banner")
    val performActionShowBanner: Boolean,
    @Json(name = "action_detail_banner_text")
    val actionDetailBannerText: String?,
    @Json(name = "instance_completed_at")
    val instanceCompletedAt: String?
) {
    /** The answer given: true for yes. */
    fun isAnswer(): Boolean = respondedYes
}
