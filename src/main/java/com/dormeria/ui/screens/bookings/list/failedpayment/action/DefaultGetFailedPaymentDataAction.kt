/*
 * Builds the data for the failed-payments screen by running four lookups at once: rides with
 * failed payments, the bootstrap, the payment setup for failed-payment purchases, and the
 * outstanding money amount. A failure result from the payment setup or the outstanding amount
 * turns the whole result into Failure. Otherwise the rides become bookings, matched against the
 * bootstrap products, and go into a Success together with the amount and payment methods.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment.action

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.getPayment
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.ui.screens.bookings.list.Booking
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

class DefaultGetFailedPaymentDataAction @Inject internal constructor(
    private val getRidesWithFailedPayments: GetRidesWithFailedPaymentsAction,
    private val bootstrapRepo: BootstrapRepository,
    private val getOutstandingMoneyAmountAction: GetOutstandingMoneyAmountAction,
    private val loadPaymentSetupAction: LoadPaymentSetupAction
) : GetFailedPaymentDataAction {

    override suspend fun invoke(): GetFailedPaymentDataAction.Result = coroutineScope {
        // The three async children start at once, so their requests overlap with the
        // outstanding-amount call below. If any child throws, the scope is cancelled and the
        // exception leaves invoke instead of becoming Failure.
        val ridesWithFailedPaymentsDeferred = async { getRidesWithFailedPayments() }
        val bootstrapRepoDeferred = async { bootstrapRepo.getBootstrap().await() }
        val paymentSetupResultDeferred = async {
            loadPaymentSetupAction
                .perform(
                    purchaseType = PurchaseType.FAILED_PAYMENTS
                )
                .await()
        }
        // Called directly in the scope, so it suspends here while the async children keep running.
        val outstandingResult = getOutstandingMoneyAmountAction()

        // Payment setup is checked before the outstanding amount, so its failure is the first one
        // that ends the call. coroutineScope still waits for the remaining children before it
        // returns.
        val (paymentMethods, preferredPaymentMethod) = when (val paymentSetupResult =
            paymentSetupResultDeferred.await()) {
            is LoadPaymentSetupAction.Result.Failure -> return@coroutineScope GetFailedPaymentDataAction.Result.Failure
            is LoadPaymentSetupAction.Result.Success -> paymentSetupResult
        }.paymentSetup

        val paymentResult = when (outstandingResult) {
            GetOutstandingMoneyAmountAction.Result.Failure -> return@coroutineScope GetFailedPaymentDataAction.Result.Failure
            is GetOutstandingMoneyAmountAction.Result.Success -> outstandingResult
        }.outstandingMoney

        // The rides and the bootstrap are awaited only here, after both failure checks have
        // passed.
        GetFailedPaymentDataAction.Result.Success(
            data = GetFailedPaymentDataAction.Data(
                paymentResult,
                ridesWithFailedPaymentsDeferred.await().toBookings(bootstrapRepoDeferred.await()),
                paymentMethods,
                preferredPaymentMethod
            )
        )
    }

    /**
     * For example, with product ids {1, 2}, rides with productId 1 and 3 give one booking, because
     * ride 3 is dropped.
     */
    private fun List<ApiRideResponse>.toBookings(bootstrap: ApiBootstrap): List<Booking> =
        filter { ride -> bootstrap.products.any { it.id == ride.productId } }.map { it.toBooking(bootstrap) }

    /**
     * These rides come only from the failed-payments list, hence failedPayment is
     * always true. toBookings leaves out rides whose productId is missing from the bootstrap
     * products, so the `!!` does not throw.
     */
    private fun ApiRideResponse.toBooking(bootstrap: ApiBootstrap): Booking = Booking(
        rideId = id,
        state = state,
        failedPayment = true,
        pickup = pickup,
        origin = origin,
        destination = destination,
        payment = getPayment(),
        product = bootstrap.products.find { it.id == productId }!!,
        moreOptions = emptySet()
    )
}
