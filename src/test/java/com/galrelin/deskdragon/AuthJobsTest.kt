package com.galrelin.deskdragon

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.galrelin.deskdragon.ui.auth.AuthFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Welcome and sign-in: from the start, signed out, to Today signed in. */
class AuthJobsTest : JobTest() {

    @After
    fun clearSignInSettings() {
        // Cleared after every test, so one test's account or outcome cannot reach the next.
        listOf("signin.google.account", "signin.google.result", "signin.microsoft.account", "signin.microsoft.result")
            .forEach { System.clearProperty(it) }
    }

    /** Starts the app signed out and taps "Get started" on the welcome screen, [taps] times in quick succession. */
    private fun openSignIn(taps: Int = 1): Activity {
        val activity = launch()
        waitUntil({ "welcome, at ${destination(activity)}" }) { destination(activity) == R.id.welcomeFragment }
        val getStarted = activity.findViewById<View>(R.id.btn_get_started)
        // The looper does not run between taps, so a second tap lands while the first navigation
        // is still pending.
        repeat(taps) { getStarted.performClick() }
        waitUntil({ "sign-in screen, at ${destination(activity)}" }) { destination(activity) == R.id.authFragment }
        return activity
    }

    /** Does the host's part of Google sign-in: runs the sign-in activity the app started and hands its result back. */
    private fun completeGoogleSignIn(activity: Activity) {
        // Takes, and so consumes, the start the app recorded for its sign-in request; each call
        // handles one sign-in attempt.
        val started = shadowOf(activity).nextStartedActivityForResult
        // create() runs the hub's onCreate, which sets its result. That result code and intent are
        // then delivered to the app's activity, answering the original request intent.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, started.intent).create().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
    }

    /** The sign-in screen's binding (its spinner has no id). */
    private fun authBinding(activity: Activity) =
        (navHost(activity).childFragmentManager.primaryNavigationFragment as AuthFragment).binding

    /**
     * Reads the token flow's current value once. An empty string means no token is stored.
     */
    private fun storedToken() = runBlocking { prefs().apiToken().first() }

    private fun waitForToday(activity: Activity) {
        waitUntil({ "Today signed in, at ${destination(activity)}, token '${storedToken()}'" }) {
            // Both conditions are needed, since Today and the stored token may arrive in either
            // order.
            destination(activity) == R.id.newMainFragment && storedToken().isNotEmpty()
        }
    }

    /** The message of the alert the app shows, once one is shown. */
    private fun waitForAlert(): String {
        // getLatestDialog is null until some dialog is created, hence the safe call.
        waitUntil({ "an alert" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun getStartedOpensSignInAlsoOnADoubleTap() {
        val activity = openSignIn(taps = 2)
        // On failure, the assertion message lists the screen's texts.
        assertTrue(texts(activity).toString(), activity.findViewById<View>(R.id.btn_google_sign_in).isShown)
    }

    @Test
    fun googleSignInOpensTodaySignedIn() {
        System.setProperty("signin.google.account", "Robin Park <robin@example.com>")
        val activity = openSignIn()
        activity.findViewById<View>(R.id.btn_google_sign_in).performClick()
        completeGoogleSignIn(activity)
        waitForToday(activity)
        // The login request carried the device's time zone in its own field.
        assertEquals(ZoneId.systemDefault().id, backend.store().userByEmail("robin@example.com").timezone)
    }

    @Test
    fun microsoftSignInOpensTodaySignedIn() {
        System.setProperty("signin.microsoft.account", "Sam Lee <sam@example.com>")
        val activity = openSignIn()
        activity.findViewById<View>(R.id.btn_ms_sign_in).performClick()
        waitForToday(activity)
        assertEquals(ZoneId.systemDefault().id, backend.store().userByEmail("sam@example.com").timezone)
    }

    @Test
    fun termsAndPrivacyOpenTheirLinks() {
        val activity = openSignIn()
        val terms = activity.findViewById<TextView>(R.id.tv_signin_terms)
        val text = terms.text as Spanned
        // For each phrase, the clickable span covering it is clicked; single() also checks that
        // exactly one span covers the phrase.
        for ((phrase, url) in listOf("Deskdragon Terms" to "https://www.appsite.example/terms",
                "Privacy Policy" to "https://www.appsite.example/privacy")) {
            val at = text.indexOf(phrase)
            text.getSpans(at, at + phrase.length, ClickableSpan::class.java).single().onClick(terms)
            // nextStartedActivity consumes the recorded start, so the second round sees only the
            // second link's intent.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse(url), opened.data)
        }
    }

    /** A failed or cancelled sign-in shows its message in the alert and stays on sign-in; an MSAL cancel only stops the spinner. */
    @Test
    fun signInErrorsShowInAlert() {
        System.setProperty("signin.google.result", "cancel")
        val activity = openSignIn()
        activity.findViewById<View>(R.id.btn_google_sign_in).performClick()
        completeGoogleSignIn(activity)
        assertTrue(waitForAlert().contains("Sign in action cancelled"))
        // Dismissed so that the next waitForAlert waits for a new alert instead of finding this
        // one still showing.
        ShadowDialog.getLatestDialog().dismiss()

        System.setProperty("signin.microsoft.result", "fail")
        activity.findViewById<View>(R.id.btn_ms_sign_in).performClick()
        assertEquals("The Microsoft sign-in failed.", waitForAlert())
        ShadowDialog.getLatestDialog().dismiss()

        System.setProperty("signin.microsoft.result", "cancel")
        // After the reset getLatestDialog is null, so the assertNull below proves this cancel
        // showed no alert at all.
        ShadowDialog.reset()
        val binding = authBinding(activity)
        activity.findViewById<View>(R.id.btn_ms_sign_in).performClick()
        // Checked right after the click, before the looper runs, to see that the spinner starts.
        assertEquals(true, binding.viewModel.getLoading().value)
        waitUntil({ "spinner stopped" }) { binding.viewModel.getLoading().value == false }
        // Lets the binding apply the loading change to the progress bar before its visibility is
        // checked.
        ShadowLooper.idleMainLooper()
        assertNotEquals(View.VISIBLE, binding.progressBar.visibility)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(R.id.authFragment, destination(activity))
        assertEquals("", storedToken())
    }

    /** The server refuses the login (an id token without e-mail): its message shows and no token is stored. */
    @Test
    fun refusedLoginShowsServerMessage() {
        System.setProperty("signin.google.account", " ")
        val activity = openSignIn()
        activity.findViewById<View>(R.id.btn_google_sign_in).performClick()
        // Run now so the spinner shows while the sign-in is still pending; the result is only
        // handed back afterwards.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, authBinding(activity).progressBar.visibility)
        completeGoogleSignIn(activity)
        assertEquals("The id token has no e-mail address.", waitForAlert())
        assertEquals(R.id.authFragment, destination(activity))
        assertEquals("", storedToken())
        assertNotEquals(View.VISIBLE, authBinding(activity).progressBar.visibility)
    }
}
