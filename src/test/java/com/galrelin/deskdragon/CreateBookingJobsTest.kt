/*
 * Drives the Compose create and edit screen. Compose content is not made of views, so the test
 * reaches it through semantics. nodes() collects the semantics of every Compose root among the
 * shown views, node() finds one by its text or content description, and clickNode runs its OnClick
 * action. tapText and tapPlan send real touch events for parts that react only to touches. Compose
 * lays out and draws only when frames run, so waitFrames moves the looper's clock 16 ms at a time
 * and draws the window each round. Plan coordinates become window pixels through the "Error"
 * chip's bounds, and planColor reads pixels to check desk colours.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.theme.Constants
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModel
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragment
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import com.google.android.material.R as MaterialR

/**
 * Creating a booking from Today's button and editing one from its view: the draft
 * from the server, the pickers, the building and floor selector, desks tapped on the floor plan,
 * the desk's sheet and confirm; and what the server refuses.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateBookingJobsTest : JobTest() {

    /**
     * Set by openCreate, or by a test that launches directly. Every helper reads it, so none may
     * run before then.
     */
    private lateinit var activity: Activity

    /**
     * After the activity is gone, lets the main looper run what Compose still has queued: Robolectric
     * drops queued work between tests, and Compose's main dispatcher would then wait forever for a
     * dispatch it believes is pending, so the next test's screen would never recompose.
     */
    @get:Rule
    val drainComposeWork = object : TestWatcher() {
        override fun finished(description: Description) {
            // Ten rounds of 16 ms.
            repeat(10) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        }
    }

    private fun userId(email: String = "alex@example.com") = backend.store().userByEmail(email).id

    /**
     * A whole hour of that day in UTC; utc(day, 9) is 09:00Z.
     */
    private fun utc(day: LocalDate, hour: Int): Instant = day.atTime(hour, 0).toInstant(ZoneOffset.UTC)

    /**
     * The day in UTC, the zone the date picker's day values use.
     */
    private val today: LocalDate get() = LocalDate.now(ZoneOffset.UTC)

    /** Draws the window once, as the display does each frame: Compose lays out and runs its draw passes. */
    private fun frame(): Bitmap {
        val root = activity.window.decorView
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /** Like waitUntil, with the looper's clock moving a frame at a time and the window drawn each frame. */
    private fun waitFrames(what: () -> String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // A 16 ms step is one frame at 60 Hz. It lets the frame callbacks Compose waits on run
            // before the window is drawn.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            frame()
            if (condition()) return
            Thread.sleep(10)
        }
        // The failure message includes the open dialog's texts.
        fail("timed out waiting for " + what() + "; dialog: " + dialogTexts())
    }

    /**
     * A pause of about ms milliseconds of frames. The condition never holds, so the timeout's
     * AssertionError is expected and swallowed.
     */
    private fun frames(ms: Long) = try { waitFrames({ "" }, ms) { false } } catch (e: AssertionError) { }

    private fun waitForShown(text: String) =
        waitFrames({ "\"$text\" on screen; shown: ${texts(activity)}" }) { texts(activity).any { it.contains(text) } }

    /** [root] and every view under it that is shown. */
    private fun views(root: View = activity.window.decorView): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View = activity.window.decorView): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text }

    private fun node(text: String, root: View = activity.window.decorView): SemanticsNode =
        nodes(root).firstOrNull { it.says(text) } ?: throw AssertionError("no \"$text\" in ${texts(activity)}")

    /** Clicks a Compose button (or chip) showing [text], as a tap on it does. */
    private fun clickNode(text: String) {
        // Throws when the node has no OnClick action.
        node(text).config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            ?: throw AssertionError("\"$text\" is not clickable")
        // Gives recomposition 100 ms of frames.
        frames(100)
    }

    /** A finger down and up at window point ([x], [y]). */
    private fun tapAt(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        // The down and the up share one downTime, so they form one gesture. They are 50 ms apart,
        // far short of a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        frames(50)
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        frames(200)
    }

    /** Taps Compose text that only reacts to taps (ClickableText). */
    private fun tapText(text: String) = node(text).boundsInWindow.center.let { tapAt(it.x, it.y) }

    /**
     * Window point of plan point ([x], [y]). The seed floors are 600 units wide, so the plan fills
     * the canvas width; the canvas starts below the error chip and is as wide as it.
     */
    private fun planPoint(x: Float, y: Float): Pair<Float, Float> {
        // Runs frames first so the chip's bounds reflect the current layout.
        frames(100)
        val chip = node("Error").boundsInWindow
        // For example, with a 300 px chip, units is 2 plan units per pixel, so plan point (180,
        // 60) is 90 px right of the chip's left edge and 30 px below its bottom.
        val units = 600f / chip.width
        return Pair(chip.left + x / units, chip.bottom + y / units)
    }

    private fun tapPlan(x: Float, y: Float) = planPoint(x, y).let { (wx, wy) -> tapAt(wx, wy) }

    /**
     * A new frame is drawn so the pixel reflects the current state. The coordinates are truncated
     * to whole pixels.
     */
    private fun planColor(x: Float, y: Float): Int = planPoint(x, y).let { (wx, wy) -> frame().getPixel(wx.toInt(), wy.toInt()) }

    /** Clicks the view showing [text] (or the nearest parent that takes clicks). */
    private fun clickView(text: String) {
        // Works like click() in BookingJobsTest, but searches only the activity's window and has
        // no list-row case.
        var v: View? = viewWithText(activity.window.decorView, text)
            ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The picker the create screen put up (its fragment manager is the nav host's). */
    private fun <T : DialogFragment> picker(tag: String): T {
        val host = navHost(activity)
        var found: DialogFragment? = null
        // Waits until the fragment with this tag exists and its dialog is actually showing, not
        // merely added.
        waitFrames({ "picker $tag" }) {
            found = host.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
            found?.dialog?.isShowing == true
        }
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    /** Picks [day] in the open date picker's calendar and confirms. */
    private fun pickDate(picker: MaterialDatePicker<*>, day: LocalDate) {
        // The date picker's days are UTC midnights in epoch milliseconds, so the day is converted
        // the same way.
        val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val root = picker.dialog!!.window!!.decorView
        // The picker shows month grids; the one whose adapter holds that day is chosen.
        val grid = views(root).filterIsInstance<GridView>().first { g -> (0 until g.adapter.count).any { g.adapter.getItem(it) == millis } }
        val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == millis }
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        // Picking a day only selects it; the confirm button commits it to the screen.
        root.findViewById<View>(MaterialR.id.confirm_button).performClick()
        frames(100)
    }

    /**
     * The picker's limits are read back from the arguments it was created with.
     */
    private fun constraints(picker: MaterialDatePicker<*>): CalendarConstraints =
        @Suppress("DEPRECATION") picker.requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY")!!

    /**
     * The validator is asked about the day's UTC midnight, in the same form the picker uses.
     */
    private fun dayAllowed(picker: MaterialDatePicker<*>, day: LocalDate) =
        constraints(picker).dateValidator.isValid(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())

    private fun dialogTexts(): List<String> {
        // Empty when no dialog exists or the latest one is hidden. Otherwise it holds the texts of
        // the Compose nodes in that dialog.
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        if (!dialog.isShowing) return emptyList()
        return nodes(dialog.window!!.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    /** Signed in, Today shown, then its add button: the create screen with the draft loaded. */
    private fun openCreate() {
        activity = launch()
        waitForText(activity, "All bookings")
        // Today's add button is the first floating action button among the shown views.
        views().first { it is FloatingActionButton }.performClick()
        waitFrames({ "create screen, at ${destination(activity)}" }) { destination(activity) == R.id.createBookingFragment }
        // The selector's "Head Office -" label appears once the draft from the server has loaded.
        waitForShown("Head Office -")
    }

    @Test
    fun aBookingIsCreatedFromTodayForADeskChosenOnAnotherFloor() {
        signIn()
        openCreate()
        waitForShown("Head Office - Ground Floor")
        savePicture(activity, File("target/create-draft.png"))

        clickNode("Head Office - Ground Floor")
        // The floor names are Compose text that reacts only to taps, so a real tap is sent.
        tapText("First Floor")
        waitForShown("Head Office - First Floor")
        // On the First Floor this point is desk 1-02, whose sheet then shows its location, amenity
        // and status.
        tapPlan(180f, 60f)
        waitForShown("1-02")
        assertTrue(texts(activity).containsAll(listOf("Head Office, First Floor", "Monitor", "Available")))
        savePicture(activity, File("target/create-desk.png"))

        clickNode("Book desk")
        waitFrames({ "back on Today, at ${destination(activity)}" }) { destination(activity) == R.id.newMainFragment }
        waitForShown("1-02")
        savePicture(activity, File("target/create-today.png"))
        // The one booking made is on desk 7, the id of 1-02.
        assertEquals(listOf(7L), backend.store().bookingsOf(userId()).map { it.deskId })

        clickView("All bookings")
        waitForShown("1-02")
    }

    @Test
    fun anEditMovesTheBookingToAnotherDeskAndEndTime() {
        signIn()
        val tomorrow = today.plusDays(1)
        // Desk 6 (1-01), tomorrow from 09:00 to 17:00 UTC.
        val booking = backend.store().addBooking(userId(), 6, utc(tomorrow, 9), utc(tomorrow, 17))
        activity = launch()
        waitForText(activity, "All bookings")
        clickView("All bookings")
        waitForShown("1-01")
        clickView("1-01")
        waitFrames({ "booking view" }) { destination(activity) == R.id.viewBookingFragment }
        // Edit acts once the booking has been reloaded from the server.
        val view = navHost(activity).childFragmentManager.primaryNavigationFragment as ViewBookingFragment
        // Waits for the reloaded booking before tapping Edit.
        waitFrames({ "the booking loaded" }) { view.binding.viewModel!!.bookingData.value != null }
        waitForShown("Edit")
        clickView("Edit")
        waitFrames({ "edit screen, at ${destination(activity)}" }) { destination(activity) == R.id.createBookingFragment }
        waitForShown("Update booking")
        assertTrue(texts(activity).containsAll(listOf("Edit booking", "Head Office - First Floor", "1-01")))

        // The 05:00 PM chip is the booking's end. Its picker is the one tagged "startTime", and
        // setting 15:00 there moves the end, as the checks below show.
        clickNode("05:00 PM")
        val timePicker = picker<MaterialTimePicker>("startTime")
        // The hour and minute are set on the picker directly, then confirmed with its OK button.
        timePicker.hour = 15
        timePicker.minute = 0
        timePicker.dialog!!.findViewById<View>(MaterialR.id.material_timepicker_ok_button).performClick()
        waitForShown("03:00 PM")
        tapPlan(180f, 60f)
        waitForShown("1-02")
        savePicture(activity, File("target/edit-moved.png"))

        clickNode("Update booking")
        waitFrames({ "back on the booking, at ${destination(activity)}" }) { destination(activity) == R.id.viewBookingFragment }
        val moved = backend.store().booking(booking.id)
        assertEquals(7L, moved.deskId)
        // The start is kept; only the end and the desk changed.
        assertEquals(utc(tomorrow, 9), moved.start)
        assertEquals(utc(tomorrow, 15), moved.end)
        waitForShown("1-02")
        assertEquals(R.id.viewBookingFragment, destination(activity))
    }

    @Test
    fun datesArePickedWithinTheLimitsAndARefusedWindowShowsTheServersMessage() {
        signIn()
        val later = today.plusDays(2)
        backend.store().addBooking(userId(), 1, utc(later, 9), utc(later, 17))
        openCreate()
        // No conflict message while the draft is on today; the other booking is two days ahead.
        assertFalse(texts(activity).any { it.startsWith("You already") })

        // The first text on the screen is the start date chip.
        clickNode(texts(activity).first()) // the start date chip
        val datePicker = picker<MaterialDatePicker<*>>("startDate")
        // The days allowed run from today to today plus 30. Yesterday and today plus 31 are
        // refused.
        assertTrue(dayAllowed(datePicker, today))
        assertTrue(dayAllowed(datePicker, today.plusDays(30)))
        assertFalse(dayAllowed(datePicker, today.plusDays(31)))
        assertFalse(dayAllowed(datePicker, today.minusDays(1)))
        // Picking the day of the existing booking makes the server refuse the window, and its
        // message names the desk.
        pickDate(datePicker, later)
        waitForShown("You already have a booking at that time (G-01).")
        savePicture(activity, File("target/create-refused.png"))

        // While the window is refused, tapping a desk opens no sheet, so no Book desk shows.
        tapPlan(180f, 60f)
        frames(300)
        assertFalse(texts(activity).contains("Book desk"))
        tapPlan(80f, 60f)
        waitForShown("G-01")
    }

    /** G-04 is drawn turned by 45 degrees about its centre (180, 140); a tap on its lower end picks it. */
    @Test
    fun aTurnedDeskIsPickedWhereItIsDrawn() {
        signIn()
        openCreate()
        // The point is 25 units right of and 25 below the centre (180, 140), on the 45-degree line
        // through it.
        tapPlan(205f, 165f)
        waitForShown("G-04")
    }

    /** East of UTC, the start date picker opens on the start's own day. */
    @Test
    fun theStartDatePickerOpensOnTheStartsDayEastOfUtc() {
        val zone = TimeZone.getDefault()
        // Kiritimati is UTC+14, so its local date is usually a day ahead of UTC. At 12:00 UTC it
        // is 02:00 there on the next day.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        try {
            signIn()
            openCreate()
            clickNode(texts(activity).first()) // the start date chip
            val datePicker = picker<MaterialDatePicker<*>>("startDate")
            val fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!
            // The ViewModel comes from the fragment's own store, so this is the instance the
            // screen uses; its start is a local date-time.
            val start = ViewModelProvider(fragment)[CreateBookingViewModel::class.java].start.value!!
            // The picker's selection must be the UTC midnight of the start's own local date, not
            // of the UTC date.
            assertEquals(start.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), datePicker.selection)
        } finally {
            // Restores the default zone so later tests run in their usual zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDeskTakenMeanwhileIsRefusedWithTheServersMessage() {
        signIn()
        openCreate()
        tapPlan(180f, 60f)
        waitForShown("G-02")

        backend.store().createSession("sam@example.com", "Sam Lee")
        // Sam's booking runs from an hour ago to 40 days ahead, so it overlaps any window the
        // picker allows.
        backend.store().addBooking(userId("sam@example.com"), 2, Instant.now().minusSeconds(3600), Instant.now().plusSeconds(40 * 86400))
        clickNode("Book desk")
        // The refusal appears in a dialog, so its Compose texts are read with dialogTexts.
        waitFrames({ "the refusal, shown: ${dialogTexts()}" }) { dialogTexts().contains("This desk is already booked at that time.") }
        assertEquals(R.id.createBookingFragment, destination(activity))
        // Nothing was booked for this user.
        assertEquals(emptyList<Any>(), backend.store().bookingsOf(userId()))
    }

    @Test
    fun teamDesksAreOnlyForTheTeamAndBookedDesksShowWhoBookedThem() {
        signIn()
        // The desk of the user's last booking is preferred, so the draft opens on its floor.
        backend.store().addBooking(userId(), 6, utc(today.minusDays(3), 9), utc(today.minusDays(3), 17))
        backend.store().createSession("sam@example.com", "Sam Lee")
        // Desk 7 (1-02) is booked by Sam across every allowed window, so it is drawn as booked.
        backend.store().addBooking(userId("sam@example.com"), 7, Instant.now().minusSeconds(3600), Instant.now().plusSeconds(40 * 86400))
        openCreate()
        waitForShown("Head Office - First Floor")
        frames(200)
        savePicture(activity, File("target/create-team.png"))
        // Three desks and three colours: (80, 60) is free, (180, 60) is Sam's booked desk, and
        // (80, 140) is the team desk this user may not book.
        assertEquals(Constants.colorDeskAvailable.toArgb(), planColor(80f, 60f))
        assertEquals(Constants.colorDeskBooked.toArgb(), planColor(180f, 60f))
        assertEquals(Constants.colorDeskUnavailable.toArgb(), planColor(80f, 140f))

        // Tapping the unavailable team desk opens no sheet.
        tapPlan(80f, 140f)
        assertFalse(texts(activity).contains("Book desk"))
        tapPlan(180f, 60f)
        waitForShown("1-02")
        // A booked desk's sheet shows it as Busy and names who booked it.
        assertTrue(texts(activity).contains("Busy"))
        assertTrue(texts(activity).any { it.startsWith("Sam Lee") })

        // The user joins team 1 in the store. The floor is then chosen again so the plan reloads,
        // and the colour is polled until the team desk is free.
        backend.store().joinTeam(userId(), 1)
        clickNode("Head Office - First Floor")
        tapText("First Floor")
        waitFrames({ "the team desk available" }) { planColor(80f, 140f) == Constants.colorDeskAvailable.toArgb() }
        tapPlan(80f, 140f)
        waitForShown("1-03 Engineering")
    }
}
