/*
 * Chooses which payment method to preselect and remembers the user's choice. The find method reads
 * the stored id that save writes, so saving null makes find fall back to priority order.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.local.storage.PersistedValue

class DefaultPreferredPaymentMethodRepository(
    private val persistedPaymentMethodId: PersistedValue<String?>,
) : PreferredPaymentMethodRepository {

    override fun find(paymentMethods: Collection<PaymentMethod>): PaymentMethod? {
        val topPrioritizedPaymentMethod = paymentMethods.minByOrNull(PaymentMethod::priority)
            ?: return null

        val persistedMethodId = persistedPaymentMethodId.value
            ?: return topPrioritizedPaymentMethod

        // A stored id that matches none of the given methods, such as the id of a removed card,
        // also falls back to the top-priority method.
        return paymentMethods.firstOrNull { paymentMethod ->
            paymentMethod.persistedId == persistedMethodId
        } ?: topPrioritizedPaymentMethod
    }

    override fun save(paymentMethod: PaymentMethod?) {
        persistedPaymentMethodId.value = paymentMethod?.persistedId
    }
}
