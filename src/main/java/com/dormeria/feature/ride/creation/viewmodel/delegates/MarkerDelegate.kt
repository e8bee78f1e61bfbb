/*
 * Map marker contract expressed as optional streams for the origin pin, the destination pin, a
 * route given as a pair of points and the pin at the map center. Boolean streams drive the center
 * pin lift and the service-area error bubble.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.Lounge

import io.reactivex.Observable

import kotlin.Pair

import se.gustavkarlsson.koptional.Optional

internal interface MarkerDelegate {

    val originPinLocation: Observable<Optional<Point>>
    val destinationPinLocation: Observable<Optional<Point>>

    val route: Observable<Optional<Pair<Point, Point>>>
    val mapCenterPin: Observable<Optional<Lounge>>
    val mapCenterPinLift: Observable<Boolean>
    val serviceAreaErrorBubbleVisible: Observable<Boolean>
}
