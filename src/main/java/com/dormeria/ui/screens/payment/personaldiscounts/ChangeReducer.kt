/*
 * Turns each change of the personal discounts screen into a new state, plus an action or signal
 * for some changes, using the effect operators of the Knot changes builder. Selection and payment
 * method changes each recompute the button text from both fields, so whichever arrives last still
 * sees the other. A purchase or discount fetch request sets isLoading, and its success, failure or
 * interruption clears it. Purchase clicks and fetched discounts are handed to ChangesConfig
 * helpers.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Action
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Change
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Signal
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.State

import de.halfbit.knot.Effect
import de.halfbit.knot.KnotBuilder.ChangesBuilder

internal class ChangeReducer(
    private val changesBuilder: ChangesBuilder<State, Change, Action>,
    private val model: PersonalDiscountsViewModel
) : (State, Change) -> Effect<State, Action> {
    override fun invoke(state: State, change: Change): Effect<State, Action> {
        return with(changesBuilder) {
            when (change) {
                is Change.ItemSelected -> {
                    // The new item is paired with the stored methods; while no methods are loaded,
                    // the text stays the payment data text even after a selection.
                    state.copy(
                        itemSelected = change.item,
                        buttonText = ChangesConfig.updateButtonText(state.paymentMethods, change.item)
                    ).only
                }
                is Change.PaymentMethodAvailable -> {
                    // This mirrors ItemSelected. The new methods are paired with the stored
                    // selection, so an empty list switches the text back to payment data.
                    state.copy(
                        paymentMethods = change.paymentMethods,
                        buttonText = ChangesConfig.updateButtonText(change.paymentMethods, state.itemSelected)
                    ).only
                }
                is Change.PurchaseClicked -> ChangesConfig.reducePurchaseClicked(state, changesBuilder, model)
                is Change.ConfirmPurchase -> {
                    // isLoading is set before the purchase action runs; the later Success, Failure
                    // or Interrupted change clears it.
                    state.copy(isLoading = true) +
                        Action.ConfirmPurchase(change.hostFragment, change.purchaseItem, change.paymentMethod)
                }
                is Change.ConfirmPurchase.Success ->
                    state.copy(isLoading = false) + model.toAction(Signal.Done)
                is Change.Failure ->
                    state.copy(isLoading = false) + model.toAction(Signal.Error(change.message))
                is Change.ConfirmPurchase.Interrupted ->
                    state.copy(isLoading = false).only
                is Change.FetchPersonalDiscountTypes ->
                    state.copy(isLoading = true) + Action.FetchPersonalDiscounts
                is Change.FetchPersonalDiscountTypes.Success ->
                    ChangesConfig.reduceAvailablePaymentMethods(state, changesBuilder, model, change)
                is Change.FetchPersonalDiscountTypes.Interrupted ->
                    state.copy(isLoading = false).only
                // This case is matched as an object rather than with is, and the state is returned
                // unchanged alongside the action.
                Change.FetchCreditCardScreen -> {
                    state + Action.OpenCreditCardScreen
                }
                is Change.FetchCreditCardScreen.Success -> {
                    // The destination returned for the credit card screen is passed on as a
                    // SetupPayment signal through model.toAction, with the state unchanged.
                    state + model.toAction(Signal.SetupPayment(change.destination))
                }
            }
        }
    }
}
