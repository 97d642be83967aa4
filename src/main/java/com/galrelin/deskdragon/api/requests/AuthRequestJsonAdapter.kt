/*
 * Moshi adapter for AuthRequest. fromJson matches each key to an options index, stores its value
 * in a nullable local, and builds the request once the object closes. idToken, timeZone and
 * display12hClock must be present and non-null, while pushNotificationToken may be null or absent.
 * toJson writes the four keys in a fixed order.
 */
package com.galrelin.deskdragon.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthRequest>() {
    /**
     * Indexes 0 to 3 follow this order and select the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "push_notification_token",
        "timezone", "display_12h_clock")

    /**
     * Shared by idToken and timeZone, the two required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "idToken")

    /**
     * Kept apart from stringAdapter. Its reads have no null check, so a JSON null push token is
     * accepted.
     */
    private val pushNotificationTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pushNotificationToken")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "display12hClock")

    override fun fromJson(reader: JsonReader): AuthRequest {
        reader.beginObject()
        var idToken: String? = null
        var pushNotificationToken: String? = null
        var timeZone: String? = null
        var display12hClock: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idToken = stringAdapter.fromJson(reader)
                    if (idToken == null) {
                        throw Util.unexpectedNull("idToken", "id_token", reader)
                    }
                }
                1 -> {
                    // With no check here, an absent key and an explicit null both leave
                    // pushNotificationToken null.
                    pushNotificationToken = pushNotificationTokenAdapter.fromJson(reader)
                }
                2 -> {
                    timeZone = stringAdapter.fromJson(reader)
                    if (timeZone == null) {
                        throw Util.unexpectedNull("timeZone", "timezone", reader)
                    }
                }
                3 -> {
                    display12hClock = booleanAdapter.fromJson(reader)
                    if (display12hClock == null) {
                        throw Util.unexpectedNull("display12hClock", "display_12h_clock",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id_token":"x","timezone":"UTC"} gets through the loop but fails here on
        // display_12h_clock. Adding "display_12h_clock":false lets it succeed with a null push
        // token.
        return AuthRequest(
            idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader),
            pushNotificationToken = pushNotificationToken,
            timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timezone", reader),
            display12hClock = display12hClock ?: throw Util.missingProperty("display12hClock",
                "display_12h_clock", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("push_notification_token")
        // A null push token is passed on as is; whether its key appears in the output depends on
        // the writer's serializeNulls setting.
        pushNotificationTokenAdapter.toJson(writer, value.pushNotificationToken)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timeZone)
        writer.name("display_12h_clock")
        booleanAdapter.toJson(writer, value.display12hClock)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
    }
}
