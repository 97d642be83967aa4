/*
 * Every converter maps null to null in both directions, so nullable columns round-trip. @JvmStatic
 * gives Room the static methods it calls.
 */
package app.booking

import androidx.room.TypeConverter
import com.galrelin.deskdragon.models.Amenity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Room column conversions: times are stored as ISO-8601 text (so ORDER BY on the text follows
 * time order for equal offsets) and a desk's amenity list as a JSON array.
 */
object Converters {
    /**
     * The adapter is built once for List<Amenity>. The parameterized type is needed because
     * List::class alone loses the element type.
     */
    private val amenityListAdapter: JsonAdapter<List<Amenity>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(List::class.java, Amenity::class.java))

    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(value: OffsetDateTime?): String? =
        value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * Text without an offset, or in any other form, makes parse throw DateTimeParseException when
     * the row is read.
     */
    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? =
        value?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

    @TypeConverter
    @JvmStatic
    fun fromAmenityList(value: List<Amenity>?): String? = value?.let { amenityListAdapter.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toAmenityList(value: String?): List<Amenity>? = value?.let { amenityListAdapter.fromJson(it) }
}
