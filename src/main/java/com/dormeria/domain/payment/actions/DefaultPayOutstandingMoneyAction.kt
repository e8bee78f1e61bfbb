/*
 * Pays outstanding ride amounts by sending a failed-payment request through the shared purchase
 * flow, then turns the server's answer into a result the caller acts on. The purchase action
 * supplies a PayPal secure element when one is needed. The request is built from the amount, the
 * ride ids and the method. The response either completes the recovery or hands back a Stripe 3D
 * Secure step. The Rx chain is bridged to the suspend function with await, so callers suspend
 * until it emits a result or throws.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment

import com.dormeria.api.models.ApiFailedPaymentRequest
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.api.service.IokiService
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.stripe.StripeAdapter
import com.dormeria.lib.stripe.StripeInitAction

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

internal class DefaultPayOutstandingMoneyAction @Inject constructor(
    private val iokiService: IokiService,
    private val stripeAdapter: StripeAdapter,
    private val stripeInitAction: StripeInitAction,
    private val purchaseAction: PurchaseAction
) : PayOutstandingMoneyAction {

    /**
     * The purchase action already maps request errors to PurchaseResult values. The flatMap below
     * only translates that outcome into this action's Result, and an error raised later, such as
     * from the Stripe init, surfaces as an exception from await.
     */
    override suspend fun invoke(
        fragment: Fragment,
        paymentAmount: Int,
        rideIds: List<String>,
        paymentMethod: PaymentMethod
    ): PayOutstandingMoneyAction.Result =
        purchaseAction(fragment, paymentMethod) { paypalSecureElement ->
            iokiService.payFailedPayments(buildRequest(paymentAmount, rideIds, paymentMethod, paypalSecureElement))
                .toPurchaseActionResult()
        }.flatMap { purchaseResult ->
            when (purchaseResult) {
                is PurchaseResult.Success -> {
                    // The success value is the server response, and its subtype decides whether
                    // the customer must still authenticate.
                    when (val actionResult = purchaseResult.value) {
                        is ApiFailedPaymentResponse.StripeIntent -> {
                            // rxSingle lets the suspending Stripe init run inside the Rx chain,
                            // and the 3D Secure result is emitted only after that init returns.
                            rxSingle(Dispatchers.Unconfined) {
                                stripeInitAction()

                                // Confirmation is deferred: the caller receives a function and
                                // runs it later with a fragment, which need not be the one passed
                                // to invoke, using the payment method and client secret from the
                                // response.
                                PayOutstandingMoneyAction.Result.Stripe3DSecure { fragment ->
                                    stripeAdapter.confirmPayment(
                                        fragment,
                                        actionResult.paymentMethod,
                                        actionResult.clientSecret
                                    )
                                }
                            }
                        }
                        is ApiFailedPaymentResponse.PaymentRecovery -> {
                            // The server recovered the payment directly, so no further customer
                            // step is needed.
                            Single.just(PayOutstandingMoneyAction.Result.Success)
                        }
                    }
                }

                // Connectivity errors and unknown errors both collapse into a single Failure, so
                // callers cannot tell them apart.
                PurchaseResult.ConnectivityError,
                is PurchaseResult.UnknownError -> {
                    Single.just(PayOutstandingMoneyAction.Result.Failure)
                }
            }
        }.await()

    /**
     * paypalSecureElement is null for non-PayPal methods, because the purchase action passes null
     * in that case.
     */
    private fun buildRequest(
        paymentAmount: Int,
        rideIds: List<String>,
        paymentMethod: PaymentMethod,
        paypalSecureElement: String?
    ) =
        ApiFailedPaymentRequest(
            amount = paymentAmount,
            rideIds = rideIds,
            paymentMethod = paymentMethod.toApiPaymentMethod().let {
                // Only the type and the id are copied from the general API payment method into the
                // request's own nested type.
                ApiFailedPaymentRequest.PaymentMethod(
                    paymentMethodType = it.paymentMethodType,
                    id = it.id
                )
            },
            paypalSecureElement = paypalSecureElement
        )
}
