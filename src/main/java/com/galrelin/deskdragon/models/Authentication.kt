package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to a sign-in: the API token every later call sends.
 */
@JsonClass(generateAdapter = true)
data class Authentication(
    @Json(name = "api_token")
    val apiToken: String
)
