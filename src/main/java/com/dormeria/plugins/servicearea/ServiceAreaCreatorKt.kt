package com.dormeria.plugins.servicearea

import com.dormeria.api.models.ApiArea

//  as per convention, holes and islands will first be created from the service area information. the holes and islands will respectively be included in the resulting
//  multi-polygon and then further transformed with the help of this mock world bounds area
private const val WORLD_BOUNDS_EDGE_OFFSET = 0.0001
/**
 * Closed ring: the last point repeats the first. Every edge sits 0.0001 inside ±180/±90, e.g.
 * -179.9999 and 89.9999.
 */
internal val worldBounds: List<List<Double>> = listOf(
    // aligned to be able to copy paste for testing in https://geojson.io/
    // first point created to left top and starting counter clock wise
    // (-179.9999, 89.9999), (-179.9999, 0.0),  (-179.9999, -89.9999)
    listOf(-180.0 + WORLD_BOUNDS_EDGE_OFFSET, 90.0 - WORLD_BOUNDS_EDGE_OFFSET),
    listOf(-180.0 + WORLD_BOUNDS_EDGE_OFFSET, 0.0),
    listOf(-180.0 + WORLD_BOUNDS_EDGE_OFFSET, -90.0 + WORLD_BOUNDS_EDGE_OFFSET),
    // (0.0, -89.9999)
    listOf(0.0, -90.0 + WORLD_BOUNDS_EDGE_OFFSET),
    // (179.9999, -89.9999), (179.9999, 0)  ,  (179.9999, 89.9999)
    listOf(180.0 - WORLD_BOUNDS_EDGE_OFFSET, -90.0 + WORLD_BOUNDS_EDGE_OFFSET),
    listOf(180.0 - WORLD_BOUNDS_EDGE_OFFSET, 0.0),
    listOf(180.0 - WORLD_BOUNDS_EDGE_OFFSET, 90.0 - WORLD_BOUNDS_EDGE_OFFSET),
    // (0.0, 89.9999)
    listOf(0.0, 90.0 - WORLD_BOUNDS_EDGE_OFFSET),
    // (-179.9999, 89.9999) same point as set first to view example in https://geojson.io/
    listOf(-180.0 + WORLD_BOUNDS_EDGE_OFFSET, 90.0 - WORLD_BOUNDS_EDGE_OFFSET)
)

/**
 * The first ring of each polygon becomes a hole in the world bounds, and every later ring becomes
 * an island. Each ring is reversed, which flips its winding order. An empty area yields two empty
 * lists.
 */
internal fun ApiArea.createHolesAndIslands(): Pair<List<List<List<Double>>>, List<List<List<Double>>>> {
    val holes = mutableListOf<List<List<Double>>>()
    val islands = mutableListOf<List<List<Double>>>()

    coordinates.forEach { polygonCoordinates ->
        polygonCoordinates.forEachIndexed { index, coordinates ->
            // asReversed() returns a reversed view - no copy of the list is created
            if (index == 0) holes.add(coordinates.asReversed()) else islands.add(coordinates.asReversed())
        }
    }

    return holes to islands
}
