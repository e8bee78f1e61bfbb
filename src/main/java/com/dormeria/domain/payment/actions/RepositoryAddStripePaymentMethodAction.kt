/*
 * Adds a Stripe payment method by passing its id to PaymentMethodRepository and returning the
 * repository's Single as is.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import io.reactivex.Single
import javax.inject.Inject

class RepositoryAddStripePaymentMethodAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : AddStripePaymentMethodAction {
    override fun invoke(stripePaymentMethodId: String): Single<EditPaymentMethodsResult> =
        repository.addStripePaymentMethod(stripePaymentMethodId)
}
