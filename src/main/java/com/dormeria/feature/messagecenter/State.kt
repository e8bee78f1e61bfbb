/*
 * Holds the internal message-center state as one of three cases: initial, opted out, or opted in
 * with its messages and the IDs selected and deleted. Every case carries a DemonstrateSlide, and
 * Initial and OptedOut fix the list and both ID sets to empty, so code reading these fields
 * through State needs no type check.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.Message
import com.dormeria.textref.TextRef

internal sealed interface State {
    val demonstrateSlide: DemonstrateSlide
    val messages: List<Message>
    val selectedMessageIds: Set<String>
    val deletedMessageIds: Set<String>

    data class Initial(
        override val demonstrateSlide: DemonstrateSlide
    ) : State {
        override val messages: List<Message> = emptyList()
        override val selectedMessageIds: Set<String> = emptySet()
        override val deletedMessageIds: Set<String> = emptySet()
    }

    data class OptedOut(
        override val demonstrateSlide: DemonstrateSlide,
        val optingIn: Boolean,
        val errorText: TextRef?
    ) : State {
        override val messages: List<Message> = emptyList()
        override val selectedMessageIds: Set<String> = emptySet()
        override val deletedMessageIds: Set<String> = emptySet()
    }

    /**
     * Only this case takes messages and ID sets from its caller; nothing here ties the IDs to
     * entries of messages.
     */
    data class OptedIn(
        override val messages: List<Message>,
        override val selectedMessageIds: Set<String>,
        override val deletedMessageIds: Set<String>,
        override val demonstrateSlide: DemonstrateSlide
    ) : State
}
