/*
 * Derives map viewports from points and locations, and the center of any viewport. A single point
 * gives a centered viewport at a caller-chosen zoom, while two points give a bounding-box viewport
 * that carries no zoom.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.domain.map.models.BoundingBox
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport

public val MapViewport.center: Point
    get() = when (this) {
        is MapViewport.CenterOnPoint -> point
        is MapViewport.FitBoundingBox -> Point(
            (min.latitude + max.latitude) / 2,
            (min.longitude + max.longitude) / 2,
        )
    }

public fun Point.toMapViewport(zoom: Float): MapViewport.CenterOnPoint = MapViewport.CenterOnPoint(this, zoom)

public fun Location.toMapViewport(zoom: Float): MapViewport.CenterOnPoint = point.toMapViewport(zoom)

public fun mapViewportFrom(
    point: Point,
    otherPoint: Point?,
    fallbackZoom: Float,
): MapViewport =
    if (otherPoint == null) {
        point.toMapViewport(fallbackZoom)
    } else {
        MapViewport.FitBoundingBox(BoundingBox(point, otherPoint))
    }
