package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A survey: its title, introduction and questions, asked in display-index order from 1.
 */
@JsonClass(generateAdapter = true)
data class Questionnaire(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "introduction") val introduction: String?,
    @Json(name = "questions") val questions: List<Question> = emptyList(),
) {
    /** The question shown at [displayIndex], or null past the last one. */
    fun findQuestion(displayIndex: Int): Question? = questions.firstOrNull { it.displayIndex == displayIndex }
}
