package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A team the user belongs to; desks reserved for a team carry its id.
 */
@JsonClass(generateAdapter = true)
data class Team(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
)
