/*
 * Builds the state machine behind the tipping dialog. A reducer moves through PreStart,
 * Initialising and Ready as Change values arrive, and attaches Action values that the actions
 * block turns into side effects. LoadInitialTipData and SendTip call the injected actions
 * asynchronously and feed their results back in as Changes. ShowPaymentMethodChooser, ShowError
 * and Done only push a Signal into the shared PublishSubject for the host to handle.
 * Change.OnStart must come first, and any change a state does not handle is passed to unexpected.
 */
package com.dormeria.ui.screens.ride.status.tipping

import com.dormeria.R
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.actions.PurchaseTipAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.tipping.actions.LoadInitialTippingDataAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.PublishSubject

private const val TAG = "TippingDialog"

@Suppress("LongMethod", "ClassName")
internal fun createKnot(
    signaler: PublishSubject<Signal>,
    loadInitialTippingDataAction: LoadInitialTippingDataAction,
    purchaseTipAction: PurchaseTipAction,
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)
    state {
        initial = State.PreStart
    }

    changes {
        reduce { change ->
            when (val state = this) {
                State.PreStart -> {
                    when (change) {
                        is Change.OnStart -> {
                            val rideId = change.rideId
                            // Entering Initialising and emitting LoadInitialTipData together means
                            // loading starts only once OnStart has supplied the rideId. The result
                            // returns as LoadInitialTipData.Success or Failure.
                            State.Initialising(rideId) + Action.LoadInitialTipData
                        }
                        else -> state.unexpected(change)
                    }
                }
                is State.Initialising -> {
                    when (change) {
                        is Change.LoadInitialTipData.Success -> {
                            val rideId = state.rideId
                            // The starting amount is zero in the currency of the custom minimum,
                            // so no tip is preselected.
                            val selectedTipAmount = Money(0, change.initialTippingData.customMinimumAmount.currency)
                            val customMinAmount = change.initialTippingData.customMinimumAmount
                            val firstButtonValue = change.initialTippingData.firstFixedAmount
                            val secondButtonValue = change.initialTippingData.secondFixedAmount
                            val thirdButtonValue = change.initialTippingData.thirdFixedAmount
                            // The last used method wins, otherwise the first available one. With
                            // an empty list and no last used method this is null.
                            val chosenPaymentMethod =
                                change.lastUsedPaymentMethod ?: change.availablePaymentMethods.getOrNull(0)
                            val availablePaymentMethods = change.availablePaymentMethods

                            State.Ready(
                                rideId,
                                selectedTipAmount,
                                customMinAmount,
                                firstButtonValue,
                                secondButtonValue,
                                thirdButtonValue,
                                chosenPaymentMethod = chosenPaymentMethod,
                                availablePaymentMethods = availablePaymentMethods,
                            ).only
                        }
                        is Change.LoadInitialTipData.Failure -> {
                            val errorMessage = TextRef.stringRes(R.string.common_error_generic)
                            // The state stays Initialising while the error is signalled. Any later
                            // change other than a load result falls through to unexpected.
                            state + Action.ShowError(errorMessage)
                        }
                        else -> state.unexpected(change)
                    }
                }
                is State.Ready -> {
                    when (change) {
                        is Change.SendTip -> {
                            // A custom amount below the minimum is not sent
                            if (
                                state.fixedTipValueButtonSelected == FixedTipValueButton.None &&
                                state.customTipAmount.value < state.customMinAmount.value
                            ) {
                                // The state is returned unchanged and no action or signal is
                                // emitted. The inline error from customInputErrorVisible is the only feedback.
                                state.only
                            } else {
                                // isLoading is set before the purchase starts. Only SendTip.Error
                                // clears it; on success the state stays loading while Done is
                                // signalled.
                                val newState = state.copy(isLoading = true)
                                val hostFragment = change.hostFragment
                                val rideId = state.rideId
                                // If Second is selected, secondButtonValue is sent and any custom
                                // amount is ignored.
                                val selectedTipAmount = state.selectedTipAmount()
                                // Sending requires a chosen payment method, taken from load data
                                // or from ChosenPaymentMethod.
                                val selectedPaymentMethod = state.chosenPaymentMethod!!

                                newState + Action.SendTip(
                                    hostFragment,
                                    rideId,
                                    selectedTipAmount,
                                    selectedPaymentMethod
                                )
                            }
                        }
                        Change.ShowPaymentMethodChooser -> {
                            val paymentMethods = state.availablePaymentMethods

                            // The state is unchanged. The action is turned into
                            // Signal.ShowPaymentMethodChooser by the watch below.
                            state + Action.ShowPaymentMethodChooser(paymentMethods)
                        }
                        is Change.ChosenPaymentMethod -> {
                            // The method picked in the chooser comes back through this change.
                            state.copy(chosenPaymentMethod = change.chosen).only
                        }
                        is Change.CustomTipValue -> {
                            // After FixedTipValue has set the custom amount to 0, an incoming 0
                            // returns the same state, so the fixed button stays selected.
                            if (change.value == state.customTipAmount.value) {
                                state.only
                            } else {
                                // Typing a custom value deselects any fixed button. With a minimum
                                // of 5, a value of 3 shows the error, while 0 or 5 hides it.
                                state.copy(
                                    customTipAmount = Money(change.value, state.customTipAmount.currency),
                                    fixedTipValueButtonSelected = FixedTipValueButton.None,
                                    customInputErrorVisible = change.value != 0 && change.value < state.customMinAmount.value,
                                    customInputClear = false,
                                ).only
                            }
                        }
                        is Change.FixedTipValue -> {
                            // Picking a fixed button zeroes the custom amount and hides its error.
                            // customInputClear asks the view to empty the field.
                            state.copy(
                                customTipAmount = Money(0, state.customTipAmount.currency),
                                fixedTipValueButtonSelected = change.which,
                                customInputErrorVisible = false,
                                customInputClear = true,
                            ).only
                        }
                        is Change.SendTip.Error -> {
                            // Clearing isLoading lets the user send again. A missing message falls
                            // back to the generic error text.
                            state.copy(isLoading = false) +
                                Action.ShowError(change.message ?: TextRef.stringRes(R.string.common_error_generic))
                        }
                        Change.SendTip.Success -> {
                            // The state is left as it is, and Done(true) becomes Signal.Done for
                            // the host.
                            state + Action.Done(true)
                        }
                        Change.CustomInputFocus -> {
                            // Focusing the input resets customInputClear, so the clear request set
                            // by a fixed button is not applied again.
                            state.copy(customInputClear = false).only
                        }
                        else -> state.unexpected(change)
                    }
                }
            }
        }
    }

    actions {

        // A watch runs only a side effect and feeds no change back into the reducer.
        watch<Action.ShowPaymentMethodChooser> {
            signaler.onNext(
                Signal.ShowPaymentMethodChooser(it.availablePaymentMethods)
            )
        }

        perform<Action.SendTip> {
            // Each SendTip action subscribes to the purchase Single, and its result is mapped to a
            // SendTip change. Only the numeric value of the Money is passed, not its currency.
            flatMapSingle { action ->
                purchaseTipAction(
                    hostFragment = action.hostFragment,
                    rideId = action.rideId,
                    amount = action.money.value,
                    paymentMethod = action.paymentMethod,
                ).map { result ->
                    when (result) {
                        is PurchaseResult.Success<*> -> Change.SendTip.Success
                        // No message is passed for a connectivity failure, unlike UnknownError,
                        // which forwards its own.
                        PurchaseResult.ConnectivityError -> Change.SendTip.Error()
                        is PurchaseResult.UnknownError -> Change.SendTip.Error(result.message)
                    }
                }
            }
        }

        perform<Action.LoadInitialTipData> {
            flatMapSingle {
                // Called with no arguments, so the loaded data does not depend on the rideId held
                // in Initialising.
                loadInitialTippingDataAction()
                    .map { result ->
                        when (result) {
                            is LoadInitialTippingDataAction.Result.Success -> {
                                Change.LoadInitialTipData.Success(
                                    initialTippingData = result.initialTippingData,
                                    lastUsedPaymentMethod = result.lastUsedPaymentMethod,
                                    availablePaymentMethods = result.availablePaymentMethods,
                                )
                            }
                            is LoadInitialTippingDataAction.Result.Error -> {
                                // A null message is replaced here, so Failure always carries
                                // displayable text.
                                Change.LoadInitialTipData.Failure(
                                    result.message
                                        ?: TextRef.stringRes(R.string.common_error_generic)
                                )
                            }
                        }
                    }
            }
        }

        // Both load failures and send failures reach the host through this signal.
        watch<Action.ShowError> { action ->
            signaler.onNext(
                Signal.Error(action.message)
            )
        }

        watch<Action.Done> {
            // The only Done in this file comes from SendTip.Success, so isSuccessful is true here.
            signaler.onNext(Signal.Done(it.isSuccessful))
        }
    }
}

/**
 * Resolves the amount to send. A fixed button's configured value takes priority, and None falls
 * back to the typed custom amount.
 */
internal fun State.Ready.selectedTipAmount() = when (fixedTipValueButtonSelected) {
    FixedTipValueButton.First -> firstButtonValue
    FixedTipValueButton.Second -> secondButtonValue
    FixedTipValueButton.Third -> thirdButtonValue
    FixedTipValueButton.None -> customTipAmount
}
