/*
 * Fetches a ride by id and emits only its version number, after mapResultOrError unwraps the
 * response.
 */
package com.dormeria.ui.screens.ride.status.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import io.reactivex.Single

internal fun IokiService.fetchRideVersion(rideId: String): Single<Int> = getRide(rideId)
    .mapResultOrError()
    .map { it.version }
