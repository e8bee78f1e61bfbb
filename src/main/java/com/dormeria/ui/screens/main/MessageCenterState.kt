/*
 * Describes the message center as disabled, or as enabled with a new-items flag.
 */
package com.dormeria.ui.screens.main

sealed class MessageCenterState {
    object Disabled : MessageCenterState()
    data class Enabled(val newItems: Boolean) : MessageCenterState()
}
