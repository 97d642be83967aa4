/*
 * Request body for a yes/no answer to one question, sent as question_id and responded_yes.
 */
package com.galrelin.deskdragon.api.requests

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AnswerRequest (
    @Json(name = "question_id")
    val questionId: Long,
    @Json(name = "responded_yes")
    val respondedYes: Boolean,
)
