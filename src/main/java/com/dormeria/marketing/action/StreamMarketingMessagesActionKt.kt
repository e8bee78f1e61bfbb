/*
 * Converts Airship Message Center messages into the app's Message model, dropping deleted or
 * expired ones.
 */
package com.dormeria.marketing.action

import com.dormeria.marketing.Message
import java.time.Instant
import com.urbanairship.messagecenter.Message as UAMessage

internal fun List<UAMessage>.toMessages(): Set<Message> =
    filter { message ->
        !message.isDeleted && !message.isExpired
    }
        .mapTo(HashSet()) { message ->
            Message(
                id = message.messageId,
                title = message.title,
                isRead = message.isRead,
                sentTime = Instant.ofEpochMilli(message.sentDateMS),
            )
        }
