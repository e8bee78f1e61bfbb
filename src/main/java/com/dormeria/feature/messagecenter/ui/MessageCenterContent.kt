/*
 * Draws the message center screen from a ViewState, sends user actions out through callbacks, and
 * shows each error from a flow as a snackbar. MessageCenterContent builds a scaffold with three
 * parts: a top bar driven by the selection state, a snackbar host lifted above the navigation bar,
 * and a body picked by the state variant. The body is blank for Initial, an opt-out prompt for
 * OptedOut, and the message list with an empty-state overlay for WithMessages. A preview feeds it
 * two sample messages, no-op callbacks and an empty error flow.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.ui.Scaffold
import com.dormeria.feature.messagecenter.Event
import com.dormeria.feature.messagecenter.MessageItem
import com.dormeria.feature.messagecenter.R
import com.dormeria.feature.messagecenter.ViewState
import com.dormeria.lib.compose.ScreenContainer
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stateless screen: it only reads state and errors and forwards clicks and events to the caller,
 * which owns every state change.
 */
@Composable
fun MessageCenterContent(
    state: ViewState,
    errors: Flow<TextRef>,
    onEvent: (Event) -> Unit,
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    onClickEnableMarketingFeatures: () -> Unit,
    onClickMessage: (MessageItem) -> Unit
) {
    ScreenContainer {
        val scaffoldState = rememberScaffoldState()
        val context = LocalContext.current
        // Keyed on Unit, so collection starts when this enters composition and keeps the errors
        // flow it first received for as long as it stays composed.
        LaunchedEffect(Unit) {
            // showSnackbar suspends until the snackbar is dismissed, and Indefinite never times
            // out, so later errors queue behind the current one until the user taps dismiss.
            errors.collect { error ->
                scaffoldState.snackbarHostState.showSnackbar(
                    message = error.resolve(context),
                    actionLabel = context.getString(R.string.common_dismiss),
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
        // The top bar takes the status-bar insets itself, and the body gets the bar's height
        // through contentPadding, so the body never needs top insets.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                MessageCenterTopAppBar(
                    contentPadding = rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                    ),
                    onClickBackButton = onClickBackButton,
                    onClickCloseSelectionButton = onClickCloseSelectionButton,
                    onClickSelectAllButton = onClickSelectAllButton,
                    onClickDeleteSelectedButton = onClickDeleteSelectedButton,
                    showSelectAllButton = state.showSelectAllButton,
                    selectedCount = state.selectedMessageIds.size
                )
            },
            snackbarHost = { snackbarHostState ->
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars
                        )
                    )
                )
            }
        ) { contentPadding ->
            Box(
                modifier = Modifier.padding(contentPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // One modifier shared by the opted-out and empty-state layouts: it fills the box
                // and adds navigation-bar insets on start, end and bottom, then 32dp horizontal
                // and 16dp vertical padding on top of those insets.
                val modifier = Modifier
                    .fillMaxSize()
                    .composed {
                        // composed reads the insets where the modifier is applied, since
                        // rememberInsetsPaddingValues must run inside composition.
                        padding(
                            rememberInsetsPaddingValues(
                                insets = LocalWindowInsets.current.navigationBars,
                                applyStart = true,
                                applyEnd = true,
                                applyBottom = true
                            )
                        )
                    }
                    .padding(horizontal = 32.dp, vertical = 16.dp)
                when (state) {
                    // Nothing is drawn before the first real state arrives.
                    ViewState.Initial -> {
                        // nop
                    }
                    is ViewState.OptedOut -> {
                        // actionEnabled comes from the state, so the caller controls whether the
                        // enable button can be pressed.
                        OptedOutContent(
                            modifier = modifier,
                            actionEnabled = state.actionEnabled,
                            onClickEnableMarketingFeatures = onClickEnableMarketingFeatures
                        )
                    }
                    is ViewState.WithMessages -> {
                        // Shown when no message is visible, and also for an empty list, because
                        // any on an empty list is false; e.g. two messages both with visible =
                        // false still show the empty state.
                        AnimatedVisibility(
                            visible = !state.messages.any { it.visible },
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            NoMessagesContent(
                                modifier = modifier
                            )
                        }
                        // Always composed for WithMessages, in the same Box as the empty state, so
                        // both can be on screen while visibility fades. It takes raw
                        // navigation-bar insets instead of the shared modifier.
                        MessagesContent(
                            values = rememberInsetsPaddingValues(
                                insets = LocalWindowInsets.current.navigationBars
                            ),
                            onEvent = onEvent,
                            state = state,
                            onClickMessage = onClickMessage
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun MessageCenterContentPreview() {
    // An empty Delete set serves as a placeholder event for both long press and swipe on every
    // sample item.
    val deleteItemEvent = Event.Delete(emptySet())
    val items = listOf(
        MessageItem(
            id = "1",
            visible = true,
            isRead = false,
            selected = false,
            title = "Item 1",
            sentTime = "20.11.2022",
            demonstrateSlide = true,
            longPressEvent = deleteItemEvent,
            swipeEvent = deleteItemEvent
        ),
        MessageItem(
            id = "2",
            visible = true,
            isRead = true,
            selected = true,
            title = "Item 2",
            sentTime = "20.10.2022",
            demonstrateSlide = false,
            longPressEvent = deleteItemEvent,
            swipeEvent = deleteItemEvent
        )
    )

    // Item 2 is marked selected while selectedMessageIds is empty, so the top bar shows a selected
    // count of 0.
    MessageCenterContent(
        state = ViewState.WithMessages(
            messages = items,
            selectedMessageIds = emptySet()
        ),
        onEvent = { },
        onClickBackButton = { },
        onClickCloseSelectionButton = { },
        onClickSelectAllButton = { },
        onClickDeleteSelectedButton = { },
        onClickMessage = { },
        onClickEnableMarketingFeatures = { },
        errors = emptyFlow()
    )
}
