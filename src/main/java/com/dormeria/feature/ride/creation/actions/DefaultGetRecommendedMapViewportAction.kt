/*
 * Builds the recommended starting map viewport from bootstrap data. It reads the client section
 * and centers on that section's configured latitude and longitude at its configured zoom level.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class DefaultGetRecommendedMapViewportAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : GetRecommendedMapViewportAction {

    override fun invoke(): Single<MapViewport.CenterOnPoint> =
        bootstrapRepository
            .getBootstrap()
            .map { bootstrap ->
                val client = bootstrap.client
                // The map step adds no error handling, so any error from getBootstrap passes
                // through this Single unchanged.
                MapViewport.CenterOnPoint(
                    Point(latitude = client.mapCenterLat, longitude = client.mapCenterLng),
                    client.mapZoomLevel,
                )
            }
}
