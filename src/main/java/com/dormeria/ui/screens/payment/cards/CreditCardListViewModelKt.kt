/*
 * Runs a Knot state machine for a list of credit cards. A source stream of load results becomes
 * Load changes. A reducer maps each change and the current State to a new State plus an optional
 * Action. Action handlers run deletion and the add-card lookup as single-result calls, and each
 * result re-enters the reducer as a further change. Navigate and ShowError actions are not kept in
 * state but pushed to the signaler subject. Deletion removes the card from the list before the
 * call completes, and the prior list is kept so it can be restored.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.R
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.utils.Loaded
import com.dormeria.ui.utils.Loading
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.Subject

/**
 * Passed to enableLogging as the Knot's logging tag.
 */
private const val TAG: String = "CreditCardList"

internal fun createKnot(
    actions: CreditCardListActions,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    formatPaymentMethodAction: FormatPaymentMethodAction,
    signaler: Subject<Signal>,
): Knot<State, Change> =
    knot<State, Change, Action> {
        enableLogging(TAG)

        state {
            // The machine is in Loading until the card source emits its first item.
            initial = State.Loading()
        }
        events {
            source {
                actions.creditCards
                    .map {
                        when (it) {
                            // A Loading item keeps the current cards while the state switches to
                            // Loading, so any list already shown is not cleared.
                            Loading -> Change.Load
                            is Loaded -> Change.Load.Success(it.value)
                        }
                    }
                    .onErrorReturn {
                        // With onErrorReturn the source emits Failure once and then completes, so
                        // no further card updates arrive after a load error.
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this@events, "Exception while loading credit cards.", it)
                        }
                        Change.Load.Failure
                    }
            }
        }
        changes {
            reduce { change ->
                val state = this
                when {
                    change == Change.Load -> {
                        State.Loading(cards = state.cards).only
                    }
                    change is Change.Load.Success -> {
                        State.Ready(cards = change.cards).only
                    }
                    // On a load failure the last known cards are kept and only an error is shown.
                    change == Change.Load.Failure -> {
                        State.Ready(cards = state.cards) +
                            Action.ShowError(TextRef.stringRes(R.string.credit_card_list_loading_error))
                    }
                    change is Change.Delete -> {
                        // A Delete that arrives while another is pending is ignored, so oldCards
                        // always holds the list from before the first deletion. For example, with
                        // cards A, B and C, deleting B gives cards A and C and oldCards A, B and
                        // C, and a failure brings back all three.
                        if (state !is State.Deleting) {
                            // The card is removed from the list right away; the old list is restored if deletion fails.
                            State.Deleting(
                                oldCards = state.cards,
                                cards = state.cards.filter { it.id != change.card.id },
                            ) + Action.Delete(change.card.id)
                        } else {
                            state.only
                        }
                    }
                    // Success keeps the already filtered list, and this branch does not check that
                    // the state is Deleting.
                    change == Change.Delete.Success -> {
                        State.Ready(cards = state.cards).only
                    }
                    change is Change.Delete.Failure -> {
                        // The error text is built by passing the result of getDeleting to
                        // formatPaymentMethodAction.
                        when (state) {
                            is State.Deleting -> State.Ready(cards = state.oldCards) +
                                Action.ShowError(
                                    TextRef.stringRes(
                                        R.string.credit_card_list_deletion_error,
                                        formatPaymentMethodAction(state.getDeleting()),
                                    ),
                                )
                            else -> state.unexpected(change)
                        }
                    }
                    change == Change.Delete.ConnectivityError -> {
                        when (state) {
                            is State.Deleting -> State.Ready(cards = state.oldCards) +
                                Action.ShowError(
                                    TextRef.stringRes(R.string.common_no_connection),
                                )
                            else -> state.unexpected(change)
                        }
                    }
                    // An interrupted deletion restores the old list without showing an error.
                    change == Change.Delete.Interrupt -> {
                        when (state) {
                            is State.Deleting -> State.Ready(cards = state.oldCards).only
                            else -> state.unexpected(change)
                        }
                    }
                    change == Change.AddCard -> {
                        // Loading stays in place while the add-card screen is looked up. Either
                        // NavigateToAddCardFragment or its Failure then returns the state to
                        // Ready.
                        State.Loading(cards = state.cards) + Action.AddCard
                    }
                    change is Change.NavigateToAddCardFragment -> {
                        State.Ready(cards = state.cards) +
                            Action.Navigate(destination = change.destination)
                    }
                    change is Change.NavigateToAddCardFragment.Failure -> {
                        State.Ready(cards = state.cards) +
                            Action.ShowError(
                                TextRef.stringRes(R.string.common_error_generic),
                            )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        actions {
            perform<Action.Delete> {
                // onErrorReturnItem turns a failed Single into Delete.Failure, so the action
                // stream keeps running after an error.
                flatMapSingle { action ->
                    actions.deleteCreditCard(action.paymentMethodId)
                        .map {
                            when (it) {
                                EditPaymentMethodsResult.Success -> Change.Delete.Success
                                is EditPaymentMethodsResult.UnknownError -> Change.Delete.Failure
                                EditPaymentMethodsResult.ConnectivityError -> Change.Delete.ConnectivityError
                            }
                        }
                        .onErrorReturnItem(Change.Delete.Failure)
                }
            }
            perform<Action.AddCard> {
                flatMapSingle {
                    getAddPaymentMethodScreenAction.invoke(GetAddPaymentMethodScreenAction.Type.CreditCard).map { result ->
                        when (result) {
                            is GetAddPaymentMethodScreenAction.Result.Success -> Change.NavigateToAddCardFragment(result.destination)
                            GetAddPaymentMethodScreenAction.Result.Failure -> Change.NavigateToAddCardFragment.Failure
                        }
                    }
                }
            }
            // Navigation is a one-off signal to the subscriber and is not stored in State.
            watch<Action.Navigate> { action ->
                signaler.onNext(Signal.NavigateToScreen(action.destination))
            }

            // Errors reach the subscriber through the signaler, so the State itself carries no
            // error message.
            watch<Action.ShowError> { action ->
                signaler.onNext(Signal.Error(action.errorMessage))
            }
        }
    }
