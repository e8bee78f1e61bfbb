/*
 * Returns the set of payment method types offered for a purchase type, read from the bootstrap's
 * provider configuration.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

class DefaultGetPaymentMethodTypesAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : GetPaymentMethodTypesAction {

    /**
     * Each API type may yield several domain types; toSet removes duplicates when two API types
     * map to the same one.
     */
    override operator fun invoke(purchaseType: PurchaseType): Single<Set<PaymentMethod.Type>> = bootstrapRepository
        .getBootstrap()
        .map { bootstrap ->
            bootstrap
                .provider
                .getApiTypes(purchaseType)
                .flatMap(ApiPaymentMethodType::getPaymentMethodTypes)
                .toSet()
        }
}
