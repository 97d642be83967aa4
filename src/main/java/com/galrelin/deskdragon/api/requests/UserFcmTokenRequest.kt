/*
 * Request body carrying an optional push notification token, which is null by default.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFcmTokenRequest(
  @Json(name = "push_notification_token")val pushNotificationToken: String? = null,
)
