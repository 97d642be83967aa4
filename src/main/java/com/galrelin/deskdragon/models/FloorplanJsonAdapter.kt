/*
 * Converts a Floorplan to and from one JSON object, handing each field's value to a Moshi adapter
 * fetched once for its type. Reading matches each key against a fixed options table and holds
 * values in locals until the object closes; only then is the Floorplan built. The three shape
 * lists are required and may not be null, while desks and desk amenities may be null or absent.
 * Writing emits all five keys in a fixed order.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.galrelin.deskdragon.models.shapes.Circle
import com.galrelin.deskdragon.models.shapes.Rectangle
import com.galrelin.deskdragon.models.shapes.Textbox

@Suppress("DEPRECATION")
class FloorplanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Floorplan>() {
    /**
     * selectName returns a name's position in this list, so rectangles is 0 and desk_amenities is
     * 4, and the when branches in fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rectangles",
        "circles", "textboxes", "desks", "desk_amenities")

    private val rectanglesAdapter: JsonAdapter<List<Rectangle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rectangle::class.java), emptySet(),
    "rectangles")

    private val circlesAdapter: JsonAdapter<List<Circle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Circle::class.java), emptySet(),
    "circles")

    private val textboxesAdapter: JsonAdapter<List<Textbox>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Textbox::class.java), emptySet(),
    "textboxes")

    private val desksAdapter: JsonAdapter<Map<Long, Desk>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType,
    Desk::class.java), emptySet(), "desks")

    /**
     * JSON object keys are strings, so the map adapter has to turn each key into an Int here, or a
     * Long for desks. The final argument only labels error messages; the JSON key read and written
     * is desk_amenities.
     */
    private val amenitiesAdapter: JsonAdapter<Map<Int, List<Amenity>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
        Types.newParameterizedType(List::class.java, Amenity::class.java)), emptySet(),
        "amenities")

    /**
     * A repeated key overwrites its local, so the last value wins. A missing required list is
     * reported only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): Floorplan {
        var rectangles: List<Rectangle>? = null
        var circles: List<Circle>? = null
        var textboxes: List<Textbox>? = null
        var desks: Map<Long, Desk>? = null
        var amenities: Map<Int, List<Amenity>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result fails at once, with an error that names the key, before the
                    // later missing-property check runs.
                    rectangles = rectanglesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rectangles", "rectangles", reader)
                }
                1 -> {
                    circles = circlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("circles", "circles", reader)
                }
                2 -> {
                    textboxes = textboxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textboxes", "textboxes",
                            reader)
                }
                3 -> {
                    // No null check, so a null or absent desks value stays null in the Floorplan.
                    desks = desksAdapter.fromJson(reader)
                }
                4 -> {
                    amenities = amenitiesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Floorplan(
            rectangles = rectangles ?: throw Util.missingProperty("rectangles", "rectangles", reader),
            circles = circles ?: throw Util.missingProperty("circles", "circles", reader),
            textboxes = textboxes ?: throw Util.missingProperty("textboxes", "textboxes", reader),
            desks = desks,
            amenities = amenities,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Floorplan?) {
        // Null is refused here; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rectangles")
        rectanglesAdapter.toJson(writer, value_.rectangles)
        writer.name("circles")
        circlesAdapter.toJson(writer, value_.circles)
        writer.name("textboxes")
        textboxesAdapter.toJson(writer, value_.textboxes)
        writer.name("desks")
        desksAdapter.toJson(writer, value_.desks)
        writer.name("desk_amenities")
        amenitiesAdapter.toJson(writer, value_.amenities)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length: a 21-character prefix, 9 for Floorplan and the closing
        // parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Floorplan").append(')') }
    }
}
