/*
 * Error body with a nullable message, optional lists of messages per key, and an optional numeric
 * code.
 */
package com.galrelin.deskdragon.api

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiError(
    val message: String?,
    val errors: Map<String, List<String>>? = emptyMap(),
    val code: Int? = null,
)
