/*
 * Contract for deciding whether a point lies inside an API area.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point

internal interface AreaContainsPointAction {
    operator fun invoke(apiArea: ApiArea, point: Point): Boolean
}
