/*
 * Contract for turning a place id into an address. It reports failure as a Result value rather
 * than as a Single error.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.feature.ride.creation.domain.Location
import io.reactivex.Single

interface ResolvePlaceAction {
    operator fun invoke(placeId: String): Single<Result>

    sealed class Result {
        data class Success(val location: Location.Address) : Result()
        object Failure : Result()
    }
}
