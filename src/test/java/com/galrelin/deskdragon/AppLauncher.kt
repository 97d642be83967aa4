package com.galrelin.deskdragon

import backend.BackendServer
import com.google.firebase.provider.FirebaseInitProvider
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
        // Port 0 lets the system choose a free port; baseUrl() reports the one actually bound.
        val backend = BackendServer.start(0)
        // Set before the activity is built, because ProvideApiServiceFactory reads this property
        // when it makes the service.
        System.setProperty("deskdragon.api.url", backend.baseUrl())
        try {
            // Android starts the manifest's content providers before the app; Robolectric does not.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galrelin.deskdragon.firebaseinitprovider")
            val activity = Robolectric.buildActivity(DeskDragonActivity::class.java).setup().get()
            // Runs the main looper a while, as a device would, so the start-up gate's stored-token
            // read (on a background thread) reaches the screen.
            val end = System.currentTimeMillis() + 2_000
            // About 100 rounds: idle the main looper, then sleep 20 ms, for 2 s in all. The sleep
            // gives background threads time to post their results.
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            println("Backend stand-in: " + backend.baseUrl())
            println("Screen texts:")
            screenTexts(activity).forEach { println("  $it") }
            // The path is relative to the working directory the test runs in.
            val picture = File("target/screen.png").absoluteFile
            savePicture(activity, picture)
            println("Picture: $picture")
        } finally {
            backend.stop()
        }
    }
}
