package com.dormeria.domain.map.models

/**
 * A rectangular bounding box defined by two corner points.
 */
class BoundingBox private constructor(val min: Point, val max: Point) {

    /**
     * Creates a rectangular bounding box out of the given [Point]s.
     *
     * @throws IllegalArgumentException if there is only one point.
     */
    constructor(points: Iterable<Point>) : this(findMin(points), findMax(points)) {
        // This runs after findMin and findMax. With zero points, minOrNull()!! throws
        // NullPointerException before this check, so only a single point reaches this message.
        require(points.count() >= 2) { "Cannot create a bounding box out of only ${points.count()} points" }
    }

    /**
     * Creates a rectangular bounding box out of the given [Point]s.
     *
     * Since at least two points are expected, this saves creating a list of two points first.
     *
     * Note: If you have a collection of coordinates, consider the [Iterable] overload instead:
     *
     * ```
     * val boundingBox = BoundingBox(listOf(point1, point2, point3, point4))
     * ```
     */
    constructor(first: Point, second: Point, vararg points: Point) : this(listOf(first, second) + points.asList())

    /**
     * Returns `true` if the specified [point] is contained inside this
     * bounding box.
     */
    operator fun contains(point: Point): Boolean = point.latitude in min.latitude..max.latitude &&
        point.longitude in min.longitude..max.longitude

    /**
     * Equality and hash use only the two corners, so boxes built from different point sets with
     * the same extremes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BoundingBox

        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoundingBox(min=$min, max=$max)"
    }
}
