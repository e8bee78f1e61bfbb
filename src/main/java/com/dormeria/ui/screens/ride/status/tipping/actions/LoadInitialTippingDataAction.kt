/*
 * Declares the result contract for loading initial tipping data and converts API tipping data into
 * the screen's Tipping model.
 */
package com.dormeria.ui.screens.ride.status.tipping.actions

import com.dormeria.api.models.ApiTipping
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.tipping.models.Tipping
import io.reactivex.Single

interface LoadInitialTippingDataAction {
    operator fun invoke(): Single<Result>

    /**
     * Success pairs the mapped tip amounts with the payment methods from the tip payment setup.
     */
    sealed class Result {
        data class Success(
            val initialTippingData: Tipping,
            val lastUsedPaymentMethod: PaymentMethod?,
            val availablePaymentMethods: List<PaymentMethod>
        ) : Result()

        data class Error(val message: TextRef? = null) : Result()
    }
}

internal fun ApiTipping.mapToTipping(): Tipping {
    // Uses exactly the first three suggestions as the fixed amounts. Fewer than three throws
    // IndexOutOfBoundsException, and any extra suggestions are ignored.
    val suggestions = this.suggestions.map { s -> Money(s.amount, s.currency) }
    return Tipping(
        customMinimumAmount = this.minimum.run { Money(amount, currency) },
        firstFixedAmount = suggestions[0],
        secondFixedAmount = suggestions[1],
        thirdFixedAmount = suggestions[2]
    )
}
