/*
 * Stores the preferred payment method through PreferredPaymentMethodRepository.save, and a null
 * argument is forwarded as is for the repository to handle.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PreferredPaymentMethodRepository
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

class RepositorySavePreferredPaymentMethodAction @Inject constructor(
    private val preferredPaymentMethodRepository: PreferredPaymentMethodRepository
) : SavePreferredPaymentMethodAction {
    override fun invoke(paymentMethod: PaymentMethod?) {
        preferredPaymentMethodRepository.save(paymentMethod)
    }
}
