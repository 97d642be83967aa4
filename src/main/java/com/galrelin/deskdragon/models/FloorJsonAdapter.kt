/*
 * Converts between Floor objects and JSON objects with the keys id, building_id, display_index and
 * name. fromJson reads the keys in any order and records in a bit mask whether display_index
 * arrived. It then builds Floor either directly or through a cached reflective defaults
 * constructor. toJson writes all four keys back.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FloorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Floor>() {
  /**
   * The order of these names fixes the indices that selectName returns (0 id, 1 building_id, 2
   * display_index, 3 name), and the when branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "building_id",
      "display_index", "name")

  /**
   * A single Long adapter serves id, building_id and display_index.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<Floor>? = null

  override fun fromJson(reader: JsonReader): Floor {
    var id: Long? = null
    var buildingId: Long? = null
    var displayIndex = 0L
    // Each set bit marks a constructor parameter that is still missing, and -1 sets all of them.
    // Only bit 2 (value 4, display_index, the third parameter) is ever cleared.
    var mask0 = -1
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present fails here with unexpectedNull. An absent key
        // fails later with missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> buildingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildingId",
            "building_id", reader)
        2 -> {
          displayIndex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayIndex",
              "display_index", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 2 of -1 gives 0xfffffffb, so equality means display_index was read. For
    // example, {"id":1,"building_id":2,"name":"A"} leaves the mask at -1 and takes the reflective
    // path.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Floor(
          floorId = id ?: throw Util.missingProperty("id", "id", reader),
          buildingId = buildingId ?: throw Util.missingProperty("buildingId", "building_id", reader),
          displayIndex = displayIndex,
          name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Floor> = this.constructorRef ?:
          Floor::class.java.getDeclaredConstructor(Long::class.java, Long::class.java, Long::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter. Because bit 2 of mask0 is set, the
      // constructor uses Floor's own default for displayIndex instead of the local 0L passed here.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          buildingId ?: throw Util.missingProperty("buildingId", "building_id", reader),
          displayIndex,
          name ?: throw Util.missingProperty("name", "name", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Floor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written, display_index included, so the output never depends on the
    // constructor default.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.floorId)
    writer.name("building_id")
    longAdapter.toJson(writer, value_.buildingId)
    writer.name("display_index")
    longAdapter.toJson(writer, value_.displayIndex)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Floor").append(')') }
}
