/*
 * Renders a vertically scrolling column with one MessageCenterListItem per entry in
 * state.messages, invisible ones included. Events and clicks pass through unchanged.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormeria.feature.messagecenter.Event
import com.dormeria.feature.messagecenter.MessageItem
import com.dormeria.feature.messagecenter.ViewState

@Composable
public fun MessagesContent(
    values: PaddingValues = PaddingValues(),
    onEvent: (Event) -> Unit,
    state: ViewState.WithMessages,
    onClickMessage: (MessageItem) -> Unit
) {
    // Padding comes after verticalScroll, so the caller's insets sit inside the scrolled content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(values),
        verticalArrangement = Arrangement.Top
    ) {
        // The first visible item should not have a separator.
        val indexOfFirstVisibleMessage = state.messages.indexOfFirst { it.visible }

        // Example: with items 0 and 1 invisible and item 2 visible, the first visible index is 2,
        // so every item except item 2 gets addDivider true. With no visible items the index is -1,
        // and every item gets a divider.
        state.messages.forEachIndexed { index, message ->
            MessageCenterListItem(
                item = message,
                addDivider = index != indexOfFirstVisibleMessage,
                onEvent = onEvent,
                onClickMessage = onClickMessage
            )
        }
    }
}
