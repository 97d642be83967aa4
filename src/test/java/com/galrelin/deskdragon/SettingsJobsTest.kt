/*
 * Tests the Settings screen against the backend's store. openSettings signs in, makes the server's
 * user match the device and reaches Settings through Today's bottom bar. row, toggle and subtext
 * find a settings row by its visible title and read its switch or subtext. edit fills and saves
 * the text-entry dialog. Each test acts through the UI, then waits until the store and the screen
 * both show the result.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.galrelin.deskdragon.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** Settings (profile, preferences, support, version) and sign out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest : JobTest() {

    private val email = "alex@example.com"

    private fun user() = backend.store().userByEmail(email)

    /** The settings row (item_setting's root) titled [title]. */
    private fun row(activity: Activity, title: String): ViewGroup {
        // Waiting for the title before the lookup keeps the !! below from failing on a row that
        // appears late. texts() in the message lists what is shown instead.
        waitUntil({ "row \"$title\"; shown: ${texts(activity)}" }) { viewWithText(activity.window.decorView, title) != null }
        // This assumes the title sits directly under the row's root. Otherwise the parent is an
        // inner group, and the lookups of sw_setting and tv_setting_subtext there find nothing.
        return viewWithText(activity.window.decorView, title)!!.parent as ViewGroup
    }

    private fun toggle(row: ViewGroup): SwitchCompat = row.findViewById(R.id.sw_setting)

    private fun subtext(row: ViewGroup): String = row.findViewById<TextView>(R.id.tv_setting_subtext).text.toString()

    /** Signs in, starts the app and opens Settings from Today's bottom bar, as the user does. */
    private fun openSettings(): Activity {
        signIn()
        // The server's user already matches the device, so Today's user load sends no update of its
        // own that could land at the server while a change made here is checked there.
        user().apply {
            // These values match the device. For example, on a device set to a 24-hour clock,
            // display_12h_clock is stored as false.
            timezone = ZoneId.systemDefault().id
            flags["display_12h_clock"] = !DateFormat.is24HourFormat(app)
            pushToken = "stored-token"
        }
        val activity = launch()
        waitUntil({ "Today's settings item; at ${destination(activity)}" }) {
            destination(activity) == R.id.newMainFragment && activity.findViewById<View>(R.id.menu_settings)?.isShown == true
        }
        activity.findViewById<View>(R.id.menu_settings).performClick()
        waitUntil({ "Settings, at ${destination(activity)}" }) { destination(activity) == R.id.settingsFragment }
        waitForText(activity, email)
        return activity
    }

    /** Types [value] into the entry dialog the row opens and saves it. */
    private fun edit(activity: Activity, title: String, prompt: String, current: String, value: String) {
        row(activity, title).performClick()
        val dialog = waitForDialog(prompt)
        val input = dialog.findViewById<EditText>(R.id.et_input)!!
        // The field must open filled with the current value, e.g. an empty string for a mobile
        // number that was never set.
        assertEquals(current, input.text.toString())
        input.setText(value)
        // Nothing here waits after saving. Callers wait for the server and for the screen
        // themselves.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun settingsShowsTheUserAndEditsNameAndMobileOnTheServer() {
        val activity = openSettings()
        // The starting state is checked before any change, so the later waits show a change rather
        // than the value that was already there.
        assertEquals("Alex Morgan", subtext(row(activity, "Name")))
        assertEquals(email, subtext(row(activity, "E-mail")))
        assertEquals("Version 1.12.3 (43)", subtext(row(activity, "Version")))
        assertEquals("Disabled", subtext(row(activity, "Dark mode")))
        assertTrue(toggle(row(activity, "E-mail on new booking")).isChecked)
        assertFalse(toggle(row(activity, "Calendar attachments")).isChecked)
        savePicture(activity, File("target/settings.png"))

        edit(activity, "Name", "Enter your name", "Alex Morgan", "Ada Lovelace")
        // The server is checked first and the screen second, since the screen shows what the
        // server returns.
        waitUntil({ "name on the server: ${user().name}" }) { user().name == "Ada Lovelace" }
        waitUntil({ "name on screen: ${texts(activity)}" }) { subtext(row(activity, "Name")) == "Ada Lovelace" }

        // A value with '+' and spaces reaches the server as typed.
        edit(activity, "Mobile number", "Enter your mobile number", "", "+44 20 7946 0000")
        // First wait for any value, then assert the exact one. A mangled value, e.g. '+' turned
        // into a space by form encoding, then fails with a clear difference instead of a timeout.
        waitUntil({ "mobile on the server: ${user().mobileNumber}" }) { user().mobileNumber.isNotEmpty() }
        assertEquals("+44 20 7946 0000", user().mobileNumber)
        waitUntil({ "mobile on screen: ${texts(activity)}" }) { subtext(row(activity, "Mobile number")) == "+44 20 7946 0000" }
        savePicture(activity, File("target/settings-edited.png"))
    }

    /** Each switch sends PUT me with its own row's key only, and shows the returned user. */
    @Test
    fun eachSwitchChangesItsOwnSettingOnTheServer() {
        val activity = openSettings()
        // linkedMapOf keeps insertion order, so the switches are flipped top to bottom, one at a
        // time.
        val rows = linkedMapOf(
            "Preferred desk" to "autopopulate_preferred_desk_when_booking",
            "E-mail check-in reminders" to "notify_email_check_in_bookings",
            "E-mail on new booking" to "notify_email_created_bookings",
            "E-mail on deleted booking" to "notify_email_deleted_bookings",
            "E-mail on changed booking" to "notify_email_updated_bookings",
            "Check-in reminders" to "notify_push_check_in_bookings",
            "Questionnaires" to "notify_push_new_questionnaire_instance",
            "Questionnaire reminders" to "notify_push_remind_questionnaire_instance",
            "Show my name" to "show_my_name_on_booked_desk",
        )
        for ((title, key) in rows) {
            // The expected flags are all current flags with only this key inverted. Comparing
            // whole maps catches a switch that also changes another row's key. getValue throws if
            // the server's user lacks the key.
            val expected = LinkedHashMap(user().flags).apply { put(key, !getValue(key)) }
            val switch = toggle(row(activity, title))
            // The switch is clicked only once it is enabled.
            waitUntil({ "\"$title\" enabled" }) { switch.isEnabled }
            switch.performClick()
            // Both waits are needed. The row is looked up again, rather than reusing switch, so
            // the second wait reads the view now on screen.
            waitUntil({ "$key flipped alone; server has ${user().flags}" }) { user().flags == expected }
            waitUntil({ "\"$title\" shows ${expected[key]}" }) { toggle(row(activity, title)).isChecked == expected[key] }
        }

        // Calendar attachments on: also every booking e-mail, and the fixed card replaces their rows.
        val ics = toggle(row(activity, "Calendar attachments"))
        waitUntil({ "ICS enabled" }) { ics.isEnabled }
        ics.performClick()
        // PUT me sets the keys one by one under the store's lock, so they are read under it.
        waitUntil({ "ICS on the server: ${user().flags}" }) {
            synchronized(backend.store()) { user().flags["add_ics_to_booking_emails"] == true }
        }
        // Turning attachments on must also set all three booking e-mail flags at the server.
        assertEquals(listOf(true, true, true), listOf("created", "updated", "deleted").map { user().flags["notify_email_${it}_bookings"] })
        waitForText(activity, "With calendar attachments on, every booking e-mail is sent.")
        savePicture(activity, File("target/settings-ics.png"))
    }

    @Test
    fun emailRowExplainsAndContactSupportOpensAMail() {
        val activity = openSettings()
        row(activity, "E-mail").performClick()
        val info = waitForDialog("Your e-mail address comes from your work account and cannot be changed here.")
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // A mail app that takes mailto: links.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        // Registers an activity with a SENDTO filter for mailto, so the package manager has a mail
        // activity for the support intent to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        row(activity, "Contact support").performClick()
        // Robolectric does not start the target activity. It queues the intent, and
        // nextStartedActivity takes it off the queue so its action, scheme and extras can be
        // checked. With nothing queued it is null and the next line throws.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto", sent.data?.scheme)
        assertEquals(listOf("support@workspot.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertEquals("Workspot Support Request", sent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aRefusedUpdateShowsTheServersMessage() {
        val activity = openSettings()
        // An empty name is refused by the server. Its message must appear in a dialog, and the
        // server's name stays unchanged.
        edit(activity, "Name", "Enter your name", "Alex Morgan", "")
        waitForDialog("The name field is required.")
        assertEquals("Alex Morgan", user().name)
    }

    /** Sign out clears the server's push token, the stored token and the local tables. */
    @Test
    fun signOutClearsTheSessionAndReturnsToSignIn() {
        // Truncating an Instant to days gives midnight UTC, so the booking runs 09:00 to 17:00 UTC
        // tomorrow.
        val tomorrow = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS)
        signIn()
        backend.store().addBooking(user().id, 1, tomorrow.plus(9, ChronoUnit.HOURS), tomorrow.plus(17, ChronoUnit.HOURS))
        val activity = openSettings()
        val dao = AppDatabase.getDatabase(app).getDao()
        // Waiting until the booking is stored locally means the empty table checked after sign-out
        // shows a deletion.
        waitUntil({ "Today's bookings stored locally" }) { runBlocking { dao.getAllBookings() }.isNotEmpty() }
        // A new token is set only now, so the null checked after sign-out is a change made after
        // this point.
        user().pushToken = "push-token-1"

        row(activity, "Sign out").performClick()
        val confirm = waitForDialog("Do you want to sign out?")
        savePicture(confirm.window!!.decorView, File("target/settings-sign-out.png"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil({ "sign-in, at ${destination(activity)}" }) { destination(activity) == R.id.welcomeFragment }
        assertNull(user().pushToken)
        assertEquals("", runBlocking { prefs().apiToken().first() })
        assertTrue(runBlocking { dao.getAllBookings() }.isEmpty())

        // Finishing and launching again shows the sign-out lasts across a restart: the start gate
        // opens sign-in again.
        activity.finish()
        val again = launch()
        waitUntil({ "sign-in on a new start, at ${destination(again)}" }) { destination(again) == R.id.welcomeFragment }
    }
}
