/*
 * Contract for a stream of the user's location, where an empty Optional means no point is known.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import io.reactivex.Flowable
import se.gustavkarlsson.koptional.Optional

public interface GetUserLocationAction {
    public operator fun invoke(): Flowable<Optional<Point>>
}
