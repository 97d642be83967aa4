package com.galrelin.deskdragon

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Bookings: the list from Today's "All bookings", one booking with its floor plan,
 * check-in, delete and end now, against the backend stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingJobsTest : JobTest() {

    /**
     * The id of the user whose bookings the list shows after signIn().
     */
    private fun me() = backend.store().userByEmail("alex@example.com").id

    /**
     * Now, cut to whole seconds, plus m minutes; a negative m gives a past time, so inMinutes(-60)
     * is an hour ago.
     */
    private fun inMinutes(m: Long): Instant =
        Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(Duration.ofMinutes(m))

    /** Every window the app shows (activity, dialogs, popups), topmost last. */
    private fun windows(): List<View> {
        // Reflection into a hidden platform class. Its mViews list holds the root view of each
        // window in the order the windows were added, so the topmost window comes last.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown }
    }

    private fun allTexts(): List<String> = windows().flatMap { viewTexts(it) }

    private fun waitForAny(text: String) =
        waitUntil({ "\"$text\"; shown: ${allTexts()}" }) { allTexts().any { it.contains(text) } }

    /**
     * Clicks the shown view with exactly [text] in the topmost window that has one: the nearest
     * clickable ancestor, or the row of a list (a popup menu's item).
     */
    private fun click(text: String) {
        // The search runs from the topmost window down, so a popup's or dialog's text wins over
        // the same text beneath it.
        val view = windows().reversed().firstNotNullOfOrNull { viewWithText(it, text) }
            ?: throw AssertionError("no \"$text\" in ${allTexts()}")
        var target: View? = view
        // Climbs until it reaches a view with a click listener, or a row whose parent is a list.
        while (target != null && !target.hasOnClickListeners() && target.parent !is AdapterView<*>)
            target = target.parent as? View
        val parent = target?.parent
        if (parent is AdapterView<*>) {
            // List rows have no listener of their own. performItemClick is how the list hands a
            // row to its item listener, which is how popup menu items are chosen.
            parent.performItemClick(target, parent.getPositionForView(target), 0)
        } else (target ?: view).performClick()
        // Runs the work the click posted before the test goes on.
        ShadowLooper.idleMainLooper()
    }

    /** Signed in, from Today's "All bookings" to the list. */
    private fun openList(): Activity {
        val activity = launch()
        waitForText(activity, "All bookings")
        click("All bookings")
        waitUntil({ "the list, at ${destination(activity)}" }) { destination(activity) == R.id.listBookingsFragment }
        return activity
    }

    private fun openBooking(activity: Activity, deskName: String): ViewBookingFragment {
        waitForText(activity, deskName)
        click(deskName)
        waitUntil({ "the booking, at ${destination(activity)}" }) { destination(activity) == R.id.viewBookingFragment }
        // The nav host's primary navigation fragment is the screen now shown.
        return navHost(activity).childFragmentManager.primaryNavigationFragment as ViewBookingFragment
    }

    @Test
    fun listShowsUpcomingAndPastBookingsAndOpensOne() {
        signIn()
        // One booking from 24 to 32 hours ahead (upcoming), and one from 48 to 40 hours ago
        // (past).
        backend.store().addBooking(me(), 1, inMinutes(24 * 60), inMinutes(32 * 60))
        backend.store().addBooking(me(), 2, inMinutes(-48 * 60), inMinutes(-40 * 60))
        val activity = openList()

        waitForText(activity, "G-01")
        // Upcoming is the tab the list shows first, so the past booking is absent.
        assertFalse(texts(activity).contains("G-02"))
        savePicture(activity, File("target/booking-list.png"))

        click("Past")
        waitUntil({ "only the past booking; shown: ${texts(activity)}" }) {
            texts(activity).contains("G-02") && !texts(activity).contains("G-01")
        }
        val view = openBooking(activity, "G-02")
        waitUntil({ "the booking's desk" }) { view.binding.toolbar.title == "G-02" }
    }

    @Test
    fun pastWithNothingShowsEmptyStateAndAFailedFetchShowsItsErrorOverTheKeptRows() {
        signIn()
        backend.store().addBooking(me(), 1, inMinutes(24 * 60), inMinutes(32 * 60))
        val activity = openList()
        waitForText(activity, "G-01")

        // Past has nothing; its clean-up must not drop the stored upcoming booking.
        click("Past")
        waitForText(activity, "No bookings yet")
        assertFalse(texts(activity).contains("G-01"))

        backend.stop()
        click("Upcoming")
        waitForAny("Failed to connect")
        assertTrue(allTexts().contains("Error"))
        waitForText(activity, "G-01")
    }

    @Test
    fun bookingShowsDeskTimesAmenitiesAndItsFloorPlanWithTheDeskSelected() {
        signIn()
        // Another user's bookings come first, so this booking's id (4) is neither its building's
        // (2) nor its floor's (3): the floor plan is fetched by the booking's id.
        val other = backend.store().run { createSession("bo@example.com", "Bo"); userByEmail("bo@example.com").id }
        // Three one-hour bookings on days 3, 4 and 5 ahead; they never overlap this user's
        // booking.
        for (d in 0L..2L) backend.store().addBooking(other, 12, inMinutes((d + 3) * 24 * 60), inMinutes((d + 3) * 24 * 60 + 60))
        val booking = backend.store().addBooking(me(), 10, inMinutes(24 * 60), inMinutes(32 * 60))
        val activity = openList()
        val view = openBooking(activity, "R2-01")

        // Each copy of the booking the screen gets reloads the floor plan; loading clears with the plan.
        waitUntil({ "the floor plan; shown: ${allTexts()}" }) {
            // Desk 10 is the booked desk's id, so the plan has selected it.
            view.binding.floorPlanSelect.selectedDeskId == 10L && view.viewModel().loading.value == false
        }
        assertFalse(allTexts().contains("Error"))
        assertEquals("R2-01", view.binding.toolbar.title)
        assertTrue(texts(activity).contains("Window seat"))
        assertTrue(texts(activity).any { it.startsWith("Check-in from ") })
        // The duration view holds the booking the screen loaded, which must be the one created
        // here.
        assertEquals(booking.id, view.binding.durationView.booking!!.bookingId)
        assertEquals(false, view.viewModel().loading.value)
        savePicture(activity, File("target/booking-view.png"))
    }

    @Test
    fun checkInButtonChecksInAndTheScreenShowsItThenEditIsRefused() {
        signIn()
        // It starts in 10 minutes, so the booking screen offers Check in.
        val booking = backend.store().addBooking(me(), 5, inMinutes(10), inMinutes(4 * 60))
        val activity = openList()
        openBooking(activity, "G-05 Round table")
        waitForText(activity, "Check in")
        // No amenities: the location row shows instead.
        assertTrue(texts(activity).contains("Head Office, Ground Floor"))

        click("Check in")
        waitForText(activity, "Checked in")
        assertNotNull(backend.store().booking(booking.id).checkedInAt)
        assertFalse(texts(activity).contains("Check in"))
        savePicture(activity, File("target/booking-checked-in.png"))

        // The app refuses to edit the checked-in booking: it shows a message and stays on the
        // booking.
        click("Edit")
        waitForAny("You may not edit a checked-in booking")
        assertEquals(R.id.viewBookingFragment, destination(activity))
    }

    @Test
    fun refusedCheckInShowsTheServersMessage() {
        signIn()
        val booking = backend.store().addBooking(me(), 5, inMinutes(10), inMinutes(4 * 60))
        // The server's clock is an hour behind, so for it the check-in window is not open yet.
        backend.store().setNow(Instant.now().minus(Duration.ofHours(1)))
        val activity = openList()
        openBooking(activity, "G-05 Round table")
        waitForText(activity, "Check in")

        click("Check in")
        waitForAny("Check-in opens at ")
        // Refused: no check-in time is stored, and the screen still does not say Checked in.
        assertNull(backend.store().booking(booking.id).checkedInAt)
        assertFalse(texts(activity).contains("Checked in"))
    }

    @Test
    fun deleteAFutureBookingFromMoreThenBackToTheList() {
        signIn()
        val booking = backend.store().addBooking(me(), 1, inMinutes(24 * 60), inMinutes(32 * 60))
        val activity = openList()
        openBooking(activity, "G-01")
        waitForText(activity, "More")
        // Delete is offered only in the More menu, which is still closed.
        assertFalse(texts(activity).contains("Delete"))

        click("More")
        // This clicks the popup menu's Delete. The Delete at 630 is then the confirm dialog's
        // button, since that dialog is topmost by then.
        click("Delete")
        waitForAny("Do you really want to delete this booking?")
        assertTrue(allTexts().contains("Delete booking"))
        click("Delete")

        waitUntil({ "back on the list, at ${destination(activity)}" }) { destination(activity) == R.id.listBookingsFragment }
        assertNull(backend.store().booking(booking.id))
        waitForText(activity, "No bookings yet")
    }

    @Test
    fun endNowEndsABookingInProgressThenBackToTheList() {
        signIn()
        // It started an hour ago and ends in three hours.
        val booking = backend.store().addBooking(me(), 2, inMinutes(-60), inMinutes(3 * 60))
        val activity = openList()
        // A booking in progress has started, so it is listed under Past.
        click("Past")
        openBooking(activity, "G-02")
        waitForText(activity, "End now")

        click("End now")
        waitForAny("Do you want to end this booking now?")
        assertTrue(allTexts().contains("End booking"))
        // The dialog's button; the screen also shows an "End now", but the dialog is topmost.
        click("End now")

        waitUntil({ "back on the list, at ${destination(activity)}" }) { destination(activity) == R.id.listBookingsFragment }
        // Ended: the stored end is no longer in the future.
        assertFalse(backend.store().booking(booking.id).end.isAfter(Instant.now()))
    }

    private fun ViewBookingFragment.viewModel() = binding.viewModel!!
}
