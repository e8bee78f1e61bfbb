/*
 * Tests whether a point lies in a polygon given as rings of [longitude, latitude] pairs, via
 * PolyUtil with geodesic edges.
 */
package com.dormeria.feature.ride.creation.actions

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.utils.toLatLng

/**
 * Exactly one ring must contain the point: one inside two rings, such as an outer ring and a hole
 * within it, counts two and is rejected.
 */
internal fun polygonContains(polygon: List<List<List<Double>>>, point: Point): Boolean =
    polygon.count {
        ringContains(it, point)
    } == 1

private fun ringContains(ring: List<List<Double>>, point: Point): Boolean =
    PolyUtil.containsLocation(
        /* point = */ point.toLatLng(),
        /* polygon = */ ring.toLatLngPolygon(),
        /* geodesic = */ true
    )

private fun List<List<Double>>.toLatLngPolygon(): List<LatLng> =
    map { LatLng(it[1], it[0])/* Coordinates are given as [longitude, latitude] */ }
