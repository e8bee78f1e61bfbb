/*
 * Adds a PayPal payment method by handing the Braintree nonce and the secure element straight to
 * PaymentMethodRepository and returning its Single unchanged.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import io.reactivex.Single
import javax.inject.Inject

class RepositoryAddPaypalPaymentMethodAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : AddPaypalPaymentMethodAction {
    override fun invoke(
        braintreeNonce: String,
        paypalSecureElement: String
    ): Single<EditPaymentMethodsResult> =
        repository.addPaypalPaymentMethod(braintreeNonce, paypalSecureElement)
}
