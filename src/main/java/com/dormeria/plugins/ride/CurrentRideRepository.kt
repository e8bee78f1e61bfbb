/*
 * Contract for loading the user's current ride, emitting Absent when there is none.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiRideResponse

import io.reactivex.Single

import se.gustavkarlsson.koptional.Optional

interface CurrentRideRepository {
    fun getCurrentRide(): Single<Optional<ApiRideResponse>>
}
