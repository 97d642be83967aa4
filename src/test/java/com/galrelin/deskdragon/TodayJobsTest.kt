/*
 * Exercises the Today screen against the backend's store. book adds bookings relative to now. view
 * and tap find a shown view by text or content description and click its nearest clickable
 * ancestor. pullToRefresh imitates a swipe and fires the refresh listener by reflection. The tests
 * cover which bookings the cards show, refresh by pull and by timer, navigation, check-in, the
 * user update sent at load, and a failed load's single error dialog.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.ui.today.TodayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TodayJobsTest : JobTest() {

    private fun user() = backend.store().userByEmail("alex@example.com")

    /** A booking of the signed-in user on [desk] from now + [from] to now + [to] hours. */
    private fun book(desk: Long, from: Long, to: Long) = backend.store().addBooking(user().id, desk,
        Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(Duration.ofHours(from)),
        Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(Duration.ofHours(to)))

    /** The shown view with this text or content description. */
    private fun view(activity: Activity, text: String): View {
        fun find(v: View): View? {
            if (!v.isShown) return null
            // Content descriptions count too, so a view with no text, such as an image button, can
            // be found by its label.
            if ((v is TextView && v.text?.toString() == text) || v.contentDescription?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Fails at once and lists what is shown; unlike the wait helpers, this lookup does not
        // retry.
        return find(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
    }

    /** Taps the view with this text, or the nearest parent that takes clicks. */
    private fun tap(activity: Activity, text: String) {
        var v: View? = view(activity, text)
        // Climbs from the matched view to its parents until one has a click listener, e.g. a text
        // inside a clickable card taps the card. The decor view's parent is not a View, so
        // reaching the top gives null and fails the assertion.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertNotNull("nothing takes a tap on \"$text\"", v)
        v!!.performClick()
    }

    private fun backToToday(activity: Activity) {
        // Pops the current destination off the back stack, then waits for Today's "All bookings"
        // text to show again.
        navController(activity).popBackStack()
        waitForText(activity, "All bookings")
    }

    /**
     * Pulls the Today list down and lets go. The spinner's end-of-animation then calls the
     * layout's refresh listener; Robolectric runs no view animations, so that call is made here.
     */
    private fun pullToRefresh(activity: Activity): SwipeRefreshLayout {
        // Climbs from the "Next up" text to its SwipeRefreshLayout ancestor; first() throws if
        // there is none.
        val list = generateSequence(view(activity, "Next up")) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().first()
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        // A down at y=100, ten moves 60 pixels apart at 16 ms steps ending at y=700, then the
        // lift. That is a 600-pixel drag, and the assertion below checks it was far enough to
        // start refreshing.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100f, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 100f + i * 60, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 700f, 0))
        assertTrue("the spinner shows", list.isRefreshing)
        // mListener is the layout's private field holding the listener the app set. Reading it by
        // reflection ties this helper to that field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return list
    }

    @Test
    fun todayShowsTodaysBookingAndTheNextTwo() {
        signIn()
        book(1, -1, 1)
        book(6, 24, 32)
        book(11, 48, 56)
        // The fourth booking, three days ahead, is the third upcoming one, so it must stay off the
        // screen.
        book(12, 72, 80)
        val activity = launch()
        // Today's booking and the next two come from separate queries of the stored bookings, in any order.
        val cards = listOf("G-01", "Head Office, Ground Floor", "Monitor", "Docking station", "1-01", "R2-02")
        waitUntil({ "$cards on screen; shown: ${texts(activity)}" }) { texts(activity).containsAll(cards) }
        val shown = texts(activity)
        // The header is "Today, " plus a two-digit day and abbreviated month in the default
        // locale.
        assertTrue(shown.toString(), "Today, " + DateTimeFormatter.ofPattern("dd MMM").format(LocalDate.now()) in shown)
        // Today's card: desk, location, time, amenity chips.
        assertTrue(shown.toString(), shown.containsAll(listOf("G-01", "Head Office, Ground Floor", "Monitor", "Docking station")))
        // The time line starts with "Today, " and holds " - " between start and end. The " - " is
        // what tells it apart from the date header.
        assertTrue(shown.toString(), shown.any { it.startsWith("Today, ") && " - " in it })
        // Up to two next bookings: the third one waits.
        assertTrue(shown.toString(), shown.containsAll(listOf("1-01", "R2-02")))
        assertFalse(shown.toString(), "R2-03 Hub" in shown)
        assertFalse(shown.toString(), "No upcoming bookings" in shown)
        savePicture(activity, File("target/today.png"))
    }

    @Test
    fun pullToRefreshAndTheHalfMinuteRefreshPickUpNewBookings() {
        signIn()
        val activity = launch()
        waitForText(activity, "No desk booked for today")
        waitForText(activity, "No upcoming bookings")
        // Added after the first load, so only a refresh can bring it to the screen.
        book(2, -1, 2)
        val list = pullToRefresh(activity)
        waitForText(activity, "G-02")
        // The refresh must also end the spinner, not only reload the data.
        waitUntil({ "the spinner to stop" }) { !list.isRefreshing }
        book(7, 24, 30)
        // Not shown yet, since nothing has reloaded since this booking was added.
        assertFalse("1-02" in texts(activity))
        // Moves the main looper's clock on by 30 seconds and runs everything due by then,
        // including the periodic refresh.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        waitForText(activity, "1-02")
        assertFalse(texts(activity).toString(), "No upcoming bookings" in texts(activity))
    }

    @Test
    fun theAddButtonTheBookButtonTheRowsAndSettingsNavigate() {
        signIn()
        book(1, -1, 1)
        val next = book(6, 24, 32)
        val activity = launch()
        waitForText(activity, "1-01")

        // Both "New booking" and "Book a desk" must open the create-booking destination.
        tap(activity, "New booking")
        assertEquals(R.id.createBookingFragment, destination(activity))
        backToToday(activity)

        tap(activity, "Book a desk")
        assertEquals(R.id.createBookingFragment, destination(activity))
        backToToday(activity)

        // Back on Today, the next booking's text is waited for again before it is tapped.
        waitForText(activity, "1-01")
        tap(activity, "1-01")
        assertEquals(R.id.viewBookingFragment, destination(activity))
        // The destination's "booking" argument must be the tapped next booking, matched by its
        // server id.
        val opened = navController(activity).currentBackStackEntry!!.arguments!!.getParcelable<Booking>("booking")!!
        assertEquals(next.id, opened.bookingId)
        backToToday(activity)

        activity.findViewById<View>(R.id.menu_settings).performClick()
        assertEquals(R.id.settingsFragment, destination(activity))
    }

    @Test
    fun theCardsCheckInButtonChecksInAtTheServer() {
        signIn()
        val today = book(3, -1, 1)
        val activity = launch()
        waitForText(activity, "G-03")
        // The card shows the day as loaded; its button checks in the stored copy, read from the database after.
        val screen = navHost(activity).childFragmentManager.primaryNavigationFragment as TodayFragment
        waitUntil({ "today's stored booking" }) { screen.binding.viewModel!!.todayBooking.value != null }
        tap(activity, "Check in")
        // Success is judged at the server: the booking must now have a check-in time.
        waitUntil({ "check-in of booking ${today.id} at the server" }) { backend.store().booking(today.id).checkedInAt != null }
    }

    @Test
    fun userLoadSendsTheDevicesTimeZoneAndClockWithTheStoredTokenWhenNoneCanBeHad() {
        signIn()
        val u = user()
        val twelveHour = !DateFormat.is24HourFormat(app)
        // Picks a zone other than the device's so the update can be seen, e.g. a device in Tokyo
        // gets Paris stored. The clock flag is likewise set opposite to the device.
        u.timezone = if (ZoneId.systemDefault().id == "Asia/Tokyo") "Europe/Paris" else "Asia/Tokyo"
        u.flags["display_12h_clock"] = !twelveHour
        u.pushToken = "stored-token"
        val activity = launch()
        // PUT me sets the fields one by one under the store's lock, so they are read under it.
        waitUntil({ "PUT me with the device's time zone, at ${u.timezone}" }) {
            synchronized(backend.store()) { u.timezone == ZoneId.systemDefault().id }
        }
        // After the update, the flag matches the device: true for a 12-hour clock.
        assertEquals(twelveHour, u.flags["display_12h_clock"])
        // Robolectric has no Play services, so Firebase messaging can't give a token: the stored one is kept.
        assertEquals("stored-token", u.pushToken)
        // Today must still be showing after the user update.
        waitForText(activity, "All bookings")
    }

    @Test
    fun aFailedLoadShowsTheServersMessageOnce() {
        // The token from signIn is kept so this session can be ended at the server later.
        val token = signIn()
        // The server's user already matches the device, so the user load sends no update of its own.
        user().apply {
            timezone = ZoneId.systemDefault().id
            flags["display_12h_clock"] = !DateFormat.is24HourFormat(app)
            pushToken = "stored-token"
        }
        val activity = launch()
        focusWindow()
        waitForText(activity, "No desk booked for today")
        // The user load is a request of its own: it has its answer before the session ends.
        val screen = navHost(activity).childFragmentManager.primaryNavigationFragment as TodayFragment
        waitUntil({ "the user loaded" }) { screen.binding.viewModel!!.user.value != null }
        // The session ends at the server: the next load is refused with the server's message.
        backend.store().endSession(token)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS) // the half-minute refresh
        waitUntil({ "an error dialog" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Two more seconds give a second error dialog time to appear. getShownDialogs counts every
        // dialog shown during the test, and only one is allowed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        // For an unknown token the server answers 401 with "Unauthenticated.", and the dialog must
        // show that message word for word.
        assertEquals("Unauthenticated.", message.text.toString())
    }
}
