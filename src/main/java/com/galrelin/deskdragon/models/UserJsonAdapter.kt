/*
 * Converts a User to and from a JSON object with snake_case keys through Moshi. The options table
 * turns each incoming key into an index, and the branches in fromJson switch on that index, so the
 * two must stay in the same order. fromJson collects every field into a nullable local and rejects
 * an explicit null for a required field as soon as it is read. After the object closes, it rejects
 * any required field that never appeared, and only then builds the User. toJson writes all
 * eighteen keys in a fixed order through the same three delegate adapters.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Key names in index order: selectName returns a name's position here, 0 for "name" through 17
     * for "autopopulate_preferred_desk_when_booking", or -1 for any other key. Adding, removing or
     * reordering a key means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "mobile_number", "company_name",
            "timezone", "display_12h_clock", "push_notification_token",
            "prevented_from_booking_until", "notify_email_created_bookings",
            "notify_email_updated_bookings", "notify_email_deleted_bookings",
            "notify_push_new_questionnaire_instance", "notify_push_remind_questionnaire_instance",
            "notify_email_check_in_bookings", "notify_push_check_in_bookings",
            "show_my_name_on_booked_desk", "add_ics_to_booking_emails",
            "autopopulate_preferred_desk_when_booking")

    /**
     * One instance serves all five required string fields, from name through timezone. The
     * trailing field-name argument is only a label Moshi uses in error messages, so reusing this
     * adapter for email or company_name changes nothing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by display_12h_clock and the ten other flag fields. A JSON null read through it is
     * caught by the explicit checks in fromJson rather than reaching the User constructor.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "display12hClock")

    /**
     * Used only for push_notification_token and prevented_from_booking_until, the two fields whose
     * null is kept as a value instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pushNotificationToken")

    /**
     * The capacity 26 is the exact length of the result: 21 characters for the prefix, 4 for User
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    /**
     * Every local starts as null, so null also means "not seen yet"; the checks after the loop
     * depend on that. If a key appears twice, it is read again and the later value replaces the
     * earlier one.
     */
    public override fun fromJson(reader: JsonReader): User {
        var name: String? = null
        var email: String? = null
        var mobileNumber: String? = null
        var companyName: String? = null
        var timeZone: String? = null
        var display12hClock: Boolean? = null
        var pushNotificationToken: String? = null
        var preventedFromBookingUntil: String? = null
        var notifyEmailCreatedBookings: Boolean? = null
        var notifyEmailUpdatedBookings: Boolean? = null
        var notifyEmailDeletedBookings: Boolean? = null
        var notifyPushNewQuestionnaireInstance: Boolean? = null
        var notifyPushRemindQuestionnaireInstance: Boolean? = null
        var notifyEmailCheckInBookings: Boolean? = null
        var notifyPushCheckInBookings: Boolean? = null
        var showNameOnBookedDesk: Boolean? = null
        var addIcsToBookingEmails: Boolean? = null
        var autofillDesk: Boolean? = null
        // Fails with a Moshi exception if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // A matched name is consumed here, while an unmatched one (-1) is left in place, which
            // is why the -1 branch has to call skipName itself.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // Catches an explicit null such as {"name": null} and reports both the Kotlin
                    // name and the JSON key. An absent key never reaches this branch and is caught
                    // after the loop instead.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                2 -> {
                    mobileNumber = stringAdapter.fromJson(reader)
                    if (mobileNumber == null) {
                        throw Util.unexpectedNull("mobileNumber", "mobile_number", reader)
                    }
                }

                3 -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        throw Util.unexpectedNull("companyName", "company_name", reader)
                    }
                }

                4 -> {
                    timeZone = stringAdapter.fromJson(reader)
                    if (timeZone == null) {
                        throw Util.unexpectedNull("timeZone", "timezone", reader)
                    }
                }

                5 -> {
                    display12hClock = booleanAdapter.fromJson(reader)
                    if (display12hClock == null) {
                        throw Util.unexpectedNull("display12hClock", "display_12h_clock", reader)
                    }
                }

                // Optional field: an explicit null and a missing key both leave the local null,
                // and neither raises an error.
                6 -> pushNotificationToken = nullableStringAdapter.fromJson(reader)
                7 -> preventedFromBookingUntil = nullableStringAdapter.fromJson(reader)
                8 -> {
                    // Each flag follows the same pattern as the required strings: read it, then
                    // fail immediately on an explicit null, so a null flag never survives to the
                    // checks after the loop.
                    notifyEmailCreatedBookings = booleanAdapter.fromJson(reader)
                    if (notifyEmailCreatedBookings == null) {
                        throw Util.unexpectedNull("notifyEmailCreatedBookings", "notify_email_created_bookings",
                                reader)
                    }
                }

                9 -> {
                    notifyEmailUpdatedBookings = booleanAdapter.fromJson(reader)
                    if (notifyEmailUpdatedBookings == null) {
                        throw Util.unexpectedNull("notifyEmailUpdatedBookings", "notify_email_updated_bookings",
                                reader)
                    }
                }

                10 -> {
                    notifyEmailDeletedBookings = booleanAdapter.fromJson(reader)
                    if (notifyEmailDeletedBookings == null) {
                        throw Util.unexpectedNull("notifyEmailDeletedBookings", "notify_email_deleted_bookings",
                                reader)
                    }
                }

                11 -> {
                    notifyPushNewQuestionnaireInstance = booleanAdapter.fromJson(reader)
                    if (notifyPushNewQuestionnaireInstance == null) {
                        throw Util.unexpectedNull("notifyPushNewQuestionnaireInstance",
                                "notify_push_new_questionnaire_instance", reader)
                    }
                }

                12 -> {
                    notifyPushRemindQuestionnaireInstance = booleanAdapter.fromJson(reader)
                    if (notifyPushRemindQuestionnaireInstance == null) {
                        throw Util.unexpectedNull("notifyPushRemindQuestionnaireInstance",
                                "notify_push_remind_questionnaire_instance", reader)
                    }
                }

                13 -> {
                    notifyEmailCheckInBookings = booleanAdapter.fromJson(reader)
                    if (notifyEmailCheckInBookings == null) {
                        throw Util.unexpectedNull("notifyEmailCheckInBookings", "notify_email_check_in_bookings",
                                reader)
                    }
                }

                14 -> {
                    notifyPushCheckInBookings = booleanAdapter.fromJson(reader)
                    if (notifyPushCheckInBookings == null) {
                        throw Util.unexpectedNull("notifyPushCheckInBookings", "notify_push_check_in_bookings",
                                reader)
                    }
                }

                15 -> {
                    showNameOnBookedDesk = booleanAdapter.fromJson(reader)
                    if (showNameOnBookedDesk == null) {
                        throw Util.unexpectedNull("showNameOnBookedDesk", "show_my_name_on_booked_desk", reader)
                    }
                }

                16 -> {
                    addIcsToBookingEmails = booleanAdapter.fromJson(reader)
                    if (addIcsToBookingEmails == null) {
                        throw Util.unexpectedNull("addIcsToBookingEmails", "add_ics_to_booking_emails", reader)
                    }
                }

                17 -> {
                    autofillDesk = booleanAdapter.fromJson(reader)
                    if (autofillDesk == null) {
                        throw Util.unexpectedNull("autofillDesk", "autopopulate_preferred_desk_when_booking",
                                reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped as well, so the reader sits on the next
                    // name. Without this, the next selectName would land on the leftover value
                    // instead of a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required-field checks run only after the whole object
        // has been read, so an unknown trailing key cannot hide a missing one.
        reader.endObject()
        // These checks run in declaration order, so when several keys are absent, only the first
        // one in this order (name before email, and so on) is reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (mobileNumber == null) {
            throw Util.missingProperty("mobileNumber", "mobile_number", reader)
        }
        if (companyName == null) {
            throw Util.missingProperty("companyName", "company_name", reader)
        }
        if (timeZone == null) {
            throw Util.missingProperty("timeZone", "timezone", reader)
        }
        if (display12hClock == null) {
            throw Util.missingProperty("display12hClock", "display_12h_clock", reader)
        }
        if (notifyEmailCreatedBookings == null) {
            throw Util.missingProperty("notifyEmailCreatedBookings", "notify_email_created_bookings", reader)
        }
        if (notifyEmailUpdatedBookings == null) {
            throw Util.missingProperty("notifyEmailUpdatedBookings", "notify_email_updated_bookings", reader)
        }
        if (notifyEmailDeletedBookings == null) {
            throw Util.missingProperty("notifyEmailDeletedBookings", "notify_email_deleted_bookings", reader)
        }
        if (notifyPushNewQuestionnaireInstance == null) {
            throw Util.missingProperty("notifyPushNewQuestionnaireInstance",
                    "notify_push_new_questionnaire_instance", reader)
        }
        if (notifyPushRemindQuestionnaireInstance == null) {
            throw Util.missingProperty("notifyPushRemindQuestionnaireInstance",
                    "notify_push_remind_questionnaire_instance", reader)
        }
        if (notifyEmailCheckInBookings == null) {
            throw Util.missingProperty("notifyEmailCheckInBookings", "notify_email_check_in_bookings", reader)
        }
        if (notifyPushCheckInBookings == null) {
            throw Util.missingProperty("notifyPushCheckInBookings", "notify_push_check_in_bookings", reader)
        }
        if (showNameOnBookedDesk == null) {
            throw Util.missingProperty("showNameOnBookedDesk", "show_my_name_on_booked_desk", reader)
        }
        if (addIcsToBookingEmails == null) {
            throw Util.missingProperty("addIcsToBookingEmails", "add_ics_to_booking_emails", reader)
        }
        if (autofillDesk == null) {
            throw Util.missingProperty("autofillDesk", "autopopulate_preferred_desk_when_booking", reader)
        }
        // Every required local has been proven non-null by the checks above, so Kotlin smart-casts
        // them to non-null types here. The two optional strings pass through as they are,
        // including null.
        return User(
                name = name,
                email = email,
                mobileNumber = mobileNumber,
                companyName = companyName,
                timeZone = timeZone,
                display12hClock = display12hClock,
                pushNotificationToken = pushNotificationToken,
                preventedFromBookingUntil = preventedFromBookingUntil,
                notifyEmailCreatedBookings = notifyEmailCreatedBookings,
                notifyEmailUpdatedBookings = notifyEmailUpdatedBookings,
                notifyEmailDeletedBookings = notifyEmailDeletedBookings,
                notifyPushNewQuestionnaireInstance = notifyPushNewQuestionnaireInstance,
                notifyPushRemindQuestionnaireInstance = notifyPushRemindQuestionnaireInstance,
                notifyEmailCheckInBookings = notifyEmailCheckInBookings,
                notifyPushCheckInBookings = notifyPushCheckInBookings,
                showNameOnBookedDesk = showNameOnBookedDesk,
                addIcsToBookingEmails = addIcsToBookingEmails,
                autofillDesk = autofillDesk
        )
    }

    /**
     * Writing a null User is refused outright. A caller that needs null output must use the
     * adapter's nullSafe wrapper, as the message says.
     */
    public override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every key is written on each call
        // whatever the field values are.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("mobile_number")
        stringAdapter.toJson(writer, value_.mobileNumber)
        writer.name("company_name")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.name("display_12h_clock")
        booleanAdapter.toJson(writer, value_.display12hClock)
        writer.name("push_notification_token")
        // The two optional fields go through the nullable adapter because either may hold null.
        nullableStringAdapter.toJson(writer, value_.pushNotificationToken)
        writer.name("prevented_from_booking_until")
        nullableStringAdapter.toJson(writer, value_.preventedFromBookingUntil)
        writer.name("notify_email_created_bookings")
        booleanAdapter.toJson(writer, value_.notifyEmailCreatedBookings)
        writer.name("notify_email_updated_bookings")
        booleanAdapter.toJson(writer, value_.notifyEmailUpdatedBookings)
        writer.name("notify_email_deleted_bookings")
        booleanAdapter.toJson(writer, value_.notifyEmailDeletedBookings)
        writer.name("notify_push_new_questionnaire_instance")
        booleanAdapter.toJson(writer, value_.notifyPushNewQuestionnaireInstance)
        writer.name("notify_push_remind_questionnaire_instance")
        booleanAdapter.toJson(writer, value_.notifyPushRemindQuestionnaireInstance)
        writer.name("notify_email_check_in_bookings")
        booleanAdapter.toJson(writer, value_.notifyEmailCheckInBookings)
        writer.name("notify_push_check_in_bookings")
        booleanAdapter.toJson(writer, value_.notifyPushCheckInBookings)
        writer.name("show_my_name_on_booked_desk")
        booleanAdapter.toJson(writer, value_.showNameOnBookedDesk)
        writer.name("add_ics_to_booking_emails")
        booleanAdapter.toJson(writer, value_.addIcsToBookingEmails)
        writer.name("autopopulate_preferred_desk_when_booking")
        booleanAdapter.toJson(writer, value_.autofillDesk)
        writer.endObject()
    }
}
