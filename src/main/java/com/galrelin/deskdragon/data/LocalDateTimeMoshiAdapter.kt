/*
 * Moshi adapter that converts LocalDateTime to and from strings with the shared isoFormatter; a
 * string that doesn't parse makes fromJson throw.
 */
package com.galrelin.deskdragon.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.galrelin.deskdragon.utils.isoFormatter
import java.time.LocalDateTime

class LocalDateTimeMoshiAdapter {
  @FromJson
  fun fromJson(value: String): LocalDateTime {
    return isoFormatter.parse(value, LocalDateTime::from)
  }
  
  @ToJson
  fun toJson(value: LocalDateTime): String {
    return isoFormatter.format(value)
  }
}
