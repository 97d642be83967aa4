/*
 * Reads and writes UserFcmTokenRequest as a JSON object with one nullable string field. fromJson
 * records in a bit mask whether the key appeared. If it did, the normal constructor is called.
 * Otherwise a reflected synthetic constructor is looked up once, cached and given the mask, so the
 * declared default applies.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFcmTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserFcmTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push_notification_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pushNotificationToken")

  @Volatile
  private var constructorRef: Constructor<UserFcmTokenRequest>? = null

  override fun fromJson(reader: JsonReader): UserFcmTokenRequest {
    var pushNotificationToken: String? = null
    // All bits set means no parameter has been read yet; clearing bit 0 marks the token as
    // present, which turns -1 into -2.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pushNotificationToken = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_mask0 == -2) {
      return UserFcmTokenRequest(
          pushNotificationToken = pushNotificationToken
      )
    }
    // The lookup is cached in the volatile field without a lock, so concurrent first calls may
    // each look it up, which only repeats work.
    val localConstructorRef = constructorRef
        ?: UserFcmTokenRequest::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the marker parameter of the synthetic constructor.
    return localConstructorRef.newInstance(
        pushNotificationToken,
        _mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: UserFcmTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_notification_token")
    nullableStringAdapter.toJson(writer, value.pushNotificationToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("UserFcmTokenRequest").append(')')
  }
}
