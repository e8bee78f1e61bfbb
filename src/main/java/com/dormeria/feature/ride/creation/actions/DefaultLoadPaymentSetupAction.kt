/*
 * Loads the payment setup for a purchase type by combining the allowed payment method types with
 * the user's payment methods. The two Singles are zipped, so the result waits for both and fails
 * if either fails. On success, the methods are narrowed to the allowed types and a preferred one
 * is chosen from that narrowed list. Unknown and connectivity errors become failures carrying a
 * message.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.textref.TextRef
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

internal class DefaultLoadPaymentSetupAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : LoadPaymentSetupAction {

    override fun perform(purchaseType: PurchaseType): Single<LoadPaymentSetupAction.Result> =
        Singles.zip(
            getPaymentMethodTypesAction(purchaseType),
            getPaymentMethodsAction()
        ) { paymentMethodTypes, result ->
            when (result) {
                is PaymentMethodsResult.Success -> {
                    // Filtering happens before the preference lookup, so the preferred method can
                    // only have an allowed type. If no method matches, the lookup receives an
                    // empty list.
                    val paymentMethods = result.methods.filter { it.type in paymentMethodTypes }
                    val preferredPaymentMethod = findPreferredPaymentMethodAction(paymentMethods)
                    val setup = LoadPaymentSetupAction.PaymentSetup(paymentMethods, preferredPaymentMethod)
                    // The setup holds the same filtered list that the preference was chosen from,
                    // so the offered methods and the preferred one always agree.
                    LoadPaymentSetupAction.Result.Success(setup)
                }
                is PaymentMethodsResult.UnknownError ->
                    LoadPaymentSetupAction.Result.Failure(result.message)
                is PaymentMethodsResult.ConnectivityError ->
                    LoadPaymentSetupAction.Result.Failure(TextRef.stringRes(com.dormeria.feature.ride.creation.R.string.common_no_connection))
            }
        }
}
