package com.galrelin.deskdragon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateBookingJobsTest : JobTest() {

    private fun <T : View> find(activity: Activity, type: Class<T>): T? {
        fun walk(v: View): T? {
            if (!v.isShown) return null
            if (type.isInstance(v)) return type.cast(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) roots.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(text) }

    /** Clicks the clickable Compose node that shows [text]. */
    private fun clickNode(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { it.says(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("no clickable \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Taps the floor plan at plan point ([x], [y]); the plan is 600 units wide and fills the canvas width. */
    private fun tapPlan(activity: Activity, x: Float, y: Float) {
        pause(300)
        val chip = nodes(activity).first { it.says("Error") }.boundsInWindow
        val scale = 600f / chip.width
        val wx = chip.left + x / scale
        val wy = chip.bottom + y / scale
        println("CHIP $chip at $wx,$wy")
        val t = SystemClock.uptimeMillis()
        println("DOWN " + activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wx, wy, 0)))
        pause(50)
        println("UP " + activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, wx, wy, 0)))
    }

    private var shown: Activity? = null

    /** Draws the window once, as the display does each frame (layout of the Compose content and its draw passes). */
    private fun frame() {
        val root = shown?.window?.decorView ?: return
        if (root.width == 0) return
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Like waitUntil, but the main looper's clock moves on a frame at a time, so layout and drawing run. */
    private fun waitFrames(what: () -> String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            frame()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for " + what())
    }

    private fun pause(ms: Long) = try { waitFrames({ "" }, ms) { false } } catch (e: AssertionError) {}

    @Test
    fun explore() {
        signIn()
        val activity = launch()
        shown = activity
        waitForText(activity, "All bookings")
        find(activity, FloatingActionButton::class.java)!!.performClick()
        waitUntil({ "create, at ${destination(activity)}" }) { destination(activity) == R.id.createBookingFragment }
        waitForText(activity, "Head Office - Ground Floor")
        tapPlan(activity, 180f, 60f)
        waitFrames({ "sheet: ${texts(activity)}" }) { texts(activity).contains("Book desk") }
        savePicture(activity, File("target/create.png"))
        clickNode(activity, "Book desk")
        waitFrames({ "today, at ${destination(activity)}" }) { destination(activity) == R.id.newMainFragment }
        pause(1500)
        println("TODAY: " + texts(activity))
        savePicture(activity, File("target/create-today.png"))
        println("STORE: " + backend.store().bookingsOf(backend.store().userByEmail("alex@example.com").id).map { "${it.deskId} ${it.start} ${it.end}" })
    }
}
