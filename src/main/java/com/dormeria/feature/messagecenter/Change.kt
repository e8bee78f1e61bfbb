/*
 * Inputs to the message center reducer: results from the two event sources, selection edits
 * forwarded from onEvent, and the opt-in request with its failure result.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.Message

internal sealed class Change {
    object OptedOut : Change()

    data class ShouldDemonstrateSlide(val shouldDemonstrateSlide: Boolean) : Change()

    data class NewMessages(val messages: Set<Message>) : Change()

    data class Select(val messageId: String) : Change()

    object SelectAll : Change()

    data class Deselect(val messageId: String) : Change()

    object DeselectAll : Change()

    object OptInToMarketing : Change() {
        /**
         * Failure is nested for naming only and is its own subtype of Change, not a subtype of
         * OptInToMarketing.
         */
        object Failure : Change()
    }
}
