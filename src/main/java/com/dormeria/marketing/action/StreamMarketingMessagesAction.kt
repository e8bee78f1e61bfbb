/*
 * Declares a flow of inbox states: disabled, enabled but opted out, or enabled and opted in with
 * its current message set.
 */
package com.dormeria.marketing.action

import com.dormeria.marketing.Message
import kotlinx.coroutines.flow.Flow

interface StreamMarketingMessagesAction {
    sealed class Inbox {
        sealed class Enabled : Inbox() {
            data class OptedIn(val messages: Set<Message>) : Enabled()
            object OptedOut : Enabled()
        }

        object Disabled : Inbox()
    }

    operator fun invoke(): Flow<Inbox>
}
