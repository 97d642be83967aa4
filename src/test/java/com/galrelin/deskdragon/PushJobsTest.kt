/*
 * Calls FirebaseCloudMessagingService.onMessageReceived directly with a RemoteMessage built from a
 * Bundle. It then reads the one notification posted to the shadow NotificationManager, sends its
 * content intent and launches the started activity through JobTest.launch. Each test signs in
 * first, and questionnaire ids come from the backend's store.
 */
package com.galrelin.deskdragon

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.galrelin.deskdragon.service.FirebaseCloudMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A push message becomes a notification whose tap opens the app (and its questionnaire). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushJobsTest : JobTest() {

    /** Play services' part: a message delivered to the app's messaging service, as FCM sends it. */
    private fun deliver(data: Map<String, String>, title: String? = null, body: String? = null): Notification {
        val bundle = Bundle().apply {
            putString("from", "100000000000")
            putString("google.message_id", "0:1")
            // A notification payload: FCM marks it with gcm.n.e and sends its fields as gcm.n.*.
            if (title != null || body != null) putString("gcm.n.e", "1")
            title?.let { putString("gcm.n.title", it) }
            body?.let { putString("gcm.n.body", it) }
            // Data entries go into the bundle as top-level keys, beside the notification fields.
            data.forEach { (k, v) -> putString(k, v) }
        }
        // Each delivery creates a new service instance and calls it on the test thread.
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
        // `single()` fails unless exactly one notification is posted. In the second test, two
        // deliveries still leave exactly one, which shows the newer one replaced the first.
        return shadowOf(notifications()).allNotifications.single()
    }

    private fun notifications() = app.getSystemService(NotificationManager::class.java)

    /** The user's tap: the system sends the content intent, which starts the activity. */
    private fun tap(notification: Notification): DeskDragonActivity {
        notification.contentIntent.send()
        val started = shadowOf(app).nextStartedActivity
        // Only the target class is checked here; the intent's extras are handed on to launch.
        assertEquals(DeskDragonActivity::class.java.name, started.component?.className)
        // Launching with the started intent gives the activity the extras that the notification
        // carried.
        return launch(started)
    }

    @Test
    fun aSurveyPushIsShownAndItsTapOpensTheQuestionnaire() {
        signIn()
        val id = backend.store().instance(1).id
        val posted = deliver(mapOf("questionnaire_instance_id" to "$id"), "New survey", "Office health check")

        // The notification is posted on a channel that the service has also registered with the
        // manager.
        assertEquals("Deskdragon", posted.channelId)
        assertNotNull(notifications().getNotificationChannel("Deskdragon"))
        assertEquals("New survey", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Office health check", posted.extras.getString(Notification.EXTRA_TEXT))

        val activity = tap(posted)
        waitUntil({ "questionnaire, at ${destination(activity)}" }) { destination(activity) == R.id.questionFragment }
        waitForText(activity, "Please answer a few quick questions")
        savePicture(activity, File("target/push-questionnaire.png"))
    }

    @Test
    fun aNewerSurveyPushReplacesTheNotificationAndItsTapCarriesTheNewerSurvey() {
        signIn()
        val store = backend.store()
        deliver(mapOf("questionnaire_instance_id" to "1"))
        val second = store.assignQuestionnaire(store.userByEmail("alex@example.com").id, 1)
        // The second instance is assigned between the two pushes. The content intent of the second
        // delivery must carry its id, not "1".
        deliver(mapOf("questionnaire_instance_id" to "$second")).contentIntent.send()
        assertEquals("$second", shadowOf(app).nextStartedActivity.getStringExtra("questionnaire_instance_id"))
    }

    @Test
    fun aDataOnlyPushGetsTheAppTitleAndItsTapOpensToday() {
        signIn()
        val posted = deliver(mapOf("kind" to "reminder"))
        // With no title in the payload, the title falls back to the same app name used as the
        // channel id.
        assertEquals("Deskdragon", posted.extras.getString(Notification.EXTRA_TITLE))
        val activity = tap(posted)
        waitUntil({ "Today, at ${destination(activity)}" }) { destination(activity) == R.id.newMainFragment }
    }
}
