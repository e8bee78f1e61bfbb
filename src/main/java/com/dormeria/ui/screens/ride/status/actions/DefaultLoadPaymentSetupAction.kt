/*
 * Loads the payment options for a purchase by combining two requests: the method types allowed for
 * the purchase type and the user's payment methods. zip waits for both Singles and fails if either
 * one fails. Otherwise the methods result is mapped to Success, with the methods cut down to the
 * allowed types and a preferred one chosen among them, or to Failure with a message for the user.
 */
package com.dormeria.ui.screens.ride.status.actions

import com.dormeria.R
import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.textref.TextRef
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class DefaultLoadPaymentSetupAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction
) : LoadPaymentSetupAction {
    override fun perform(purchaseType: PurchaseType): Single<LoadPaymentSetupAction.Result> = Singles.zip(
        getPaymentMethodTypesAction(purchaseType),
        getPaymentMethodsAction()
    ) { paymentMethodTypes, paymentMethodsResult ->
        when (paymentMethodsResult) {
            is PaymentMethodsResult.Success -> {
                // Keeps only methods whose type is allowed. Example: methods of types A, B and C
                // with allowed types {A, C} leave A and C, in their original order.
                val paymentMethods = paymentMethodsResult.methods
                    .filter { it.type in paymentMethodTypes }
                // The preferred method is chosen only from the filtered list, so it can never be
                // of a disallowed type; it may be null.
                val preferredPaymentMethod = findPreferredPaymentMethodAction(paymentMethods)
                LoadPaymentSetupAction.Result.Success(
                    LoadPaymentSetupAction.PaymentSetup(
                        paymentMethods = paymentMethods,
                        preferredPaymentMethod = preferredPaymentMethod
                    )
                )
            }
            is PaymentMethodsResult.UnknownError -> {
                // Passes the error's own message through unchanged.
                LoadPaymentSetupAction.Result.Failure(paymentMethodsResult.message)
            }
            is PaymentMethodsResult.ConnectivityError -> {
                // Connectivity failures always get the fixed no-connection string instead of a
                // message from the error.
                LoadPaymentSetupAction.Result.Failure(TextRef.stringRes(R.string.common_no_connection))
            }
        }
    }
}
