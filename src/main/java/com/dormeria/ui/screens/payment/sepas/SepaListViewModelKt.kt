/*
 * Drives the SEPA list screen as a Knot state machine that starts in Loading and receives a single
 * Load change at startup. The reducer turns each Change into a new State plus an optional Action.
 * Performed actions call SepaListActions or the add-screen lookup and feed their results back as
 * Changes. Watched actions forward navigation targets and error messages to the signal consumer.
 * In Ready, Operation records whether a delete or a navigation lookup is in flight, so late
 * results can be checked against it.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.R
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.functions.Consumer

private const val TAG = "SepaList"

internal fun createKnot(
    actions: SepaListActions,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    signal: Consumer<Signal>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State.Loading
    }

    events {
        // Observable.just emits once, so the list loads exactly once when the knot starts; nothing
        // in this knot emits Load again.
        source { Observable.just(Change.Load) }
    }

    changes {
        reduce { change ->
            when (change) {
                Change.Load -> State.Loading + Action.Load
                Change.Load.Failure -> State.Failed.only
                is Change.Load.Success -> if (this is State.Ready) {
                    copy(
                        userId = change.value.userId,
                        supportEmail = change.value.supportEmail,
                        sepas = change.value.sepas
                    ).only
                } else {
                    State.Ready(change.value.userId, change.value.supportEmail, change.value.sepas)
                        .only
                }
                is Change.Delete -> {
                    // unexpected must not return normally, because the smart cast to Ready that
                    // the following lines rely on depends on it.
                    if (this !is State.Ready) unexpected(change)
                    val updatedSepas = sepas.filter { it.id != change.sepa.id }
                    // The removal is optimistic: deleting B from [A, B, C] shows [A, C] at once,
                    // while Deleting keeps [A, B, C] for a rollback.
                    copy(sepas = updatedSepas, operation = Operation.Deleting(sepas)) +
                        Action.Delete(change.sepa)
                }
                Change.Delete.Success -> {
                    if (this !is State.Ready) unexpected(change)
                    copy(operation = Operation.Idle).only
                }
                is Change.Delete.Failure -> {
                    // Failure is accepted only while a delete is pending, because the rollback
                    // list exists only inside Operation.Deleting.
                    if (this !is State.Ready || operation !is Operation.Deleting) unexpected(change)
                    val previousSepas = (operation).oldSepas
                    // When the failure has no message, plus(null) adds no action, so the list is
                    // restored silently.
                    copy(sepas = previousSepas, operation = Operation.Idle)
                        .plus(change.error?.let { Action.ShowError(it) })
                }
                Change.OpenAddSepaScreen.Error -> {
                    if (this !is State.Ready || operation !is Operation.Navigating) unexpected(change)
                    copy(operation = Operation.Idle) + Action.ShowError(TextRef.stringRes(R.string.common_error_generic))
                }
                is Change.OpenAddSepaScreen.Screen -> {
                    if (this !is State.Ready || operation !is Operation.Navigating) unexpected(change)
                    (copy(operation = Operation.Idle)) + Action.NavigateToSepaScreen(change.destination)
                }
                Change.OpenAddSepaScreen -> {
                    // Ignoring the request while Navigating or not yet Ready stops repeated taps
                    // from starting several screen lookups.
                    if (this is State.Ready && operation !is Operation.Navigating) {
                        copy(operation = Operation.Navigating) + Action.GetSepaScreen
                    } else {
                        only
                    }
                }
            }
        }
    }

    actions {
        perform<Action.Load> {
            // flatMap merges every emission of the load stream, so each result it produces becomes
            // its own Load change.
            flatMap {
                actions.load()
                    .map { result ->
                        when (result) {
                            is LoadingResult.Success -> Change.Load.Success(result)
                            LoadingResult.Error -> Change.Load.Failure
                        }
                    }
            }
        }

        perform<Action.Delete> {
            // flatMapSingle lets several deletes run concurrently, and each result carries its own
            // sepa from the triggering action.
            flatMapSingle { action ->
                actions.deleteSepa(action.sepa.id)
                    .map { result ->
                        when (result) {
                            EditPaymentMethodsResult.Success -> Change.Delete.Success
                            is EditPaymentMethodsResult.UnknownError -> Change.Delete.Failure(result.message, action.sepa)
                            is EditPaymentMethodsResult.ConnectivityError ->
                                Change.Delete.Failure(TextRef.stringRes(R.string.common_no_connection), action.sepa)
                        }
                    }
            }
        }

        perform<Action.GetSepaScreen> {
            flatMapSingle {
                getAddPaymentMethodScreenAction(GetAddPaymentMethodScreenAction.Type.Sepa)
                getAddPaymentMethodScreenAction(GetAddPaymentMethodScreenAction.Type.Sepa)
                    .map { result ->
                        when (result) {
                            is GetAddPaymentMethodScreenAction.Result.Success ->
                                Change.OpenAddSepaScreen.Screen(result.destination)
                            // A failed lookup becomes an Error change, which resets Operation to
                            // Idle and shows the generic error text.
                            GetAddPaymentMethodScreenAction.Result.Failure -> Change.OpenAddSepaScreen.Error
                        }
                    }
            }
        }

        // Watch only forwards the destination to the signal consumer, because navigation itself
        // happens outside the knot.
        watch<Action.NavigateToSepaScreen> {
            signal.accept(Signal.OpenAddSepaScreen(destination = it.destination))
        }

        watch<Action.ShowError> {
            signal.accept(Signal.ShowError(message = it.message))
        }
    }
}
