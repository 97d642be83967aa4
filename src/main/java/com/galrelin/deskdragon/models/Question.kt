/*
 * Holds one question's id, text and display index for reading from and writing to JSON.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "id")
    val id: Long,
    @Json(name = "text")
    val text: String,
    @Json(name = "display_index")
    val displayIndex: Int
)
