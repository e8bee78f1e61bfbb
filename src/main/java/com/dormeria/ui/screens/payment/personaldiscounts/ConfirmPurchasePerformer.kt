/*
 * Runs the purchase for each ConfirmPurchase action emitted by the reducer and turns its
 * PurchaseResult into the change that clears the loading state. The discount id comes from the tag
 * kept on the selected display item, and the host fragment and payment method pass through
 * unchanged.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.R
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.domain.payment.actions.PurchasePersonalDiscountAction
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Action
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Change

import io.reactivex.Observable

/**
 * Buys the confirmed personal discount and maps the purchase result to a change.
 */
internal class ConfirmPurchasePerformer(
    private val purchasePersonalDiscountAction: PurchasePersonalDiscountAction,
) : (Observable<Action.ConfirmPurchase>) -> Observable<Change> {

    /**
     * flatMapSingle subscribes to each purchase as it arrives, so overlapping confirmations run at
     * the same time and may finish in any order.
     */
    override fun invoke(actions: Observable<Action.ConfirmPurchase>): Observable<Change> =
        actions.flatMapSingle { action -> purchase(purchasePersonalDiscountAction, action) }

    companion object {

        private fun purchase(
            purchasePersonalDiscountAction: PurchasePersonalDiscountAction,
            action: Action.ConfirmPurchase
        ) =
            purchasePersonalDiscountAction(action.hostFragment, action.purchaseItem.tag.id, action.paymentMethod)
                .map(::toChange)

        /**
         * A connectivity error always maps to the no connection text. An unknown error with no
         * message falls back to the generic error text. No result maps to Interrupted.
         */
        private fun toChange(result: PurchaseResult<ApiPersonalDiscount>): Change =
            when (result) {
                is PurchaseResult.Success -> Change.ConfirmPurchase.Success(result.value)
                PurchaseResult.ConnectivityError -> Change.Failure(TextRef.stringRes(R.string.common_no_connection))
                is PurchaseResult.UnknownError ->
                    Change.Failure(result.message ?: TextRef.stringRes(R.string.common_error_generic))
            }
    }
}
