/*
 * Refreshes payment methods by calling PaymentMethodRepository.refresh directly, and nothing is
 * returned to the caller.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import javax.inject.Inject

class RepositoryRefreshPaymentMethodsAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : RefreshPaymentMethodsAction {
    override fun invoke() {
        repository.refresh()
    }
}
