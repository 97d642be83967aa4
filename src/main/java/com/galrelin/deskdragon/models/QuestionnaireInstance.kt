package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One user's copy of a questionnaire; completedAt is set once it has been answered.
 */
@JsonClass(generateAdapter = true)
data class QuestionnaireInstance(
    @Json(name = "id") val id: Long,
    @Json(name = "completed_at") val completedAt: String?,
    @Json(name = "questionnaire") val questionnaire: Questionnaire,
)
