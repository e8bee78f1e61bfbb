/*
 * Decides whether failed payments should be shown. That is true only when the provider's feature
 * flag is on and at least one ride with failed payments comes back.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.plugins.bootstrap.BootstrapRepository
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

internal class DefaultShouldShowFailedPaymentsAction @Inject constructor(
    private val getRidesWithFailedPayments: GetRidesWithFailedPaymentsAction,
    private val bootstrapRepo: BootstrapRepository
) : ShouldShowFailedPaymentsAction {

    override suspend operator fun invoke(): Boolean {
        // Checking the flag first skips the ride request entirely when the feature is off.
        if (!bootstrapRepo.getBootstrap().await().provider.features.failedPaymentHandling) return false
        return getRidesWithFailedPayments().isNotEmpty()
    }
}
