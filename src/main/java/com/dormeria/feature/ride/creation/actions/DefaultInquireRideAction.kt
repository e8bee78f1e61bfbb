/*
 * Sends a ride inquiry for a product and maps the service's Result into an InquireRideAction
 * result. The API request is built from the origin, the destination and the booking time. A
 * success with no errors becomes an available result, and a success with errors becomes an invalid
 * one. API, connectivity and generic errors are each logged and turned into an error result.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.utils.timeIfLoungeIs
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class DefaultInquireRideAction @Inject constructor(
    private val iokiService: IokiService,
) : InquireRideAction {

    override fun invoke(product: ApiProduct, request: InquireRideAction.Request): Single<InquireRideAction.Result> =
        iokiService.inquireRide(request.toApiRequest(product))
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        // An empty errors list is the only way to get an available result; a
                        // single entry makes the whole inquiry invalid.
                        if (data.errors.isEmpty()) data.toAvailable(product) else data.toInvalid()
                    }
                    is Result.Error.Api -> {
                        logApiError(result) { "Ride inquiry failed" }
                        // Only the API error case passes a message on to UnknownError; the generic
                        // case below passes null.
                        InquireRideAction.Result.UnknownError(result.userErrorMessage)
                    }
                    is Result.Error.Connectivity -> {
                        // Logging is guarded by isLoggable, so nothing is logged when the level is
                        // filtered out. Connectivity failures log as warnings, while generic
                        // errors log at error level.
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this@DefaultInquireRideAction, "Ride inquiry failed", result.error)
                        }
                        InquireRideAction.Result.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this@DefaultInquireRideAction, "Ride inquiry failed", result.error)
                        }
                        InquireRideAction.Result.UnknownError(null)
                    }
                }
            }

    /**
     * Each end asks timeIfLoungeIs for its own lounge: the origin uses Departure and the
     * destination uses Arrival. This ties a departure time to the origin and an arrival time to
     * the destination.
     */
    private fun InquireRideAction.Request.toApiRequest(product: ApiProduct) =
        ApiRideInquiryRequest(
            product.id,
            createLocation(
                this.origin,
                bookingTime.timeIfLoungeIs(Lounge.Departure),
            ),
            createLocation(
                this.destination,
                bookingTime.timeIfLoungeIs(Lounge.Arrival),
            ),
        )
}
