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
      // Read from a peeked copy, so a failure part-way leaves this reader at the map's start for
      // skipValue to pass the whole map.
      val teams = delegate.fromJson(reader.peekJson())
      reader.skipValue()
      // A JSON null also becomes an empty map, so callers never receive null.
      teams ?: mutableMapOf()
    } catch (e: JsonDataException) {
      reader.skipValue()
      mutableMapOf()
    }
  }
  
  @ToJson
  fun toJson(jsonWriter: JsonWriter, teams: Map<Long, Team>, delegate: JsonAdapter<Map<Long, Team>>) {
    return delegate.toJson(jsonWriter, teams)
  }
}
