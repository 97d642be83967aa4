/*
 * Converts the Today model to and from a JSON object with Moshi, using one delegate adapter per
 * field, each built from the Moshi instance passed in. fromJson dispatches on the index selectName
 * returns from the options list. toJson writes the same six names in the same order. While
 * reading, a bit mask records which defaultable fields appeared, and the mask decides whether
 * Today is built directly or through its defaults constructor.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class TodayJsonAdapter(moshi: Moshi) : JsonAdapter<Today>() {
  /**
   * Each name's position here is the index selectName returns, so cases 0 to 5 in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("booking_today",
      "bookings_next_up", "prevented_from_booking_until", "questionnaire_instances_due",
      "questionnaires_enabled", "preferred_desk")
  private val nullableBookingAdapter: JsonAdapter<Booking?> = moshi.adapter(Booking::class.java,
      emptySet(), "bookingToday")
  private val listOfBookingAdapter: JsonAdapter<List<Booking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Booking::class.java), emptySet(),
      "bookingsNextUp")
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "preventedFromBookingUntil")
  private val listOfQuestionnaireInstanceAdapter: JsonAdapter<List<QuestionnaireInstance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionnaireInstance::class.java),
      emptySet(), "questionnaireInstancesDue")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "questionnairesEnabled")
  private val nullableDeskAdapter: JsonAdapter<Desk?> = moshi.adapter(Desk::class.java,
      emptySet(), "preferredDesk")

  /**
   * Caches the defaults constructor after its first reflective lookup, so later reads skip
   * getDeclaredConstructor; only reads missing a defaultable key need it.
   */
  @Volatile
  private var constructorRef: Constructor<Today>? = null

  override fun fromJson(reader: JsonReader): Today {
    var bookingToday: Booking? = null
    var bookingsNextUp: List<Booking>? = null
    var preventedFromBookingUntil: OffsetDateTime? = null
    var questionnaireInstancesDue: List<QuestionnaireInstance>? = null
    var questionnairesEnabled: Boolean? = null
    var preferredDesk: Desk? = null
    // Every bit starts set. Bits 3 and 5 stand for the fourth and sixth constructor parameters,
    // and a bit still set when the object ends makes the defaults constructor use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> bookingToday = nullableBookingAdapter.fromJson(reader)
        1 -> bookingsNextUp = listOfBookingAdapter.fromJson(reader)
        2 -> preventedFromBookingUntil = nullableOffsetDateTimeAdapter.fromJson(reader)
        3 -> {
          questionnaireInstancesDue = listOfQuestionnaireInstanceAdapter.fromJson(reader)
          // An explicit null throws here, while an absent key leaves bit 3 set so the default
          // applies.
          if (questionnaireInstancesDue == null) {
            throw Util.unexpectedNull("questionnaireInstancesDue",
                "questionnaire_instances_due", reader)
          }
          // $mask = $mask and (8u.inv())
          mask0 = mask0 and 0xfffffff7U.toInt()
        }
        // questionnaires_enabled has no default: a JSON null throws unexpectedNull here, and an
        // absent key throws missingProperty after the loop.
        4 -> questionnairesEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("questionnairesEnabled", "questionnaires_enabled", reader)
        // A JSON null is accepted and still clears bit 5, so an explicit null replaces the default
        // instead of falling back to it.
        5 -> {
          preferredDesk = nullableDeskAdapter.fromJson(reader)
          // $mask = $mask and (32u.inv())
          mask0 = mask0 and 0xffffffdfU.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffd7 is all bits except 8 and 32, meaning both defaultable keys were read. Example:
    // with only questionnaires_enabled and preferred_desk present, mask0 is 0xffffffdf, bit 3
    // stays set, and the reflective path takes questionnaireInstancesDue from its default.
    if (mask0 == 0xffffffd7U.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Today(
          bookingToday = bookingToday,
          bookingsNextUp = bookingsNextUp,
          preventedFromBookingUntil = preventedFromBookingUntil,
          questionnaireInstancesDue = questionnaireInstancesDue as List<QuestionnaireInstance>,
          questionnairesEnabled = questionnairesEnabled ?: throw
              Util.missingProperty("questionnairesEnabled", "questionnaires_enabled", reader),
          preferredDesk = preferredDesk
      )
    }

    // Reflectively invoke the synthetic defaults constructor with a mask and marker
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Today> = this.constructorRef ?:
        Today::class.java.getDeclaredConstructor(Booking::class.java, List::class.java,
        OffsetDateTime::class.java, List::class.java, Boolean::class.javaPrimitiveType,
        Desk::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing mask tells the synthetic constructor which defaults to apply, and the null
    // fills its marker parameter.
    return localConstructor.newInstance(
        bookingToday,
        bookingsNextUp,
        preventedFromBookingUntil,
        questionnaireInstancesDue,
        questionnairesEnabled ?: throw Util.missingProperty("questionnairesEnabled",
            "questionnaires_enabled", reader),
        preferredDesk,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Today?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written every time, even when a value is null; the nullable delegates hand
    // the null on to the writer.
    writer.beginObject()
    writer.name("booking_today")
    nullableBookingAdapter.toJson(writer, value_.bookingToday)
    writer.name("bookings_next_up")
    listOfBookingAdapter.toJson(writer, value_.bookingsNextUp)
    writer.name("prevented_from_booking_until")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.preventedFromBookingUntil)
    writer.name("questionnaire_instances_due")
    listOfQuestionnaireInstanceAdapter.toJson(writer, value_.questionnaireInstancesDue)
    writer.name("questionnaires_enabled")
    booleanAdapter.toJson(writer, value_.questionnairesEnabled)
    writer.name("preferred_desk")
    nullableDeskAdapter.toJson(writer, value_.preferredDesk)
    writer.endObject()
  }

  /**
   * 27 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Today").append(')')
    }
}
