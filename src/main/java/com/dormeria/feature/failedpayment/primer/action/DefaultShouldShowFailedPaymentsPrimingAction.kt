/*
 * Decides whether to show the failed-payment priming screen by awaiting the bootstrap data in a
 * coroutine and checking it.
 */
package com.dormeria.feature.failedpayment.primer.action

import com.dormeria.plugins.bootstrap.BootstrapRepository
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

internal class DefaultShouldShowFailedPaymentsPrimingAction @Inject constructor(
    private val bootstrapRepo: BootstrapRepository,
) : ShouldShowFailedPaymentsPrimingAction {

    @Suppress("DEPRECATION")
    override suspend operator fun invoke(): Boolean {
        val bootstrap = bootstrapRepo.getBootstrap().await()
        val provider = bootstrap.provider

        // Both conditions must hold: the provider enables failed payment handling and at least one
        // ride has a failed payment. If either fails, the result is false.
        return provider.features.failedPaymentHandling && bootstrap.ridesWithFailedPayments.isNotEmpty()
    }
}
