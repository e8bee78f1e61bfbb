package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location

import io.reactivex.Maybe

/**
 * Tries to reverse geocode the given coordinate.
 *
 * @return [Maybe] with the result [Location.Address] if the reverse geocoding was successful, [Maybe.empty] otherwise
 */
internal interface ReverseGeocodeAction {
    /**
     * Declared as operator so callers can invoke the action like a function.
     */
    operator fun invoke(point: Point): Maybe<Location.Address>
}
