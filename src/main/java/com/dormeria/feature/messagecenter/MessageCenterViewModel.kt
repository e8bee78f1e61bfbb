/*
 * Runs the message center screen on a Knot state machine. Two event sources feed in the
 * slide-demonstration flag and the marketing inbox, onEvent turns user events into Changes, and
 * the reducer maps each Change to a new State, emitting an Action only for opt-in. The opt-in
 * Action calls the marketing service and feeds back only failures, so leaving OptedOut depends on
 * the inbox stream. Every published State goes through toViewState into the state StateFlow and
 * the errors Flow, while deletes and slide registration skip the reducer.
 */
package com.dormeria.feature.messagecenter

import androidx.lifecycle.viewModelScope
import com.dormeria.feature.messagecenter.actions.RegisterDemonstratedSlideMessageAction
import com.dormeria.feature.messagecenter.actions.ShouldDemonstrateSlideMessageAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.flowSource
import com.dormeria.lib.knot.suspendSource
import com.dormeria.marketing.Message
import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.SetMarketingForUserAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

private const val TAG = "MessageCenter"

/**
 * The first two parameters are read only inside the knot builder, so they are not stored as
 * properties.
 */
class MessageCenterViewModel @Inject constructor(
    streamMarketingMessagesAction: StreamMarketingMessagesAction,
    shouldDemonstrateSlideMessageAction: ShouldDemonstrateSlideMessageAction,
    private val registerDemonstratedSlideMessageAction: RegisterDemonstratedSlideMessageAction,
    private val deleteMarketingMessagesAction: DeleteMarketingMessagesAction,
    private val setMarketingForUserAction: SetMarketingForUserAction,
    private val timeProvider: TimeProvider,
    private val timeFormatter: TimeFormatter,
) : AutoDisposingViewModel() {
    /**
     * Built at construction and added to disposables, so its sources start as soon as the view
     * model exists and are disposed along with the other disposables.
     */
    private val knot: Knot<State, Change> = knot<State, Change, Action> {
        enableLogging("MessageCenter")
        state {
            // UNKNOWN holds until the suspendSource result arrives as ShouldDemonstrateSlide.
            initial = State.Initial(demonstrateSlide = DemonstrateSlide.UNKNOWN)
        }
        events {
            // Reads the stored flag once and applies the result to whichever State subtype is
            // current when it arrives.
            suspendSource {
                Change.ShouldDemonstrateSlide(shouldDemonstrateSlideMessageAction.invoke())
            }
            flowSource {
                // Each OptedIn emission is treated by the reducer as the complete inbox, not a
                // delta.
                streamMarketingMessagesAction.invoke().map { inbox ->
                    when (inbox) {
                        StreamMarketingMessagesAction.Inbox.Disabled -> {
                            // Throwing here ends the flow with an IllegalStateException, so no
                            // later inbox emission reaches the reducer.
                            throw IllegalStateException("Does not support disabled inbox")
                        }
                        StreamMarketingMessagesAction.Inbox.Enabled.OptedOut -> {
                            Change.OptedOut
                        }
                        is StreamMarketingMessagesAction.Inbox.Enabled.OptedIn -> {
                            Change.NewMessages(inbox.messages)
                        }
                    }
                }
            }
        }
        changes {
            // The receiver is the current State, and each branch returns the next State, using
            // .only when no Action is emitted and state + Action when one is.
            reduce { change ->
                val state = this
                when (change) {
                    is Change.Deselect -> {
                        // Selection changes apply only in OptedIn; in any other state the change
                        // is passed to unexpected.
                        val selectedState = state as? State.OptedIn ?: state.unexpected(change)
                        selectedState.copy(
                            selectedMessageIds = selectedState.selectedMessageIds.minus(change.messageId),
                        ).only
                    }
                    // Clears the selection but leaves deletedMessageIds untouched.
                    Change.DeselectAll -> {
                        val selectedState = state as? State.OptedIn ?: state.unexpected(change)
                        selectedState.copy(
                            selectedMessageIds = emptySet(),
                        ).only
                    }
                    is Change.NewMessages -> {
                        // Messages missing from the new list are kept, but marked as deleted and deselected
                        val existingMessageIds = change.messages.map { it.id }
                        // existingMessageIds holds the incoming ids. For example, current messages
                        // A, B and C with incoming B, C and D give discarded [A].
                        val discardedExistingMessages = state.messages.filterNot { it.id in existingMessageIds }
                        val discardedExistingMessageIds = discardedExistingMessages.map { it.id }
                        // Continuing the example, the new state lists B, C, D and A newest first,
                        // removes A from the selection and adds it to deletedMessageIds, so A
                        // remains as an invisible row. deletedMessageIds only grows here, and any
                        // prior state, including Initial or OptedOut, becomes OptedIn with its
                        // demonstrateSlide kept.
                        State.OptedIn(
                            messages = (change.messages + discardedExistingMessages).sortedByDescending { it.sentTime },
                            selectedMessageIds = state.selectedMessageIds - discardedExistingMessageIds,
                            deletedMessageIds = state.deletedMessageIds + discardedExistingMessageIds,
                            demonstrateSlide = state.demonstrateSlide,
                        ).only
                    }
                    // Each OptedOut inbox emission builds a fresh OptedOut, resetting optingIn and
                    // errorText.
                    Change.OptedOut -> {
                        State.OptedOut(
                            demonstrateSlide = state.demonstrateSlide,
                            optingIn = false,
                            errorText = null,
                        ).only
                    }
                    // Opt-in proceeds only from OptedOut, and other states are returned unchanged
                    // with no Action. A repeat request while optingIn is already true still emits
                    // the Action again.
                    Change.OptInToMarketing -> {
                        when (state) {
                            is State.Initial,
                            is State.OptedIn -> state.only
                            is State.OptedOut -> {
                                state.copy(
                                    optingIn = true,
                                    errorText = null,
                                ) + Action.OptInToMarketing
                            }
                        }
                    }
                    // A failure arriving after the state has left OptedOut is ignored. In OptedOut
                    // it clears optingIn and sets the generic error text that errors then emits.
                    Change.OptInToMarketing.Failure -> {
                        when (state) {
                            is State.Initial,
                            is State.OptedIn -> state.only
                            is State.OptedOut -> {
                                state.copy(
                                    optingIn = false,
                                    errorText = TextRef.stringRes(R.string.common_error_generic),
                                ).only
                            }
                        }
                    }
                    is Change.Select -> {
                        val selectedState = state as? State.OptedIn ?: state.unexpected(change)
                        selectedState.copy(
                            selectedMessageIds = selectedState.selectedMessageIds.plus(change.messageId),
                        ).only
                    }
                    // Selects every known message except deleted ones, so messages A, B and C with
                    // C deleted select {A, B}.
                    Change.SelectAll -> {
                        val selectedState = state as? State.OptedIn ?: state.unexpected(change)
                        selectedState.copy(
                            selectedMessageIds = selectedState.messages.map { it.id }.toSet() - selectedState.deletedMessageIds,
                        ).only
                    }
                    is Change.ShouldDemonstrateSlide -> {
                        // Each State subtype needs its own copy call; true maps to YES and false
                        // to NO.
                        when (state) {
                            is State.Initial ->
                                state.copy(
                                    demonstrateSlide = if (change.shouldDemonstrateSlide) {
                                        DemonstrateSlide.YES
                                    } else {
                                        DemonstrateSlide.NO
                                    },
                                )
                            is State.OptedIn ->
                                state.copy(
                                    demonstrateSlide = if (change.shouldDemonstrateSlide) {
                                        DemonstrateSlide.YES
                                    } else {
                                        DemonstrateSlide.NO
                                    },
                                )
                            is State.OptedOut ->
                                state.copy(
                                    demonstrateSlide = if (change.shouldDemonstrateSlide) {
                                        DemonstrateSlide.YES
                                    } else {
                                        DemonstrateSlide.NO
                                    },
                                )
                        }.only
                    }
                }
            }
        }

        actions {
            perform<Action.OptInToMarketing> {
                // switchMapMaybe drops an earlier opt-in call still in flight when a newer Action
                // arrives, so only the latest call can report a failure.
                switchMapMaybe {
                    setMarketingForUserAction.invoke(enabled = true)
                        .mapNotNull { result ->
                            when (result) {
                                // Success yields no Change, so optingIn stays true until the inbox
                                // stream emits OptedIn or OptedOut.
                                SetMarketingForUserAction.Result.Success -> null
                                SetMarketingForUserAction.Result.Failure -> Change.OptInToMarketing.Failure
                            }
                        }
                }
            }
        }
    }.also { disposables += it }

    /**
     * Collected eagerly in viewModelScope. The initial value blocks the constructing thread on
     * knot.state's first emission, so the StateFlow starts from a mapped knot state.
     */
    val state: StateFlow<ViewState> =
        knot.state
            .asFlow()
            .map(::toViewState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = toViewState(knot.state.blockingFirst()),
            )

    /**
     * Each collector subscribes to knot.state anew, and an error text is emitted for every
     * published state that carries one, not only when the error first appears.
     */
    val errors: Flow<TextRef> =
        knot.state
            .asFlow()
            .map(::toViewState)
            .mapNotNull { it.errorText }

    private fun toViewState(state: State): ViewState {
        return when (state) {
            is State.Initial -> {
                ViewState.Initial
            }
            is State.OptedOut -> {
                // The first argument is false while an opt-in request is running and true
                // otherwise.
                ViewState.OptedOut(
                    !state.optingIn,
                    errorText = state.errorText,
                )
            }
            is State.OptedIn -> {
                // Rows are sorted newest first, and deleted ids stay as invisible rows. Only the
                // row at index 0 demonstrates the slide, and only when the state holds YES, so
                // with NO or UNKNOWN no row does.
                ViewState.WithMessages(
                    messages = state.messages
                        .sortedByDescending { it.sentTime }
                        .mapIndexed { index, message ->
                            toMessageItem(
                                message = message,
                                selected = message.id in state.selectedMessageIds,
                                visible = message.id !in state.deletedMessageIds,
                                demonstrateSlide = state.demonstrateSlide == DemonstrateSlide.YES &&
                                    index == 0,
                            )
                        },
                    selectedMessageIds = state.selectedMessageIds,
                )
            }
        }
    }

    /**
     * Formats sentTime in the device timezone with the medium date style and precomputes the
     * gesture events for the row.
     */
    private fun toMessageItem(
        message: Message,
        selected: Boolean,
        visible: Boolean,
        demonstrateSlide: Boolean,
    ): MessageItem {
        // A swipe deletes just this message, and the row hides only after the inbox emits without
        // it and NewMessages marks it deleted.
        return MessageItem(
            id = message.id,
            visible = visible,
            selected = selected,
            isRead = message.isRead,
            title = message.title,
            sentTime = timeFormatter.format(
                time = message.sentTime,
                timezone = timeProvider.getDeviceTimezone(),
                style = TimeFormatter.Style.DATE_MEDIUM,
            ).toString(),
            demonstrateSlide = demonstrateSlide,
            swipeEvent = Event.Delete(setOf(message.id)),
            longPressEvent = if (selected) {
                // A long press toggles selection: a selected row deselects and an unselected row
                // selects.
                Event.Deselect(message.id)
            } else {
                Event.Select(message.id)
            },
        )
    }

    /**
     * Each event runs in its own coroutine in viewModelScope, so suspending action calls do not
     * block the caller.
     */
    fun onEvent(event: Event) {
        viewModelScope.launch {
            when (event) {
                is Event.Delete -> deleteMarketingMessagesAction.invoke(messageIds = event.messageIds)
                is Event.Select -> knot.change.accept(Change.Select(event.messageId))
                Event.SelectAll -> knot.change.accept(Change.SelectAll)
                is Event.Deselect -> knot.change.accept(Change.Deselect(event.messageId))
                Event.DeselectAll -> knot.change.accept(Change.DeselectAll)
                // Only persists the flag; the current state keeps its demonstrateSlide value,
                // which is set only from the suspendSource result.
                Event.RegisterDemonstratedSlide -> registerDemonstratedSlideMessageAction.invoke()
                Event.OptInToMarketing -> knot.change.accept(Change.OptInToMarketing)
            }
        }
    }
}
