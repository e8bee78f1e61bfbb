/*
 * Removes a payment method by forwarding its id to PaymentMethodRepository.removePaymentMethod and
 * returning that Single unchanged.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import io.reactivex.Single
import javax.inject.Inject

class RepositoryRemovePaymentMethodAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : RemovePaymentMethodAction {
    override fun invoke(paymentMethodId: String): Single<EditPaymentMethodsResult> =
        repository.removePaymentMethod(paymentMethodId)
}
