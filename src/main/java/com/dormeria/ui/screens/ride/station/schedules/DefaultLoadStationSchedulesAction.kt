/*
 * Loads public transport schedules for a ride's station in two stages. It fetches the ride and the
 * full product list in parallel and reduces them to an IntermediateResult: the drop-off time plus
 * the matched product's timezone, or an error. Only on success does it request schedules for that
 * instant from the service. Errors from either stage become the action's Result error types, using
 * the generic error string when no specific message exists.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.R
import com.dormeria.api.models.hasDifferentDropoffAndDestinationPoints
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.ride.actions.GetRideAction
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.textref.TextRef
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class DefaultLoadStationSchedulesAction @Inject constructor(
    private val iokiService: IokiService,
    private val getRideAction: GetRideAction,
    private val getAllProductsAction: GetAllProductsAction
) : LoadStationSchedulesAction {

    /**
     * Zip waits for both the ride and the product list before deciding; rxSingle wraps the
     * suspending ride lookup so it can be zipped with the Rx product Single.
     */
    override fun invoke(rideId: String, schedulesUrl: String): Single<LoadStationSchedulesAction.Result> {
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.logDebug(this, "refreshSchedules, rideId: $rideId")
        }
        return Singles.zip(
            rxSingle { getRideAction(rideId) },
            getAllProductsAction(),
            { actionResult, result ->
                when (actionResult) {
                    is GetRideAction.Result.Success -> {
                        val ride = actionResult.ride
                        when (result) {
                            is GetAllProductsAction.Result.Success -> {
                                // The product is matched by id against ride.productId; inside
                                // with, this is the matched product or null, and timezone below is
                                // read from it.
                                with(result.products.firstOrNull { it.id == ride.productId }) {
                                    when {
                                        this == null -> genericIntermediateError()
                                        // Success needs all of a matched product, differing
                                        // drop-off and destination points, and a non-null drop-off
                                        // time; for example, a product list lacking the ride's
                                        // product, or a ride whose drop-off equals its
                                        // destination, yields the generic error.
                                        ride.hasDifferentDropoffAndDestinationPoints -> {
                                            ride.dropoff
                                                ?.time
                                                ?.let { time -> IntermediateResult.Success(time, timezone) }
                                                ?: genericIntermediateError()
                                        }
                                        else -> genericIntermediateError()
                                    }
                                }
                            }
                            // A failed product load is always reported as an unknown error with
                            // the generic message, never as a connectivity error.
                            GetAllProductsAction.Result.Error -> genericIntermediateError()
                        }
                    }

                    GetRideAction.Result.ConnectivityError -> {
                        IntermediateResult.ConnectivityError
                    }

                    is GetRideAction.Result.UnknownError -> {
                        IntermediateResult.UnknownError(actionResult.message)
                    }
                }
            }
        ).flatMap {
            when (it) {
                is IntermediateResult.Success -> loadSchedules(it, schedulesUrl)
                is IntermediateResult.UnknownError -> {
                    Single.just<LoadStationSchedulesAction.Result>(
                        LoadStationSchedulesAction.Result.Error.UnknownError(it.message)
                    )
                }
                IntermediateResult.ConnectivityError -> {
                    Single.just<LoadStationSchedulesAction.Result>(
                        LoadStationSchedulesAction.Result.Error.ConnectivityError
                    )
                }
            }
        }
    }

    /**
     * Queries schedules at the drop-off instant and passes the product timezone through unchanged
     * into the Success result alongside the returned data.
     */
    private fun loadSchedules(
        intermediateResult: IntermediateResult.Success,
        schedulesUrl: String
    ): Single<LoadStationSchedulesAction.Result> =
        iokiService.getPublicTransportSchedules(schedulesUrl, intermediateResult.time).map {
            when (it) {
                is Result.Success -> {
                    LoadStationSchedulesAction.Result.Success(
                        schedules = it.data,
                        timezone = intermediateResult.timeZone
                    )
                }
                is Result.Error.Api -> {
                    // API errors prefer the server's user-facing message and fall back to the
                    // generic string resource when it is null.
                    logApiError(it) { "error on loading PT schedules" }
                    LoadStationSchedulesAction.Result.Error.UnknownError(
                        it.userErrorMessage ?: TextRef.stringRes(R.string.common_error_generic)
                    )
                }
                is Result.Error.Connectivity -> {
                    // Connectivity failures are logged as warnings and generic failures as errors,
                    // then mapped to the matching action error.
                    logWarn(it.error)
                    LoadStationSchedulesAction.Result.Error.ConnectivityError
                }
                is Result.Error.Generic -> {
                    logError(it.error)
                    LoadStationSchedulesAction.Result
                        .Error.UnknownError(TextRef.stringRes(R.string.common_error_generic))
                }
            }
        }

    private fun genericIntermediateError() =
        IntermediateResult.UnknownError(TextRef.stringRes(R.string.common_error_generic))

    /**
     * Outcome of the first stage; Success carries exactly the two inputs loadSchedules needs,
     * while the error cases map one-to-one onto the action's error results.
     */
    sealed class IntermediateResult {
        data class Success(val time: Instant, val timeZone: ZoneId) : IntermediateResult()
        object ConnectivityError : IntermediateResult()
        data class UnknownError(val message: TextRef?) : IntermediateResult()
    }
}
