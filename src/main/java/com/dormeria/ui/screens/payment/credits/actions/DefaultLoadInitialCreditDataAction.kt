/*
 * Gathers what the service-credit purchase screen starts with: offered credit packages, saved
 * payment methods, and the method types allowed for SERVICE_CREDITS. Single.zip waits for all
 * three, and an error from any of them ends it with that error rather than with Failure.
 */
package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PurchaseType
import io.reactivex.Single
import javax.inject.Inject

class DefaultLoadInitialCreditDataAction @Inject constructor(
    private val loadCreditPackagesAction: LoadCreditPackagesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction
) : LoadInitialCreditDataAction {

    /**
     * With saved methods of types A and B and supported types {A}, the Success holds only the
     * type-A methods and every package.
     */
    override operator fun invoke(): Single<LoadInitialCreditDataAction.Result> =
        Single.zip(
            loadCreditPackagesAction(),
            getPaymentMethodsAction(),
            getPaymentMethodTypesAction.invoke(PurchaseType.SERVICE_CREDITS)
        ) { creditPackagesResult, paymentMethodsResult, supportedTypes ->

            if (creditPackagesResult is LoadCreditPackagesAction.Result.Success && paymentMethodsResult is PaymentMethodsResult.Success) {
                // Only offer payment methods whose type can be used to buy service credits
                LoadInitialCreditDataAction.Result.Success(
                    paymentMethodsResult.methods.filter { it.type in supportedTypes },
                    creditPackagesResult.creditPackages
                )
            } else {
                // Failure from either the packages or the methods fails the whole load, even when
                // the other one succeeded.
                LoadInitialCreditDataAction.Result.Failure
            }
        }
}
