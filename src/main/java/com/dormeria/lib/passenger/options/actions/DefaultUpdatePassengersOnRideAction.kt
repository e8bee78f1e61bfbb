/*
 * Adds passengers to a booked ride. It first loads the ride to find its payment method, then runs
 * the purchase of the extra passengers and awaits its Single. Each purchase outcome maps to a
 * matching UpdatePassengersOnRideAction.Result. A failed ride lookup or any thrown exception gives
 * GenericError with no message. The ride and fare versions are passed to the purchase unchanged.
 */
package com.dormeria.lib.passenger.options.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.actions.PurchaseAdditionalPassengersAction
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.ride.actions.GetRideAction
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class DefaultUpdatePassengersOnRideAction @Inject constructor(
    private val purchaseAdditionalPassengersAction: PurchaseAdditionalPassengersAction,
    private val getRideAction: GetRideAction
) : UpdatePassengersOnRideAction {

    override suspend operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        passengers: List<Passenger>,
        rideVersion: Int,
        fareVersion: Int
    ): UpdatePassengersOnRideAction.Result = coroutineScope {
        try {
            // Any ride lookup result other than success ends the call early with GenericError, and
            // the purchase is never started.
            val ride: ApiRideResponse = when (val rideResult = getRideAction(rideId)) {
                is GetRideAction.Result.Success -> rideResult.ride
                else -> return@coroutineScope UpdatePassengersOnRideAction.Result.GenericError()
            }
            val payment = ride.paymentMethod
            // A ride without a payment method passes null on to the purchase action.
            val paymentMethod = payment?.toPaymentMethod()
            val apiRequests = passengers.map { passenger -> passenger.toApiPassengerSelectionRequest() }
            return@coroutineScope when (
                val response = purchaseAdditionalPassengersAction(
                    hostFragment,
                    paymentMethod,
                    rideId,
                    apiRequests,
                    rideVersion,
                    fareVersion
                ).await()
            ) {
                is PurchaseResult.Success -> UpdatePassengersOnRideAction.Result.Success(response.value)
                PurchaseResult.ConnectivityError -> UpdatePassengersOnRideAction.Result.ConnectivityError
                is PurchaseResult.UnknownError -> UpdatePassengersOnRideAction.Result.GenericError(response.message)
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine can still be cancelled. Without this, the
            // broad catch below would turn it into GenericError.
            throw exception
        } catch (exception: Exception) {
            UpdatePassengersOnRideAction.Result.GenericError()
        }
    }
}
