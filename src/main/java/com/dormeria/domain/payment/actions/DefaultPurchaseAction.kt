/*
 * Runs a purchase callback, first obtaining a PayPal secure element when the method is PayPal, and
 * turns any error into an unknown-error result. For PayPal, a client token is created and
 * exchanged for a secure element through the injected function, and only then is the purchase
 * called with that element. Other methods call the purchase with null. The injected constructor
 * wires in the top-level getPaypalSecureElement function, while the primary constructor accepts
 * any function.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.Single

import javax.inject.Inject

class DefaultPurchaseAction(
    private val createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    private val getPaypalSecureElement: (Fragment, String) -> Single<String>
) : PurchaseAction {
    @Inject
    constructor(createPaypalClientTokenAction: CreatePaypalClientTokenAction) :
        this(createPaypalClientTokenAction, ::getPaypalSecureElement)

    override fun <T> invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        purchase: (paypalSecureElement: String?) -> Single<PurchaseResult<T>>
    ): Single<PurchaseResult<T>> =
        Single.defer {
            // Because this branch sits inside defer, it runs on subscription, and an exception
            // thrown while building the purchase Single is also caught by onErrorReturn.
            if (paymentMethod is PaymentMethod.Paypal)
                purchaseWithPaypal(hostFragment, purchase)
            else
                purchase(null)
        }.onErrorReturn { throwable ->
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(
                    this,
                    "Failed to perform purchase",
                    throwable
                )
            }
            // The throwable's message is dropped here, so only token-creation failures carry a
            // message.
            PurchaseResult.UnknownError(null)
        }

    private fun <T> purchaseWithPaypal(
        hostFragment: Fragment,
        purchase: (paypalSecureElement: String?) -> Single<PurchaseResult<T>>
    ): Single<PurchaseResult<T>> =
        createPaypalClientTokenAction().flatMap { result ->
            when (result) {
                is CreatePaypalClientTokenAction.Result.Success -> {
                    getPaypalSecureElement(hostFragment, result.clientToken)
                        .flatMap {
                            purchase(it)
                        }
                }
                // A connectivity failure while creating the token skips both the secure-element
                // step and the purchase.
                CreatePaypalClientTokenAction.Result.ConnectivityError -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(
                            this,
                            "Failed to perform PayPal purchase. Connectivity error",
                            null
                        )
                    }
                    Single.just(PurchaseResult.ConnectivityError)
                }
                is CreatePaypalClientTokenAction.Result.UnknownError -> {

                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(
                            this,
                            "Failed to perform PayPal purchase",
                            null
                        )
                    }
                    // The token action's message is kept, and the purchase callback is never
                    // invoked.
                    Single.just(PurchaseResult.UnknownError(result.message))
                }
            }
        }
}
