/*
 * Describes how the map should be framed: centred on a point at a zoom level, or fitted to a
 * bounding box, with getters forwarding to the coordinates or corners.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.map.models.BoundingBox
import com.dormeria.domain.map.models.Point

sealed class MapViewport {

    data class CenterOnPoint(
        val point: Point,
        val zoom: Float
    ) : MapViewport() {

        val latitude get() = point.latitude

        val longitude get() = point.longitude
    }

    data class FitBoundingBox(val boundingBox: BoundingBox) : MapViewport() {

        val min get() = boundingBox.min

        val max get() = boundingBox.max
    }
}
