/*
 * Drives the questionnaire screens through the real activity. Tests come in by deep link, by a
 * launch extra or by a link delivered to the running activity. They then click through the intro,
 * the Yes/No chips and Submit, and check both the dialogs shown and the instance stored on the
 * backend. Every click first waits for its text to appear, because loading and navigation finish
 * on the paused main looper only when waitUntil idles it. Screenshots are saved under target.
 */
package com.galrelin.deskdragon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Instant

/**
 * Answering a questionnaire, and opening it from a link or a notification tap. Every user
 * the backend creates gets an instance of questionnaire 1 (three yes/no questions); the first
 * user's instance is 1.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuestionnaireJobsTest : JobTest() {

    private val intro = "Please answer a few quick questions before you come to the office."
    private val q1 = "Do you have a fever, a cough or other signs of illness today?"
    private val q2 = "Have you been in close contact with someone who is unwell in the last 5 days?"
    private val q3 = "Have you read the latest office safety guidelines?"

    /**
     * Only the trailing instance id changes between calls. An id the user does not have leads to
     * the load error.
     */
    private fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appsite.example/survey/$id"))

    private fun click(activity: Activity, text: String) {
        // The wait idles the looper until a view with the text exists. The second lookup then
        // finds it, and `!!` fails the test otherwise.
        waitUntil({ "\"$text\" to click; shown: ${texts(activity)}" }) { viewWithText(activity.window.decorView, text) != null }
        viewWithText(activity.window.decorView, text)!!.performClick()
    }

    private fun dismiss(dialog: AlertDialog) {
        // Takes the positive button only when it is shown; a dialog offering just a negative
        // button, such as Dismiss, falls back to that one.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isShown }
            ?: dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        button.performClick()
        // Waiting for the close lets the next step see what the dismissal caused, such as
        // navigation back to Today.
        waitUntil({ "dialog closed" }) { !dialog.isShowing }
    }

    /** Answers the question shown now, as the user does: the chip, then Submit. */
    private fun answer(activity: Activity, question: String, yes: Boolean) {
        waitForText(activity, question)
        click(activity, if (yes) "Yes" else "No")
        Thread.sleep(600) // Submit drops a click within 500 ms of its last one; a user is never that quick
        click(activity, "Submit")
    }

    private fun waitForDestination(activity: Activity, id: Int) =
        waitUntil({ "destination ${activity.resources.getResourceEntryName(id)}, at ${destination(activity)}" }) {
            destination(activity) == id
        }

    @Test
    fun linkOpensTheQuestionnaireAndAnsweringEveryQuestionCompletesIt() {
        signIn()
        val activity = launch(link("1"))
        waitForText(activity, intro)
        assertTrue(texts(activity).contains("Office health check"))
        savePicture(activity, File("target/questionnaire-intro.png"))

        click(activity, "Start")
        answer(activity, q1, yes = false)
        savePicture(activity, File("target/questionnaire-question.png"))
        answer(activity, q2, yes = false)
        answer(activity, q3, yes = true)

        val banner = waitForDialog("Thank you, the survey is complete.")
        assertTrue(viewTexts(banner.window!!.decorView).contains("Survey Completed"))
        savePicture(banner.window!!.decorView, File("target/questionnaire-completed.png"))
        // Instance 1 belongs to the first user, who is the one signed in here.
        val instance = backend.store().instance(1)
        assertNotNull(instance.completedAt)
        // Answers are compared in order of question id, as no, no, yes, matching the three answer
        // calls.
        assertEquals(listOf(1L to false, 2L to false, 3L to true), instance.answers.map { it.questionId to it.yes })

        dismiss(banner)
        waitForDestination(activity, R.id.newMainFragment)
    }

    /** A push notification's tap carries the id as an extra; Today opens the questionnaire. */
    @Test
    fun notificationTapOpensTheQuestionnaireAndAStopAnswerEndsItWithItsNotice() {
        signIn()
        val activity = launch(Intent(app, DeskDragonActivity::class.java).putExtra("questionnaire_instance_id", "1"))
        waitForText(activity, intro)
        click(activity, "Start")
        answer(activity, q1, yes = true)

        // The notice takes precedence over "Survey Completed"; the survey has ended, so Dismiss leaves.
        val notice = waitForDialog("Please stay at home today and let your manager know.")
        assertTrue(viewTexts(notice.window!!.decorView).contains("Important Notice"))
        // The instance counts as completed on the server even though only the first question was
        // answered.
        assertNotNull(backend.store().instance(1).completedAt)
        dismiss(notice)
        waitForDestination(activity, R.id.newMainFragment)
    }

    @Test
    fun aNoticeThatDoesNotEndTheSurveyKeepsTheUserOnIt() {
        signIn()
        val activity = launch(link("1"))
        click(activity, "Start")
        answer(activity, q1, yes = false)
        answer(activity, q2, yes = true)
        val notice = waitForDialog("Please keep your distance from colleagues and wash your hands often.")
        assertTrue(viewTexts(notice.window!!.decorView).contains("Important Notice"))
        savePicture(notice.window!!.decorView, File("target/questionnaire-notice.png"))
        dismiss(notice)
        // Read without waiting, since dismiss already waited for the dialog to close.
        assertEquals(R.id.questionFragment, destination(activity))
        assertNull(backend.store().instance(1).completedAt)
        waitForText(activity, q3)
        // Turning the device recreates the screen; the dismissed notice does not come back.
        val turned = recreate()
        waitForText(turned, q3)
        // The latest dialog is still the dismissed notice, so its not showing means recreate did
        // not show it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The user goes on answering on this screen: the next question shows.
        answer(turned, q3, yes = true)
        savePicture(turned, File("target/questionnaire-after-notice.png"))
        val completed = waitForDialog("Thank you, the survey is complete.")
        assertTrue(viewTexts(completed.window!!.decorView).contains("Survey Completed"))
        assertNotNull(backend.store().instance(1).completedAt)
    }

    /** A link that arrives while the activity runs (onNewIntent, between pause and resume). */
    @Test
    fun linkArrivingWhileTheAppRunsOpensTheQuestionnaire() {
        signIn()
        val activity = launch()
        waitForDestination(activity, R.id.newMainFragment)
        // The link arrives through pause, onNewIntent and resume while Today is on screen.
        deliverIntent(link("1"))
        waitForText(activity, intro)
        assertEquals(R.id.questionFragment, destination(activity))
    }

    @Test
    fun loadAndSubmitErrorsShowTheServersMessage() {
        signIn()
        val store = backend.store()
        // A link to an instance the user does not have: the load error; Dismiss goes back to Today.
        val activity = launch(link("99"))
        // Instance 99 was never assigned to this user, so the load fails with the server's
        // message.
        dismiss(waitForDialog("Questionnaire instance not found."))
        waitForDestination(activity, R.id.newMainFragment)

        // An instance completed already says so.
        store.instance(1).completedAt = Instant.now()
        // Navigates in the app straight to the questionnaire route, skipping any link or intent.
        navController(activity).navigate(base.DashboardRoutes.questionnaire(1))
        dismiss(waitForDialog("Survey already completed"))
        waitForDestination(activity, R.id.newMainFragment)

        // The server refuses the answer: its message shows and the same question stays.
        val second = store.assignQuestionnaire(store.userByEmail("alex@example.com").id, 1)
        navController(activity).navigate(base.DashboardRoutes.questionnaire(second))
        click(activity, "Start")
        waitForText(activity, q1)
        // Marked completed after the question has loaded but before Submit, so only the submit
        // request is refused.
        store.instance(second).completedAt = Instant.now()
        answer(activity, q1, yes = false)
        dismiss(waitForDialog("This survey has already been completed."))
        assertTrue(texts(activity).contains(q1))
        // No answer is stored, so the refused submit left the instance untouched.
        assertTrue(store.instance(second).answers.isEmpty())
    }
}
