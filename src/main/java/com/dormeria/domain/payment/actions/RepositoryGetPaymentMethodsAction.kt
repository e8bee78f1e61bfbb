/*
 * Exposes a one-shot load of payment methods as a Single of PaymentMethodsResult, with no extra
 * mapping over the repository call.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Wraps [PaymentMethodRepository.get] as a [GetPaymentMethodsAction].
 */
class RepositoryGetPaymentMethodsAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : GetPaymentMethodsAction {
    override fun invoke(): Single<PaymentMethodsResult> = repository.get()
}
