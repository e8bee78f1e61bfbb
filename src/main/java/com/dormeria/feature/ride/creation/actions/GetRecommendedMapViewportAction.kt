/*
 * Contract for a Single that emits the recommended map viewport, centered on a point.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.feature.ride.creation.domain.MapViewport
import io.reactivex.Single

public interface GetRecommendedMapViewportAction {
    public operator fun invoke(): Single<MapViewport.CenterOnPoint>
}
