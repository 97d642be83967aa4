/*
 * Reads and writes Building JSON objects with Moshi, requiring id and name and falling back to the
 * declared default when display_index is absent. fromJson marks in a bit mask whether
 * display_index was read. It then builds the Building directly, or, when display_index was absent,
 * through Kotlin's default-argument constructor, which is found by reflection and cached in
 * constructorRef. toJson writes all three keys.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuildingJsonAdapter(moshi: Moshi) : JsonAdapter<Building>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "display_index", "name")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Building>? = null

    override fun fromJson(reader: JsonReader): Building {
        reader.beginObject()
        // This 0 is only a placeholder; when display_index is missing, mask bit 1 stays set and
        // the constructor applies Building's own default, which is also 0.
        var displayIndex = 0L
        var mask = -1
        var id: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    displayIndex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayIndex", "display_index", reader)
                    mask = mask and 2.inv()
                }
                // id and name clear no bit; a missing one fails with missingProperty when the
                // Building is built, and a JSON null fails here with unexpectedNull.
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 (value 2) cleared, meaning display_index was read; for
        // {"id":1,"name":"A"} the mask stays -1 and the else branch runs.
        return if (mask == -3) {
            Building(
                id ?: throw Util.missingProperty("id", "id", reader),
                displayIndex,
                name ?: throw Util.missingProperty("name", "name", reader)
            )
        } else {
            // The lookup uses the argument types plus the Int mask and the marker, and the result
            // is cached; concurrent first calls may each perform it.
            val localConstructor = this.constructorRef ?: (Building::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // With mask -1, bit 1 is set, so the displayIndex passed here is ignored and the
            // default is used.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                displayIndex,
                name ?: throw Util.missingProperty("name", "name", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Building?) {
        // A nullable Building can only be written through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("display_index")
        longAdapter.toJson(writer, value.displayIndex)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 matches the length of GeneratedJsonAdapter(Building).
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("Building").append(')')
        return sb.toString()
    }

}
