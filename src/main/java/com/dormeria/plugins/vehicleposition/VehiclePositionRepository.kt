/*
 * Streams vehicle positions for one ride of the signed-in user, restarting the position lookup
 * whenever the user id changes and resubscribing after any error.
 */
package com.dormeria.plugins.vehicleposition

import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.authorization.userId
import com.dormeria.utils.rx.delays
import com.dormeria.utils.rx.fibonacciSequence

import io.reactivex.Flowable

import javax.inject.Inject

private const val MAX_RETRY_DELAY_SECONDS = 10

class VehiclePositionRepository @Inject internal constructor(
    private val firebaseVehiclePositionRepository: FirebaseVehiclePositionRepository,
    private val userAuthRepository: UserAuthRepository
) {

    /**
     * switchMap drops the previous ride lookup each time userId emits, so positions always belong
     * to the latest user; retryWhen then feeds errors to delays with a fibonacciSequence built
     * from MAX_RETRY_DELAY_SECONDS, resubscribing the whole chain, user id included.
     */
    fun updates(rideId: String): Flowable<ApiVehiclePosition> =
        userAuthRepository.userId
            .switchMap { firebaseVehiclePositionRepository.getPosition(it, rideId) }
            .doOnError {
                // The guard skips building the message string when WARN is not loggable.
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Failed to get vehicle position: $rideId. ${it.message}", null)
                }
            }
            .retryWhen { delays(it, fibonacciSequence(MAX_RETRY_DELAY_SECONDS)) }
}
