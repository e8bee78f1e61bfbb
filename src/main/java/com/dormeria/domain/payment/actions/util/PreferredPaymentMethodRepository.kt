package com.dormeria.domain.payment.actions.util

import android.content.SharedPreferences
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.local.storage.nullablePersistedString
import dagger.Module
import dagger.Provides

interface PreferredPaymentMethodRepository {

    /**
     * Finds the preferred payment method. If there is a matching id among [paymentMethods]
     * representing the persisted payment method that should be used, it is returned.
     * Otherwise, we return the 'most relevant' payment method, which currently means the
     * first payment method with the highest priority (cards, then SEPA debit, PayPal, cash
     * and service credits) - otherwise, we return null.
     */
    fun find(paymentMethods: Collection<PaymentMethod>): PaymentMethod?
    fun save(paymentMethod: PaymentMethod?)

    @Module
    class Binder {
        // This is unscoped, so each injection gets a new instance. The choice itself is kept in
        // SharedPreferences.
        @Provides
        fun provide(
            sharedPreferences: SharedPreferences,
        ): PreferredPaymentMethodRepository {
            // The key is shared with PersistedPaymentMethodIdProvider. Changing it in one place
            // only splits the stored choice.
            return DefaultPreferredPaymentMethodRepository(
                persistedPaymentMethodId = sharedPreferences.nullablePersistedString("last_used_payment_method")
            )
        }
    }
}

internal val PaymentMethod.persistedId: String
    get() = when (this) {
        is PaymentMethod.Card -> id
        is PaymentMethod.SepaDebit -> id
        is PaymentMethod.Paypal -> id
        // Cash and service credits have no id, so fixed keys stand in for them. Renaming a key
        // makes an already stored choice stop matching.
        PaymentMethod.Cash -> "cash"
        PaymentMethod.ServiceCredits -> "service_credits"
    }
