/*
 * Wraps a point, or the computed center of a map viewport, in a Location.Raw so map positions can
 * be used as locations.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport

public fun Point.toLocation(): Location.Raw = Location.Raw(this)

public fun MapViewport.toLocation(): Location.Raw = center.toLocation()
