/*
 * Computes a ride's new fare by turning the passengers into API selection requests, asking the
 * service for a fare and mapping each API result case onto CalculateNewFareAction.Result. Success
 * carries the booking price as Money along with an estimate flag. API and generic failures become
 * GenericError and connectivity failures become ConnectivityError, each logged first. An error
 * thrown by the stream itself is logged and replaced with GenericError, so subscribers get a value
 * instead of an error.
 */
package com.dormeria.lib.passenger.options.actions

import com.dormeria.api.models.ApiFare
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.logApiError
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toApiPassengerSelectionRequest
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.Single
import javax.inject.Inject

public class DefaultCalculateNewFareAction @Inject constructor(
    private val iokiService: IokiService
) : CalculateNewFareAction {

    override fun invoke(rideId: String, passengers: List<Passenger>): Single<CalculateNewFareAction.Result> {
        // Each passenger becomes one request in the same order, so an empty list sends an empty
        // selection.
        val apiRequests = passengers.map { passenger -> passenger.toApiPassengerSelectionRequest() }
        return iokiService.calculateNewFareForRide(rideId, apiRequests)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val bookingPriceType =
                            result.data.bookingPriceType
                        // Amount and currency are passed into Money unchanged. Only the ESTIMATE
                        // booking price type sets isEstimate, and every other type gives false.
                        CalculateNewFareAction.Result.Success(
                            newPrice = Money(result.data.bookingPrice.amount, result.data.bookingPrice.currency),
                            isEstimate = bookingPriceType == ApiFare.BookingPriceType.ESTIMATE
                        )
                    }
                    is ApiResult.Error.Api -> {
                        logApiError(result, ::ERROR_MESSAGE)
                        CalculateNewFareAction.Result.GenericError
                    }
                    is ApiResult.Error.Connectivity -> {
                        // The severity check comes before each log call, so nothing is logged when
                        // that level is filtered out.
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, ERROR_MESSAGE, result.error)
                        }
                        CalculateNewFareAction.Result.ConnectivityError
                    }
                    is ApiResult.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, ERROR_MESSAGE, result.error)
                        }
                        CalculateNewFareAction.Result.GenericError
                    }
                }
            }
            .doOnError {
                // Errors reach this point only from the service stream or the mapping. They are
                // logged here and then turned into GenericError by the next operator.
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, ERROR_MESSAGE, it)
                }
            }.onErrorReturnItem(CalculateNewFareAction.Result.GenericError)
    }
}
