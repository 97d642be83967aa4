/*
 * Moshi adapter for OffsetDateTime that reads isoFormatter strings. A string that fails is read as
 * a local time in apiRequestFormatter and taken as UTC. It always writes with isoFormatter.
 */
package com.galrelin.deskdragon.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.galrelin.deskdragon.utils.apiRequestFormatter
import com.galrelin.deskdragon.utils.isoFormatter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

class OffsetDateTimeMoshiAdapter {
  @FromJson
  fun fromJson(value: String): OffsetDateTime {
    try {
      return isoFormatter.parse(value, OffsetDateTime::from)
    } catch (e: DateTimeParseException) {
      // If this second parse also fails, its exception escapes to the caller.
      return LocalDateTime.parse(value, apiRequestFormatter).atZone(ZoneId.of("UTC")).toOffsetDateTime()
    }
  }
  
  @ToJson
  fun toJson(value: OffsetDateTime): String {
    return isoFormatter.format(value)
  }
}
