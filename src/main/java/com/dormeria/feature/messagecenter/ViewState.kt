/*
 * Describes what the message-center screen renders: an initial screen, an opted-out screen with an
 * action flag and optional error, or a message list with a selection. The shared abstract fields
 * let a renderer read these values on any case without checking its subtype.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.textref.TextRef

sealed class ViewState {

    abstract val errorText: TextRef?
    abstract val selectedMessageIds: Set<String>
    abstract val showSelectAllButton: Boolean

    object Initial : ViewState() {
        override val errorText: TextRef? = null
        override val showSelectAllButton = false
        override val selectedMessageIds = emptySet<String>()
    }

    data class OptedOut(
        val actionEnabled: Boolean,
        override val errorText: TextRef?
    ) : ViewState() {
        override val showSelectAllButton = false
        override val selectedMessageIds = emptySet<String>()
    }

    /**
     * The select-all flag is computed at construction, so copy() with new messages recomputes it;
     * a list whose items are all hidden gives false.
     */
    data class WithMessages(
        val messages: List<MessageItem>,
        override val selectedMessageIds: Set<String>
    ) : ViewState() {
        override val errorText: TextRef? = null

        // Only offer "select all" when at least one message is visible
        override val showSelectAllButton = messages.any { it.visible }
    }
}
