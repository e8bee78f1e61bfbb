/*
 * Defines the abstract contract for the Paypal list view model and the Knot state machine behind
 * it. createKnot starts in State.Initial and emits a load change straight away. It then reduces
 * each Change into a new State plus an optional Action. Performed actions call the payment domain
 * actions and feed their results back as further changes. ShowError and Navigate actions leave the
 * knot through the sendSignal callback. Deletion is optimistic: the item disappears at once, and
 * the previous list comes back if removal fails.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.binding.Error
import io.reactivex.Observable
import com.dormeria.R
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.utils.filterLoaded
import de.halfbit.knot.Knot
import de.halfbit.knot.knot

/**
 * Handles state of the Paypal List Screen
 * @property paypalItems - List of the Paypal Accounts
 * @property addButtonVisible - True if the button to add a new Paypal Account is visible
 */
internal abstract class PaypalListViewModel : AutoDisposingViewModel() {
    /**
     * The current list to display; the fragment passes each emission to the adapter.
     */
    abstract val paypalItems: Observable<List<PaypalItem>>

    abstract val loadingVisible: Observable<Boolean>

    abstract val addButtonVisible: Observable<Boolean>

    abstract val navigate: Observable<Destination>

    abstract val actionShowError: Observable<Error>

    /**
     * Takes the id of the account the user confirmed for removal in the dialog.
     */
    abstract fun onConfirmDeleteClicked(id: String)

    abstract fun onAddButtonClicked()

    abstract fun onClickEvent(clickEvent: ClickEvent)
}

private const val TAG = "PaypalList"

/**
 * sendSignal is the only way effects leave the knot, so the caller decides how errors and
 * navigation reach the UI.
 */
internal fun createKnot(
    streamPaymentMethodsAction: StreamPaymentMethodsAction,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    removePaymentMethodAction: RemovePaymentMethodAction,
    sendSignal: (Signal) -> Unit,
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State.Initial
    }

    events {
        source {
            // A single LoadItems is emitted on subscription, so loading starts without any user
            // input.
            Observable.just(Change.LoadItems)
        }
    }

    changes {
        reduce { change ->
            when (change) {
                Change.LoadItems -> {
                    // A request starts only from Initial or LoadingItemsFailed. From any other
                    // state the state still becomes LoadingItems, but the action is null and no
                    // new stream is started.
                    val action = when (this) {
                        State.Initial,
                        State.LoadingItemsFailed,
                        -> Action.GetPaymentMethods
                        else -> null
                    }
                    State.LoadingItems + action
                }
                is Change.LoadItems.Failure -> {
                    State.LoadingItemsFailed.only
                }
                is Change.LoadItems.Success -> {
                    // The payment method stream can emit again after the first load. Idle and
                    // Deleting then swap in the new list only, so a running delete keeps its
                    // oldItems for rollback.
                    when (this) {
                        is State.LoadedItems.Idle -> copy(items = change.items).only
                        is State.LoadedItems.Deleting -> copy(items = change.items).only
                        else -> State.LoadedItems.Idle(items = change.items).only
                    }
                }
                is Change.Delete -> {
                    if (this is State.LoadedItems.Idle) {
                        // For example, with items a, b, c and a delete for b, the list shows a, c
                        // at once, while a, b, c is kept as oldItems. Delete is accepted only
                        // while Idle; in any other state it goes to unexpected.
                        val updatedItems = items.filter { it.id != change.id }
                        State.LoadedItems.Deleting(
                            items = updatedItems,
                            oldItems = items,
                        ) + Action.Delete(change.id)
                    } else unexpected(change)
                }
                Change.Delete.Success -> {
                    // The list held in Deleting already lacks the removed item, so success simply
                    // returns to Idle with it.
                    if (this is State.LoadedItems.Deleting) {
                        State.LoadedItems.Idle(items = items).only
                    } else unexpected(change)
                }
                is Change.Delete.Failure -> {
                    if (this is State.LoadedItems.Deleting) {
                        // Failure restores oldItems, so in the example a, b, c reappear, and the
                        // message is shown through ShowError.
                        State.LoadedItems.Idle(items = oldItems) + Action.ShowError(change.message)
                    } else unexpected(change)
                }
                Change.Add -> {
                    if (this is State.LoadedItems.Idle) {
                        // The list stays visible while the add-screen destination is fetched. A
                        // second tap in this state goes to unexpected.
                        State.LoadedItems.GettingAddScreen(items = items) + Action.GetAddScreen
                    } else unexpected(change)
                }
                is Change.Navigate -> {
                    if (this is State.LoadedItems) {
                        // Any loaded substate may navigate, and the state returns to Idle before
                        // the navigation signal is sent.
                        State.LoadedItems.Idle(items = items) + Action.Navigate(change.destination)
                    } else unexpected(change)
                }
                is Change.Reset -> {
                    if (this is State.LoadedItems) {
                        // A null errorMessage gives a null action, so a Reset without a message
                        // only returns the state to Idle.
                        val errorAction = change.errorMessage?.let(Action::ShowError)
                        State.LoadedItems.Idle(items = items) + errorAction
                    } else unexpected(change)
                }
            }
        }
    }

    actions {
        perform<Action.GetPaymentMethods> {
            // switchMap keeps one subscription to the payment method stream, and a later
            // GetPaymentMethods replaces the earlier one. Only results passing filterLoaded are
            // used, and only Paypal methods become list items.
            switchMap {
                streamPaymentMethodsAction()
                    .filterLoaded()
                    .map<Change> { methods ->
                        Change.LoadItems.Success(
                            methods
                                .filterIsInstance<PaymentMethod.Paypal>()
                                .map(PaymentMethod.Paypal::toPaypalItem)
                        )
                    }
                    .onErrorReturn {
                        // Errors end the stream but turn into LoadItems.Failure. From
                        // LoadingItemsFailed, a new LoadItems starts loading again.
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Exception while loading paypal.", it)
                        }
                        Change.LoadItems.Failure
                    }
            }
        }

        perform<Action.Delete> {
            // flatMapSingle lets every removal finish rather than cancelling an earlier one. Each
            // result maps to exactly one Delete change.
            flatMapSingle { action ->
                removePaymentMethodAction(action.id).map { result ->
                    when (result) {
                        EditPaymentMethodsResult.Success -> Change.Delete.Success
                        is EditPaymentMethodsResult.UnknownError -> {
                            Change.Delete.Failure(
                                result.message
                                    ?: TextRef.stringRes(R.string.paypal_list_item_delete_failed)
                            )
                        }
                        EditPaymentMethodsResult.ConnectivityError -> {
                            Change.Delete.Failure(TextRef.stringRes(R.string.common_no_connection))
                        }
                    }
                }
            }
        }

        perform<Action.GetAddScreen> {
            // switchMapSingle drops the result of an earlier request if the add screen is
            // requested again.
            switchMapSingle {
                getAddPaymentMethodScreenAction(GetAddPaymentMethodScreenAction.Type.Paypal)
                    .map { result ->
                        when (result) {
                            is GetAddPaymentMethodScreenAction.Result.Success -> {
                                Change.Navigate(result.destination)
                            }
                            GetAddPaymentMethodScreenAction.Result.Failure -> {
                                // Reset returns the state to Idle and shows the generic error.
                                Change.Reset(TextRef.stringRes(R.string.common_error_generic))
                            }
                        }
                    }
            }
        }

        // watch runs a side effect without producing a change. These two actions are only
        // forwarded to sendSignal.
        watch<Action.ShowError> { sendSignal(Signal.ShowError(it.message)) }
        watch<Action.Navigate> { sendSignal(Signal.Navigate(it.destination)) }
    }
}

/**
 * Maps a domain Paypal method to a list row, using the method's title as the shown name.
 */
internal fun PaymentMethod.Paypal.toPaypalItem(): PaypalItem {
    return PaypalItem(id = id, name = title)
}
