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
): Knot<State, Change> = knot {
    enableLogging(TAG)
    state {
        setInitial(State.PreStart)
    }

    changes {
        reduce { state: State, change: Change ->
            when (state) {
                State.PreStart -> {
                    when (change) {
                        is Change.OnStart -> {
                            val rideId = change.rideId
                            plus(State.Initialising(rideId), Action.LoadInitialTipData)
                        }
                        else -> unexpected(state, change)
                    }
                }
                is State.Initialising -> {
                    when (change) {
                        is Change.LoadInitialTipData.Success -> {
                            val rideId = state.rideId
                            // The starting tip is zero in the currency of the custom minimum, so
                            // later custom amounts share that currency.
                            val selectedTipAmount = Money(0, change.initialTippingData.customMinimumAmount.currency)
                            val customMinAmount = change.initialTippingData.customMinimumAmount
                            val firstButtonValue = change.initialTippingData.firstFixedAmount
                            val secondButtonValue = change.initialTippingData.secondFixedAmount
                            val thirdButtonValue = change.initialTippingData.thirdFixedAmount
                            // Prefers the last used payment method, then the first available one.
                            // This stays null when neither exists.
                            val chosenPaymentMethod =
                                change.lastUsedPaymentMethod ?: change.availablePaymentMethods.getOrNull(0)
                            val availablePaymentMethods = change.availablePaymentMethods

                            getOnly(
                                State.Ready(
                                    rideId,
                                    selectedTipAmount,
                                    customMinAmount,
                                    firstButtonValue,
                                    secondButtonValue,
                                    thirdButtonValue,
                                    chosenPaymentMethod = chosenPaymentMethod,
                                    availablePaymentMethods = availablePaymentMethods,
                                )
                            )
                        }
                        is Change.LoadInitialTipData.Failure -> {
                            val errorMessage = TextRef.stringRes(R.string.common_error_generic)
                            // The state stays Initialising after a load failure, so any later
                            // change other than a load result goes to unexpected.
                            plus(state, Action.ShowError(errorMessage))
                        }
                        else -> unexpected(state, change)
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
                                // emitted. The inline error from hasError is the only feedback.
                                getOnly(state)
                            } else {
                                // isLoading is reset only by SendTip.Error. On success it stays
                                // true while Done is signalled.
                                val newState = state.copy(isLoading = true)
                                val hostFragment = change.hostFragment
                                val rideId = state.rideId
                                val selectedTipAmount = state.selectedTipAmount()
                                val selectedPaymentMethod = state.chosenPaymentMethod!!

                                plus(
                                    newState,
                                    Action.SendTip(
                                        hostFragment,
                                        rideId,
                                        selectedTipAmount,
                                        selectedPaymentMethod
                                    )
                                )
                            }
                        }
                        Change.ShowPaymentMethodChooser -> {
                            val paymentMethods = state.availablePaymentMethods

                            plus(state, Action.ShowPaymentMethodChooser(paymentMethods))
                        }
                        is Change.ChosenPaymentMethod -> {
                            getOnly(state.copy(chosenPaymentMethod = change.chosen))
                        }
                        is Change.CustomTipValue -> {
                            // Re-reporting the same value keeps the state as it is. For example,
                            // after a fixed button sets the custom amount to 0, an input echo of 0
                            // does not clear the fixed selection.
                            if (change.value == state.customTipAmount.value) {
                                getOnly(state)
                            } else {
                                getOnly(
                                    state.copy(
                                        customTipAmount = Money(change.value, state.customTipAmount.currency),
                                        fixedTipValueButtonSelected = FixedTipValueButton.None,
                                        hasError = change.value != 0 && change.value < state.customMinAmount.value,
                                        shouldFocusCustomInput = false,
                                    )
                                )
                            }
                        }
                        is Change.FixedTipValue -> {
                            // Picking a fixed amount clears the custom amount and raises a
                            // one-shot focus request. CustomInputFocus lowers it again.
                            getOnly(
                                state.copy(
                                    customTipAmount = Money(0, state.customTipAmount.currency),
                                    fixedTipValueButtonSelected = change.which,
                                    hasError = false,
                                    shouldFocusCustomInput = true,
                                )
                            )
                        }
                        is Change.SendTip.Error -> {
                            plus(
                                state.copy(isLoading = false),
                                Action.ShowError(change.message ?: TextRef.stringRes(R.string.common_error_generic))
                            )
                        }
                        // The state is returned as it is, with isLoading still true. Done(true)
                        // then closes the flow.
                        Change.SendTip.Success -> {
                            plus(state, Action.Done(true))
                        }
                        Change.CustomInputFocus -> {
                            // Consumes the focus request so it is acted on only once.
                            getOnly(state.copy(shouldFocusCustomInput = false))
                        }
                        else -> unexpected(state, change)
                    }
                }
            }
        }
    }

    actions {

        // These actions only emit signals and produce no further changes.
        watchAll<Action.ShowPaymentMethodChooser> {
            signaler.onNext(
                Signal.ShowPaymentMethodChooser(it.availablePaymentMethods)
            )
        }

        performAll<Action.SendTip> {
            // Each SendTip action starts its own purchase. With flatMapSingle, results arrive in
            // completion order, not in request order.
            flatMapSingle { action ->
                purchaseTipAction(
                    fragment = action.hostFragment,
                    rideId = action.rideId,
                    money = action.money.value,
                    paymentMethodComposite = action.paymentMethod,
                ).map { result ->
                    when (result) {
                        is PurchaseResult.Success -> Change.SendTip.Success
                        PurchaseResult.ConnectivityError -> Change.SendTip.Error()
                        is PurchaseResult.UnknownError -> Change.SendTip.Error(result.message)
                    }
                }
            }
        }

        performAll<Action.LoadInitialTipData> {
            // A missing error message falls back to the generic error text before reaching the
            // reducer.
            flatMapSingle {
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
                                Change.LoadInitialTipData.Failure(
                                    result.message
                                        ?: TextRef.stringRes(R.string.common_error_generic)
                                )
                            }
                        }
                    }
            }
        }

        watchAll<Action.ShowError> { action ->
            signaler.onNext(
                Signal.Error(action.message)
            )
        }

        watchAll<Action.Done> {
            signaler.onNext(Signal.Done(it.isSuccessful))
        }
    }
}

/**
 * A selected fixed button wins over any custom amount. The custom amount is used only when no
 * button is selected.
 */
internal fun State.Ready.selectedTipAmount() = when (fixedTipValueButtonSelected) {
    FixedTipValueButton.First -> firstButtonValue
    FixedTipValueButton.Second -> secondButtonValue
    FixedTipValueButton.Third -> thirdButtonValue
    FixedTipValueButton.None -> customTipAmount
}
