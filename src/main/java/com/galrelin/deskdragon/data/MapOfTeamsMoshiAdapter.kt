package com.galrelin.deskdragon.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.galrelin.deskdragon.models.Team

class MapOfTeamsMoshiAdapter {
  @FromJson
  fun fromJson(
    reader: JsonReader,
    delegate: JsonAdapter<Map<Long, Team>>,
  ): Map<Long, Team> {
    // Malformed team data becomes an empty map instead of failing the enclosing response.
    return try {
      // A JSON null also becomes an empty map, so callers never receive null.
      delegate.fromJson(reader) ?: mutableMapOf()
    } catch (e: JsonDataException) {
      reader.skipValue()
      mutableMapOf()
    }
  }
  
  @ToJson
  fun toJson(jsonWriter: JsonWriter, yourType: Map<Long, Team>, delegate: JsonAdapter<Map<Long, Team>>) {
    return delegate.toJson(jsonWriter, yourType)
  }
}
