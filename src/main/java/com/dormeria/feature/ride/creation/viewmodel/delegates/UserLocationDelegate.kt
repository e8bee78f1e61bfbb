/*
 * Exposes the user location as a stream of Optional Point values, any of which may be empty.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

interface UserLocationDelegate {
    val userLocation: Observable<Optional<Point>>
}
