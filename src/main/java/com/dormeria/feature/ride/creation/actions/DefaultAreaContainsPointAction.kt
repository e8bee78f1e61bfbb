/*
 * Default point-in-area check: an area holds the point when any of its polygons contains it, as
 * decided by polygonContains.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point

internal object DefaultAreaContainsPointAction : AreaContainsPointAction {

    override operator fun invoke(apiArea: ApiArea, point: Point): Boolean =
        apiArea.coordinates.any { polygon -> polygonContains(polygon, point) }
}
