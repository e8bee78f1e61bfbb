/*
 * Fetches a ride by id through the service and emits only its version number.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import io.reactivex.Single

internal fun IokiService.fetchRideVersion(rideId: String): Single<Int> =
    getRide(rideId)
        .mapResultOrError()
        .map { ride -> ride.version }
