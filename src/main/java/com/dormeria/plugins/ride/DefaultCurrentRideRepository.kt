/*
 * Loads the current ride from the API and turns every outcome into an Optional, so the returned
 * Single does not fail for errors the stream reports. Without stored user auth it makes no request
 * and emits Absent. On success the ride is kept only if isCurrent accepts it. Each error kind is
 * logged at its own severity and becomes Absent, and onErrorReturn covers anything thrown inside
 * the stream.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.utils.datetime.TimeProvider

import io.reactivex.Single

import java.time.Duration
import java.time.Instant

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class DefaultCurrentRideRepository(
    private val userAuthRepository: UserAuthRepository,
    private val iokiService: IokiService,
    private val timeProvider: TimeProvider,
    private val pickupSoonDuration: Duration
) : CurrentRideRepository {
    override fun getCurrentRide(): Single<Optional<ApiRideResponse>> {
        return when {
            userAuthRepository.userAuthValue == null -> Single.just(Absent)
            else ->
                iokiService.getCurrentRide()
                    .map { result ->
                        when (result) {
                            is Result.Success ->
                                result.data.takeIf(::isCurrent).toOptional()
                            is Result.Error.Api -> {
                                // A 404 is not logged
                                if (result.httpStatusCode != 404) {
                                    logApiError(result) { "error on loading current ride" }
                                }
                                Absent
                            }
                            is Result.Error.Connectivity -> {
                                logWarn(result.error)
                                Absent
                            }
                            is Result.Error.Generic -> {
                                logError(result.error)
                                Absent
                            }
                        }
                    }.onErrorReturn {
                        // Catches errors thrown rather than returned as a Result, such as
                        // exceptions from the call or from the map step, and maps them to Absent
                        // as well.
                        logError(it)
                        Absent
                    }
        }
    }

    /**
     * Cancelled rides never count, dropped-off rides count only while rateable, prebooked accepted
     * rides only when pickup is soon; every other state counts as current.
     */
    private fun isCurrent(ride: ApiRideResponse): Boolean = when {
        ride.state == ApiBookingState.CANCELLED -> false
        ride.state == ApiBookingState.DROPPED_OFF -> ride.rateable
        ride.state == ApiBookingState.DRIVER_ACCEPTED && ride.prebooked -> {
            val pickupTime = ride.pickup?.time
            // A missing pickup time is logged and treated as not current instead of failing the
            // stream.
            if (pickupTime == null) {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(ride, "Pickup time must not be null, rideId: ${ride.id}, pickup: ${ride.pickup}", null)
                }
                false
            } else {
                pickupTime.pickupIsSoon()
            }
        }
        else -> true
    }

    /**
     * The comparison is strict: with a 30-minute pickupSoonDuration and now at 10:00, a pickup at
     * 10:29 is soon, one at 10:30 is not.
     */
    private fun Instant.pickupIsSoon(): Boolean = this < timeProvider.now() + pickupSoonDuration
}
