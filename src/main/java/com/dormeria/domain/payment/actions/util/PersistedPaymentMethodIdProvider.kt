/*
 * A Dagger module that provides the stored id of the last used payment method as a nullable
 * SharedPreferences string.
 */
package com.dormeria.domain.payment.actions.util

import android.content.SharedPreferences
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.nullablePersistedString
import dagger.Module
import dagger.Provides

@Module
class PersistedPaymentMethodIdProvider {
    @Provides
    fun provide(
        sharedPreferences: SharedPreferences,
    ): PersistedValue<String?> {
        // PreferredPaymentMethodRepository.Binder uses this same key, so both read and write one
        // stored value.
        return sharedPreferences.nullablePersistedString("last_used_payment_method")
    }
}
