/*
 * Base for tests that run a whole job end to end. Before each test it starts BackendServer, points
 * the system property for the API URL at it, blanks the stored token and clears the Room tables.
 * It also registers Firebase's init provider and a binder for the sessions service. Subclasses
 * then call signIn, launch and the wait helpers. The main looper is paused, so work posted to it
 * runs only when waitUntil idles it, while network calls finish on other threads.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.repository.PrefsRepositoryImpl
import backend.BackendServer
import com.google.firebase.provider.FirebaseInitProvider
import com.galrelin.deskdragon.db.AppDatabase
import di.ProvideDataStoreFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Runs a job as a user would: the backend stand-in on a free loopback port, the app's API base URL
 * pointed at it, the stored token and the local tables cleared, then DeskDragonActivity started.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class JobTest {
    lateinit var backend: BackendServer
    /**
     * Holds the one launched activity that deliverIntent, recreate, focusWindow and stopBackend
     * drive. Those helpers hit `!!` and throw if launch was never called.
     */
    private var controller: ActivityController<DeskDragonActivity>? = null

    val app: Deskdragon get() = RuntimeEnvironment.getApplication() as Deskdragon

    @Before
    fun startBackend() {
        // Port 0 asks for any free port, so the URL must come from baseUrl() after start.
        backend = BackendServer.start(0)
        // Set before any test launches the activity, so the app's API client is built against this
        // server.
        System.setProperty("deskdragon.api.url", backend.baseUrl())
        runBlocking { prefs().saveApiToken("") }
        // Room refuses clearAllTables on the main thread, so the call runs on a joined background
        // thread.
        Thread { AppDatabase.getDatabase(app).clearAllTables() }.apply { start(); join() }
    }

    /**
     * Android starts the manifest's content providers before the app runs; Robolectric does not,
     * so the host's part is done here for Firebase's, which sets up the default FirebaseApp.
     */
    @Before
    fun startContentProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galrelin.deskdragon.firebaseinitprovider")
    }

    /**
     * Robolectric connects a bound service with a null binder unless one is given; Firebase
     * sessions then sends its lifecycle messages to a null Messenger, and Crashlytics' crash
     * handler ends the test VM (System.exit). A Messenger on the main looper takes the messages.
     */
    @Before
    fun bindSessionsService() {
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(android.os.Looper.getMainLooper())).binder)
    }

    @After
    fun stopBackend() {
        // Tests that never call launch leave controller null, and then only the server is stopped.
        // Otherwise the activity is paused, stopped and destroyed before the server goes down.
        controller?.pause()?.stop()?.destroy()
        backend.stop()
    }

    /**
     * Builds a new repository on each call, over the DataStore that ProvideDataStoreFactory gives
     * for the app.
     */
    fun prefs() = PrefsRepositoryImpl(ProvideDataStoreFactory.provideDataStore(app))

    /** Signs a user in on the backend and stores the token, as a finished sign-in leaves it. */
    fun signIn(email: String = "alex@example.com", name: String = "Alex Morgan"): String {
        // Creates the session in the server's store, so requests carrying this token are accepted.
        val token = backend.store().createSession(email, name)
        runBlocking { prefs().saveApiToken(token) }
        return token
    }

    fun launch(intent: Intent? = null): DeskDragonActivity {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        val c = if (intent == null) Robolectric.buildActivity(DeskDragonActivity::class.java)
        else Robolectric.buildActivity(DeskDragonActivity::class.java, intent)
        controller = c
        return c.setup().get()
    }

    /** Hands [intent] to the running activity as Android does for a singleTop one: pause, onNewIntent, resume. */
    fun deliverIntent(intent: Intent) {
        controller!!.pause().newIntent(intent).resume()
    }

    /** Recreates the activity as Android does when the device is turned; view models are kept. */
    fun recreate(): DeskDragonActivity = controller!!.recreate().get()

    /** Gives the activity's window the input focus, as the window manager does for the app in front. */
    fun focusWindow() {
        controller!!.windowFocusChanged(true)
    }

    /** Runs the main looper until [condition] holds, while the app's network calls go on. */
    fun waitUntil(what: () -> String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Deadline on the wall clock. With the default of 10 000 ms and 20 ms sleeps, the
        // condition is tried about 500 times at most.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // In paused looper mode, main-thread tasks, including results that network callbacks
            // post back, run only here. The condition is checked after each idle.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        // `what` is evaluated only on failure, so its message shows the screen state at the
        // timeout.
        fail("timed out waiting for " + what())
    }

    /** The activity's navigation host; its child fragment manager holds the screens. */
    fun navHost(activity: Activity): NavHostFragment =
        (activity as DeskDragonActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    fun navController(activity: Activity): NavController = navHost(activity).navController

    /**
     * Null until the graph has a current destination, so a comparison with an id is simply false
     * until then.
     */
    fun destination(activity: Activity): Int? = navController(activity).currentDestination?.id

    fun texts(activity: Activity): List<String> = screenTexts(activity)

    /** Waits until [text] is shown on the activity's window. */
    fun waitForText(activity: Activity, text: String, timeoutMs: Long = 10_000) =
        waitUntil({ "\"$text\" on screen; shown: ${texts(activity)}" }, timeoutMs) {
            texts(activity).any { it.contains(text) }
        }

    /** Waits for a shown dialog holding [text] and returns it. */
    fun waitForDialog(text: String): AlertDialog {
        // Looks only at the most recent dialog. A dialog that is not showing gives no texts, so a
        // dismissed one never satisfies the wait.
        fun shown(d: Dialog?) = if (d != null && d.isShowing) viewTexts(d.window!!.decorView) else emptyList()
        waitUntil({ "dialog with \"$text\"; shown: ${shown(ShadowDialog.getLatestDialog())}" }) {
            shown(ShadowDialog.getLatestDialog()).any { it.contains(text) }
        }
        // The cast fails the test if the latest dialog is not an AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
