/*
 * Exposes the marketing inbox as a flow whose shape follows the marketing manager's status: SDK
 * disabled, user opted out, or user opted in with the live set of Message Center messages. The
 * messages come from a callback flow that registers an inbox listener, emits the current messages
 * and then each change, and unregisters the listener when the flow closes.
 */
package com.dormeria.marketing.action

import androidx.annotation.VisibleForTesting
import com.dormeria.marketing.MarketingManager
import com.dormeria.marketing.Message
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@Singleton
class DefaultStreamMarketingMessagesAction(
    marketingManager: MarketingManager,
) : StreamMarketingMessagesAction {

    @VisibleForTesting
    internal fun getAirshipInbox(): Inbox = MessageCenter.shared().inbox

    /**
     * This is a cold flow, so each collector registers its own listener, and that listener lives
     * only while the flow is being collected.
     */
    @VisibleForTesting
    internal val messagesFlow: Flow<Set<Message>> = callbackFlow {
        // Same listener instance is used for add and remove so it can be unregistered
        val listener = InboxListener {
            val messages = getAirshipInbox().messages.toMessages()
            // Skips the send once the channel is closed, because a callback can still arrive while
            // the flow is being cancelled.
            if (!isClosedForSend) trySendBlocking(messages)
        }

        getAirshipInbox().addListener(listener)

        // Emits the current inbox right away, so collectors don't have to wait for the first
        // change callback.
        trySendBlocking(
            getAirshipInbox().messages.toMessages(),
        )

        awaitClose { getAirshipInbox().removeListener(listener) }
    }

    /**
     * The first distinctUntilChanged drops repeated statuses, so the message stream isn't
     * restarted for no reason. The last one drops equal inbox values that follow each other, such
     * as the same message set arriving twice.
     */
    private val inboxFlow: Flow<StreamMarketingMessagesAction.Inbox> =
        marketingManager.status
            .distinctUntilChanged()
            .transformLatest { status ->
                when (status) {
                    MarketingManager.Status.SDK_DISABLED -> {
                        emit(StreamMarketingMessagesAction.Inbox.Disabled)
                    }

                    MarketingManager.Status.USER_DISABLED -> {
                        emit(StreamMarketingMessagesAction.Inbox.Enabled.OptedOut)
                    }

                    // When the status leaves USER_ENABLED, transformLatest cancels this emitAll,
                    // which closes the callback flow and removes its listener.
                    MarketingManager.Status.USER_ENABLED -> {
                        messagesFlow
                            .map(StreamMarketingMessagesAction.Inbox.Enabled::OptedIn)
                            .let { emitAll(it) }
                    }
                }
            }
            .distinctUntilChanged()

    override fun invoke(): Flow<StreamMarketingMessagesAction.Inbox> = inboxFlow
}
