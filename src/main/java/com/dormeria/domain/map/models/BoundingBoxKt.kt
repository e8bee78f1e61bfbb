/*
 * Builds a corner from the extreme latitude and the extreme longitude taken separately, so points
 * (1, 5) and (3, 2) give a min corner of (1, 2), which is not an input point.
 */
@file:JvmName("BoundingBoxKt")

package com.dormeria.domain.map.models

/**
 * Empty input throws here from !!, before BoundingBox's size check runs.
 */
internal fun findMin(points: Iterable<Point>) = findExtreme(points) { minOrNull()!! }
internal fun findMax(points: Iterable<Point>) = findExtreme(points) { maxOrNull()!! }

private inline fun findExtreme(points: Iterable<Point>, block: Iterable<Double>.() -> Double): Point {
    val latitude = points.map(Point::latitude).block()
    val longitude = points.map(Point::longitude).block()

    return Point(latitude, longitude)
}
