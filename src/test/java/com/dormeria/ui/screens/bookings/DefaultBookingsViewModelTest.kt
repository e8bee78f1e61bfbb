/*
 * Builds the view model over a stub that always returns a fixed answer and subscribes to its
 * failed-payments stream. True must emit Unit once, and false must emit nothing during a
 * 200-millisecond wait.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.feature.failedpayment.action.ShouldShowFailedPaymentsAction
import java.util.concurrent.TimeUnit
import org.junit.Test

class DefaultBookingsViewModelTest {

    private fun viewModel(hasFailedPayments: Boolean) = DefaultBookingsViewModel(
        object : ShouldShowFailedPaymentsAction {
            override suspend fun invoke() = hasFailedPayments
        }
    )

    @Test
    fun failedPaymentsTabIsAskedForOnlyWhenThereAreFailedPayments() {
        viewModel(hasFailedPayments = true).actionShowFailedPayments.test()
            .awaitCount(1).assertValue(Unit)
        viewModel(hasFailedPayments = false).actionShowFailedPayments.test()
            .also { it.await(200, TimeUnit.MILLISECONDS) }.assertNoValues()
    }
}
