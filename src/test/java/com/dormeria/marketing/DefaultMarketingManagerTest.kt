/*
 * Builds the marketing manager and adapter from the real module, with a configuration that enables
 * the SDK for a user who allows marketing. It then follows one message through the inbox stream.
 * After app start the user is opted in with an empty inbox, and a pushed message appears unread.
 * Marking the message read and deleting it update the inbox, and disabling marketing leaves the
 * stream opted out. The manager and the read and delete calls share one adapter, so changes made
 * through it show up in the stream.
 */
package com.dormeria.marketing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormeria.marketing.action.GetMarketingConfigurationAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction.Inbox
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The message center: opting in starts the SDK, pushed messages arrive, are read and deleted; opting out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultMarketingManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val module = MarketingModule()
    private val adapter = module.provideAirshipMarketingAdapter(app, DefaultMessageCenterStreamer())
    private val manager = module.provideAirshipManager(
        object : GetMarketingConfigurationAction {
            override suspend fun invoke() = GetMarketingConfigurationAction.Configuration(
                sdkEnabled = true,
                data = GetMarketingConfigurationAction.Data("user-1", userAllowedMarketing = true, featureEnabled = true)
            )
        },
        module.provideInitializeMarketingAction(adapter),
        module.provideDeinitializeMarketingAction(adapter),
        module.provideNewTokenAction(app),
        module.provideMessageReceivedAction(app),
        MarketingManagerLoginListener(),
        MarketingManagerLogoutListener()
    )
    private val inbox = module.provideStreamMarketingMessagesAction(manager)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks the test thread until the first opted-in emission arrives, then returns that
     * emission's messages.
     */
    private fun optedIn(): Set<Message> = runBlocking { (inbox().first { it is Inbox.Enabled.OptedIn } as Inbox.Enabled.OptedIn).messages }

    @Test
    fun pushedMessageIsListedReadDeletedAndOptingOutClosesTheInbox() {
        manager.onAppStart()
        // Idles the main looper after start-up, so any work queued there has run before the inbox
        // is read.
        idle()
        assertEquals(emptySet<Message>(), optedIn())

        // The _uamid data field gives the message id m1 seen in the inbox. Title and body come
        // from their own fields.
        manager.onFirebaseMessageReceived(
            RemoteMessage.Builder("app").setMessageId("1")
                .addData("_uamid", "m1").addData("title", "Spring offer").addData("body", "<p>Half price</p>").build()
        )
        assertEquals(listOf("m1" to false), optedIn().map { it.id to it.isRead })

        runBlocking { adapter.setMessagesAsRead(listOf("m1")) }
        assertEquals(listOf("Spring offer" to true), optedIn().map { it.title to it.isRead })

        runBlocking { module.provideDeleteMarketingMessagesAction(adapter)(listOf("m1")) }
        assertEquals(emptySet<Message>(), optedIn())

        manager.onUserMarketingDisabled()
        idle()
        // Only the first emission is taken, so the stream must already be opted out once the
        // looper has idled.
        assertEquals(Inbox.Enabled.OptedOut, runBlocking { inbox().first() })
    }
}
