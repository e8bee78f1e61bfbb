/*
 * Reports whether a payment method type can be used by mapping the fetched bootstrap, checking the
 * provider-wide payment flag first.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.plugins.bootstrap.BootstrapRepository

import io.reactivex.Single

import javax.inject.Inject

class DefaultIsPaymentMethodTypeEnabledAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository
) : IsPaymentMethodTypeEnabledAction {

    override fun invoke(type: PaymentMethod.Type): Single<Boolean> =
        bootstrapRepository.getBootstrap().map { bootstrap ->
            if (!bootstrap.provider.features.paymentEnabled) {
                // When payments are off for the whole provider, every type is reported as disabled
                // and the per-type settings are never read.
                return@map false
            }

            bootstrap.isPaymentMethodTypeEnabled(type)
        }
}
