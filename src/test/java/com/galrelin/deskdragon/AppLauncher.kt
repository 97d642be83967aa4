package com.galrelin.deskdragon

import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of starting the app (see README, "Start"): starts the backend stand-in on a free
 * loopback port, points the API base URL at it, launches DeskDragonActivity, prints the texts of the
 * screen it shows and saves a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val backend = BackendServer.start(0)
        System.setProperty("deskdragon.api.url", backend.baseUrl())
        try {
            val activity = Robolectric.buildActivity(DeskDragonActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            println("Backend stand-in: " + backend.baseUrl())
            println("Screen texts:")
            screenTexts(activity).forEach { println("  $it") }
            val picture = File("target/screen.png").absoluteFile
            savePicture(activity, picture)
            println("Picture: $picture")
        } finally {
            backend.stop()
        }
    }
}
