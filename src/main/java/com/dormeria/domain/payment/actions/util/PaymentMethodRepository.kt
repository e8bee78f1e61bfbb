/*
 * Declares the contract for loading, refreshing, streaming, adding and removing the user's payment
 * methods, and a Dagger module that binds it to DefaultPaymentMethodRepository. One-off loads and
 * edits return RxJava Singles, while stream emits Loadable lists of payment methods over time.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.api.service.IokiService
import com.dormeria.dagger.Computation
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.utils.Loadable
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Singleton

interface PaymentMethodRepository {

    fun get(): Single<PaymentMethodsResult>
    fun refresh()
    fun stream(): Observable<Loadable<List<PaymentMethod>>>

    fun addStripePaymentMethod(stripePaymentMethodId: String): Single<EditPaymentMethodsResult>
    /**
     * PayPal takes both a Braintree nonce and a secure element value, whereas a Stripe method is
     * added with a single id.
     */
    fun addPaypalPaymentMethod(
        braintreeNonce: String,
        paypalSecureElement: String
    ): Single<EditPaymentMethodsResult>

    fun removePaymentMethod(paymentMethodId: String): Single<EditPaymentMethodsResult>

    @Module
    class Binder {
        // Because of the Singleton scope, every injection site in the component shares one
        // repository instance. The computation scheduler and the 10-second cap are passed in as
        // the retry-delay settings.
        @Provides
        @Singleton
        fun provide(
            iokiService: IokiService,
            @Computation
            scheduler: Scheduler
        ): PaymentMethodRepository =
            DefaultPaymentMethodRepository(
                iokiService = iokiService,
                retryDelayScheduler = scheduler,
                retryDelayMaxSeconds = 10,
            )
    }
}
