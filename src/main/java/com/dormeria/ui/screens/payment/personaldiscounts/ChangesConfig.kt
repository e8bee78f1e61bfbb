/*
 * Installs the personal discounts reducer into the Knot changes builder and holds the helpers that
 * reducer calls for the button text, purchase clicks and fetched discounts. The helpers take the
 * builder as a parameter, so they can build effects with its only and plus operators outside
 * ChangeReducer.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.R
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Action
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Change
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Signal
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.State

import de.halfbit.knot.KnotBuilder
import de.halfbit.knot.KnotBuilder.ChangesBuilder

internal class ChangesConfig(
    private val model: PersonalDiscountsViewModel
) : (KnotBuilder.ChangesBuilder<State, Change, Action>) -> Unit {
    override fun invoke(changes: ChangesBuilder<State, Change, Action>) {
        // The reducer keeps this same builder to create its effects.
        changes.reduce(ChangeReducer(changes, model))
    }

    companion object {

        // Shows the price of the selected discount once a payment method exists, otherwise asks for payment data.
        fun updateButtonText(list: List<PaymentMethod>, item: PersonalDiscountItem?) =
            if (list.isNotEmpty() && item != null) {
                item.costText
            } else {
                TextRef.stringRes(R.string.nav_item_payment_data)
            }

        // Asks to confirm the purchase with one of the payment methods, or opens the credit card screen.
        fun reducePurchaseClicked(
            state: State,
            builder: ChangesBuilder<State, Change, Action>,
            model: PersonalDiscountsViewModel
        ) = with(builder) {
            // All three must hold: a selected item, at least one loaded discount and at least one
            // payment method. If any one is missing, the credit card screen opens instead.
            if (state.itemSelected != null && state.personalDiscounts.isNotEmpty() && state.paymentMethods.isNotEmpty()) {
                // Builds one dialog entry per payment method, each carrying the same selected item
                // and a formatted icon. Two stored cards give a two-entry list.
                val list = state.paymentMethods.map {
                    val icon = model.formatPaymentMethodAction(it)
                    PaymentMethodDialogData(icon, state.itemSelected, it)
                }
                state + model.toAction(Signal.ConfirmPurchase(list))
            } else {
                state + Action.OpenCreditCardScreen
            }
        }

        /**
         * Replaces the discount list and clears loading; itemSelected and buttonText are left as
         * they are.
         */
        fun reduceAvailablePaymentMethods(
            state: State,
            builder: ChangesBuilder<State, Change, Action>,
            model: PersonalDiscountsViewModel,
            success: Change.FetchPersonalDiscountTypes.Success
        ) = with(builder) {
            state.copy(
                isLoading = false,
                personalDiscounts = success.items.map {
                    // Each API item becomes a display item whose costText puts the formatted price
                    // into the buy-for-price text. The API item is kept as tag, whose id the
                    // purchase later sends.
                    PersonalDiscountItem(
                        title = it.title,
                        description = it.description,
                        costText = TextRef.stringRes(
                            R.string.payment_buy_for_price,
                            model.formatMoneyAction(Money(it.price.amount, it.price.currency))
                        ),
                        tag = it
                    )
                }
            ).only
        }
    }
}
