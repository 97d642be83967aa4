/*
 * Wraps a response payload of type T under the JSON key data.
 */
package com.galrelin.deskdragon.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Envelope<T>(
    @Json(name = "data")
    val data: T
)
