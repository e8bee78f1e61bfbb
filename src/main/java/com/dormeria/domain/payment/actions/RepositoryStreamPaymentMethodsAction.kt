/*
 * Passes the repository's Observable of Loadable-wrapped payment method lists through without
 * change, so unlike the Single-based get action it can emit more than once.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.utils.Loadable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Wraps [PaymentMethodRepository.stream] as a [StreamPaymentMethodsAction].
 */
class RepositoryStreamPaymentMethodsAction @Inject constructor(
    private val repository: PaymentMethodRepository
) : StreamPaymentMethodsAction {
    override fun invoke(): Observable<Loadable<List<PaymentMethod>>> = repository.stream()
}
