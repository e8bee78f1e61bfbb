/*
 * Picks the preferred payment method from a given collection by delegating to
 * PreferredPaymentMethodRepository.find, and the nullable result comes straight from the
 * repository.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PreferredPaymentMethodRepository
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

class RepositoryFindPreferredPaymentMethodAction @Inject constructor(
    private val preferredPaymentMethodRepository: PreferredPaymentMethodRepository
) : FindPreferredPaymentMethodAction {

    override fun invoke(paymentMethods: Collection<PaymentMethod>): PaymentMethod? =
        preferredPaymentMethodRepository.find(paymentMethods)
}
