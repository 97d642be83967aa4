/*
 * Reads and writes Authentication as a JSON object whose single key api_token maps to the apiToken
 * property. Any other keys are skipped on input.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Authentication>() {
    private val options: JsonReader.Options = JsonReader.Options.of("api_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiToken")

    override fun fromJson(reader: JsonReader): Authentication {
        var result: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The token is required. An explicit null throws here, and an absent key throws
                // after endObject through missingProperty.
                0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiToken",
                    "api_token", reader)
            }
        }
        reader.endObject()
        return Authentication(result ?: throw Util.missingProperty("apiToken", "api_token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Authentication?) {
        // Only non-null values are written. Callers with nullable values need the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_token")
        stringAdapter.toJson(writer, value_.apiToken)
        writer.endObject()
    }

    /**
     * 36 is the length of the resulting text, "GeneratedJsonAdapter(Authentication)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Authentication").append(')') }
}
