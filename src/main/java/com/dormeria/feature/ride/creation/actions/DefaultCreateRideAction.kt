/*
 * Creates a ride on the service from a product, a booking time, two addresses and booking options,
 * and maps the response to a result. invoke converts the options into request form and attaches
 * the booking time to the origin or the destination according to its lounge. createRide then
 * awaits the call and sorts failures into outstanding payments, connectivity errors and unknown
 * errors, logging each one.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.hasErrorCode
import com.dormeria.api.service.logApiError
import com.dormeria.api.service.map
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.ApiErrorCode
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.utils.timeIfLoungeIs
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

internal class DefaultCreateRideAction @Inject constructor(
    private val iokiService: IokiService
) : CreateRideAction {
    override suspend operator fun invoke(
        productId: String,
        bookingTime: BookingTime,
        origin: Location.Address,
        destination: Location.Address,
        options: BookingOptions
    ): CreateRideAction.Result {
        val apiPassengers = options.passengers.map(Passenger::toApiPassengerSelectionRequest)
        // The request takes extra space as a count: 1 when it is requested, otherwise 0.
        val apiExtraSpace = if (options.extraSpace) 1 else 0
        // Each end receives timeIfLoungeIs for its own lounge: Departure for the origin and
        // Arrival for the destination.
        val apiOrigin = origin.toApiLocation(bookingTime.timeIfLoungeIs(Lounge.Departure))
        val apiDestination = destination.toApiLocation(bookingTime.timeIfLoungeIs(Lounge.Arrival))

        return createRide(ApiRideRequest(productId, apiPassengers, apiExtraSpace, apiOrigin, apiDestination))
    }

    private suspend fun createRide(
        request: ApiRideRequest
    ): CreateRideAction.Result {
        // await suspends until the Single completes, and map then picks one of four handlers.
        // Connectivity errors become Connectivity, and generic errors become Unknown with no
        // message.
        return iokiService
            .createRide(request)
            .await()
            .map(
                onSuccess = { CreateRideAction.Result.Success(it.id) },
                onApiError = {
                    if (it.hasErrorCode(ApiErrorCode.CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS)) {
                        // Failed payments are logged only as a warning and return
                        // OutstandingPayments with no message. Other API errors are logged in full
                        // and pass on the user error message.
                        logWarn { "Could not create ride due to failed payments" }
                        CreateRideAction.Result.Error.OutstandingPayments
                    } else {
                        logApiError(it) { "error on creating ride" }
                        CreateRideAction.Result.Error.Unknown(it.userErrorMessage)
                    }
                },
                onConnectivityError = {
                    logWarn(it.error)
                    CreateRideAction.Result.Error.Connectivity
                },
                onGenericError = {
                    logError(it.error)
                    CreateRideAction.Result.Error.Unknown(null)
                }
            )
    }
}
