/*
 * Drives QR check-in without a camera. A Robolectric shadow records every analyzer the app sets on
 * CameraX's ImageAnalysis. scanned() takes the last recorded QrCodeAnalyzer and calls its private
 * listener with ML Kit barcodes built here. The test signs in and opens check-in from Today's
 * bottom bar. It waits for an analyzer to be recorded, then feeds one code twice and a second code
 * once, checking the screen after each and the log at the end.
 */
package com.galrelin.deskdragon

import android.Manifest
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.camera.core.ImageAnalysis
import com.galrelin.deskdragon.utils.QrCodeAnalyzer
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.util.concurrent.Executor

/** Check in by scanning a desk's QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanJobsTest.CameraXAnalysis::class])
class ScanJobsTest : JobTest() {

    /**
     * CameraX's part: there is no camera device here, so CameraX delivers no frames; this keeps the
     * analyzer the app sets on its ImageAnalysis, as CameraX holds it to call with each frame.
     */
    @Implements(ImageAnalysis::class)
    class CameraXAnalysis {
        @RealObject
        private lateinit var real: ImageAnalysis

        @Implementation
        fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
            // analyzers is shared by every shadowed ImageAnalysis in the JVM and nothing in this
            // file clears it, so scanned() must use the last entry, the analyzer set most
            // recently.
            analyzers.add(analyzer)
            // Passes the call on through the reflector, so the real object still stores its
            // analyzer. Calling real.setAnalyzer directly would come back into this shadow method
            // again.
            reflector(Real::class.java, real).setAnalyzer(executor, analyzer)
        }

        @ForType(ImageAnalysis::class)
        interface Real {
            @Direct
            fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer)
        }

        companion object {
            val analyzers = mutableListOf<ImageAnalysis.Analyzer>()
        }
    }

    /** A QR code as ML Kit's scanner reports it. */
    private fun qrCode(value: String) = Barcode(object : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = value
        override fun getRawValue() = value
        override fun getRawBytes() = value.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    })

    /**
     * ML Kit's part: the barcodes of one analysed frame, handed on as the scanner's success callback
     * in QrCodeAnalyzer does, to the listener the screen gave the analyzer.
     */
    private fun scanned(vararg values: String) {
        // If the analyzer set last is not a QrCodeAnalyzer, this cast throws ClassCastException.
        // With no analyzer recorded, last() throws NoSuchElementException.
        val analyzer = CameraXAnalysis.analyzers.last() as QrCodeAnalyzer
        // listener is a private field read by reflection, so renaming it in QrCodeAnalyzer breaks
        // this helper at run time, not at compile time.
        val listener = QrCodeAnalyzer::class.java.getDeclaredField("listener").apply { isAccessible = true }
        // The function type is not checked by the cast. A listener taking anything other than a
        // list of barcodes fails only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        (listener.get(analyzer) as (List<Barcode>) -> Unit)(values.map(::qrCode))
    }

    @Test
    fun scanningADeskCodeShowsEachNewCodeInTheTitle() {
        // The camera permission is granted up front through Robolectric's application shadow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        signIn()
        val activity = launch()
        waitUntil({ "Today's check-in item; at ${destination(activity)}" }) {
            destination(activity) == R.id.newMainFragment && activity.findViewById<View>(R.id.menu_check_in)?.isShown == true
        }
        activity.findViewById<View>(R.id.menu_check_in).performClick()
        waitUntil({ "check-in, at ${destination(activity)}" }) { destination(activity) == R.id.checkInFragment }
        // Scanning before any analyzer is recorded would fail in scanned() on an empty list, so
        // the test waits for the shadow to record one.
        waitUntil({ "the analyzer set on CameraX's ImageAnalysis" }) { CameraXAnalysis.analyzers.isNotEmpty() }

        scanned("DESK-G-01")
        // Two calls with the same value stand for a code held in view over two frames. The log
        // count at the end requires the second one to be dropped.
        scanned("DESK-G-01")
        waitForText(activity, "DESK-G-01")
        savePicture(activity, File("target/check-in.png"))
        // A different code must still get through after a repeated one was dropped.
        scanned("DESK-G-02")
        waitForText(activity, "DESK-G-02")
        // A code held in view is taken once, not on every frame.
        assertEquals(1, ShadowLog.getLogsForTag("Deskdragon").count { it.msg == "QR Code found: DESK-G-01" })
    }
}
