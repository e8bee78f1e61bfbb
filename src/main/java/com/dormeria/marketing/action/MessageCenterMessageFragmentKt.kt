/*
 * Builds the message screen with its messageId argument already set.
 */
package com.dormeria.marketing.action

import androidx.fragment.app.Fragment

fun createMessageCenterMessageFragment(messageId: String): Fragment =
    MessageCenterMessageFragment()
        .apply {
            this.messageId = messageId
        }
