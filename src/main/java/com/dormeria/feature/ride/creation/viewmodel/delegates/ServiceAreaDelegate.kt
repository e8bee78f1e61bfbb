/*
 * Exposes the service area as an optional JSON object, and derives which ApiArea the current
 * ride-creation state should display.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import io.reactivex.Observable
import org.json.JSONObject
import se.gustavkarlsson.koptional.Optional

interface ServiceAreaDelegate {
    val serviceArea: Observable<Optional<JSONObject>>
}

/**
 * Starting shows no area; a Time step uses the product's area, Origin and Destination steps use
 * their own area, and Options and Booking show none.
 */
internal val State.areaToShow: ApiArea?
    get() = when (this) {
        is State.Starting -> null
        is State.Ready -> when (val step = step) {
            is Step.Time -> product.area
            is Step.Origin -> step.area
            is Step.Destination -> step.area
            is Step.Options,
            is Step.Booking -> null
        }
    }
