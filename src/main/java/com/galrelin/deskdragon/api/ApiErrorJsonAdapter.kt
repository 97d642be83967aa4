/*
 * Converts ApiError to and from JSON with Moshi. Reading walks the object key by key, matches each
 * name against options, and records in mask0 which of the two defaulted parameters appeared. If
 * both appeared, the primary constructor is called. Otherwise a cached reflective constructor
 * receives the mask, so ApiError fills in its own defaults. Writing emits all three keys in a
 * fixed order.
 */
package com.galrelin.deskdragon.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val errorsAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(),
        "errors")

    private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    /**
     * The constructor is looked up once and then reused; concurrent first calls may each repeat
     * the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun fromJson(reader: JsonReader): ApiError {
      // Each bit still set in mask0 marks a parameter whose Kotlin default should apply. Clearing
      // bit 1 records errors and clearing bit 2 records code; message has no default, so it is not
      // tracked.
      var mask0 = -1
      reader.beginObject()
      var message: String? = null
      var errors: Map<String, List<String>>? = null
      var code: Int? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            message = stringAdapter.fromJson(reader)
          }
          1 -> {
            errors = errorsAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            code = codeAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Example: JSON with only code gives 0xfffffffb, which is not the all-present value, so the
      // reflective path runs and errors becomes emptyMap() instead of null. An explicit null for
      // errors still clears its bit, so it stays null.
      if (mask0 == 0xfffffff9.toInt()) {
        return ApiError(
            message = message,
            errors = errors,
            code = code
        )
      } else {
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<ApiError> = this.constructorRef ?:
            ApiError::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            message,
            errors,
            code,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
