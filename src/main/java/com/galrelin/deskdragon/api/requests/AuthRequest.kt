/*
 * Sign-in request body: an ID token, an optional push notification token, a time zone string and a
 * 12-hour clock flag, all under snake_case JSON keys.
 */
package com.galrelin.deskdragon.api.requests

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthRequest (
    @Json(name = "id_token")
    val idToken: String,
    @Json(name = "push_notification_token")
    val pushNotificationToken: String?,
    @Json(name = "timezone")
    val timeZone: String,
    @Json(name = "display_12h_clock")
    val display12hClock: Boolean,
)
