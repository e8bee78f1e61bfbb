/*
 * Ride observation contract, plus the retry delay bound used with fibonacciSequence.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiRideResponse
import io.reactivex.Observable

interface RideObserver {
    fun observeRide(rideId: String): Observable<ApiRideResponse>
}

internal const val MAX_RETRY_DELAY_SECONDS = 10
