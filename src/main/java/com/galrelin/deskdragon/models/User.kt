/*
 * Holds a user's profile and notification settings as exchanged in a JSON object, with @Json
 * mapping each property to its snake_case key. Moshi's generated adapter builds it through the
 * primary constructor, and the is-functions expose the Boolean preferences under the settings
 * screen's names.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so the generated adapter fails the read when any non-nullable key is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "name")                                val name: String,
    @Json(name = "email")                               val email: String,
    @Json(name = "mobile_number")                       val mobileNumber: String,
    @Json(name = "company_name")                        val companyName: String,
    @Json(name = "timezone")                            val timeZone: String,
    @Json(name = "display_12h_clock")                   val display12hClock: Boolean,
    @Json(name = "push_notification_token")             val pushNotificationToken: String?,
    @Json(name = "prevented_from_booking_until")        val preventedFromBookingUntil: String?,
    @Json(name = "notify_email_created_bookings")       val notifyEmailCreatedBookings: Boolean,
    @Json(name = "notify_email_updated_bookings")       val notifyEmailUpdatedBookings: Boolean,
    @Json(name = "notify_email_deleted_bookings")       val notifyEmailDeletedBookings: Boolean,
    @Json(name = "notify_push_new_questionnaire_instance")      val notifyPushNewQuestionnaireInstance: Boolean,
    @Json(name = "notify_push_remind_questionnaire_instance")   val notifyPushRemindQuestionnaireInstance: Boolean,
    @Json(name = "notify_email_check_in_bookings")      val notifyEmailCheckInBookings: Boolean,
    @Json(name = "notify_push_check_in_bookings")       val notifyPushCheckInBookings: Boolean,
    @Json(name = "show_my_name_on_booked_desk")         val showNameOnBookedDesk: Boolean,
    @Json(name = "add_ics_to_booking_emails")           val addIcsToBookingEmails: Boolean,
    @Json(name = "autopopulate_preferred_desk_when_booking")    val autofillDesk: Boolean
) {
    // The settings screen reads each preference under the name of its row.
    fun isEmailCreate(): Boolean = notifyEmailCreatedBookings
    fun isEmailUpdate(): Boolean = notifyEmailUpdatedBookings
    fun isEmailDelete(): Boolean = notifyEmailDeletedBookings
    fun isEmailCheckInReminders(): Boolean = notifyEmailCheckInBookings
    fun isShowNameOnBookedDesk(): Boolean = showNameOnBookedDesk
    fun isAutofillDesk(): Boolean = autofillDesk
    // The survey rows read the push settings for questionnaire instances: new ones here, reminders
    // on the next line.
    fun isCompanySurveys(): Boolean = notifyPushNewQuestionnaireInstance
    fun isCompanySurveyReminders(): Boolean = notifyPushRemindQuestionnaireInstance
    // Check-in reminders exist on both channels: this reads the push flag, while
    // isEmailCheckInReminders reads the email one.
    fun isCompanyCheckInReminders(): Boolean = notifyPushCheckInBookings
    fun isIcsEnabled(): Boolean = addIcsToBookingEmails
}
