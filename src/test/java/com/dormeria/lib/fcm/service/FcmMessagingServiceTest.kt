package com.dormeria.lib.fcm.service

import android.app.NotificationManager
import androidx.core.content.getSystemService
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.main.MainScreenSteps
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What Firebase delivers to the app reaches its receivers: a push the marketing inbox and notification, a new token Airship and the backend registration. */
@RunWith(AppTestRunner::class)
class FcmMessagingServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aMarketingPushPutsAMessageInTheInboxAndShowsANotification() {
        val activity = MainScreenSteps.start()
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("push-1")
            .addData("_uamid", "msg-1").addData("title", "Winter timetable")
            .addData("body", "<p>New times from Monday.</p>").addData("alert", "New times from Monday")
            .build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(push)
        AppStart.idleUntil { MessageCenter.shared().inbox.messages.isNotEmpty() && shadowOf(activity.getSystemService<NotificationManager>()!!).allNotifications.isNotEmpty() }

        assertEquals(listOf("Winter timetable"), MessageCenter.shared().inbox.messages.map { it.title })
        val notifications = shadowOf(activity.getSystemService<NotificationManager>()!!).allNotifications
        assertEquals(listOf("Winter timetable" to "New times from Monday"), notifications.map { shadowOf(it).contentTitle to shadowOf(it).contentText })
    }

    /**
     * A new token goes to Airship as it is; the backend registration (createDevice) asks Firebase for the
     * current token, which needs Google's servers (MISSING_INSTANCEID_SERVICE here): it stores the error and
     * sends nothing.
     */
    @Test
    fun aNewTokenReachesAirshipAndItsBackendRegistrationStopsAtFirebase() {
        val activity = MainScreenSteps.start("+41791234568")
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        AppStart.idleUntil { activity.getSharedPreferences(activity.packageName, 0).getString("fcmTokenState", null) == "error" }

        assertEquals("fcm-token-1", UAirship.shared().pushManager.pushToken)
        assertEquals("error", activity.getSharedPreferences(activity.packageName, 0).getString("fcmTokenState", null))
        assertTrue(AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791234568" }.devices.isEmpty())
    }
}
