/*
 * Sums the fares of all rides with failed payments into one Money amount and wraps it in Success.
 * Any exception from fetching or summing is logged and returned as Failure.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import javax.inject.Inject

internal class DefaultGetOutstandingMoneyAmountAction @Inject constructor(
    private val getRidesWithFailedPayments: GetRidesWithFailedPaymentsAction
) : GetOutstandingMoneyAmountAction {
    override suspend operator fun invoke(): GetOutstandingMoneyAmountAction.Result {
        return try {
            val rides = getRidesWithFailedPayments()
            // Rides without a fare are dropped. A fare without finalPrice adds zero in its booking
            // currency, so 500 EUR final plus a missing final price gives 500 EUR. If no fares are
            // left, reduce throws on the empty list and the catch returns Failure.
            GetOutstandingMoneyAmountAction.Result.Success(rides
                .mapNotNull { it.fare }
                .map { fare ->
                    Money(
                        value = fare.finalPrice?.amount ?: 0,
                        currency = fare.finalPrice?.currency ?: fare.bookingPrice.currency
                    )
                }
                .reduce { acc, money ->
                    acc + money
                }
            )
        } catch (error: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Can't get outstanding money amout ", error)
            }
            GetOutstandingMoneyAmountAction.Result.Failure
        }
    }
}
