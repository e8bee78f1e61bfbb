/*
 * Exposes the service area to display as JSON, built from the state's areaToShow each time that
 * value changes.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.plugins.servicearea.ServiceAreaCreator
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject
import org.json.JSONObject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

@RideCreationScope
class DefaultServiceAreaDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    serviceAreaCreator: ServiceAreaCreator
) : ServiceAreaDelegate {

    /**
     * distinctUntilChanged sits before the conversion, so createFrom runs only when the area
     * differs; a null area yields an empty Optional.
     */
    override val serviceArea: Observable<Optional<JSONObject>> = knot.state
        .map { optionalOf(it.areaToShow) }
        .distinctUntilChanged()
        .map { optionalApiArea -> optionalApiArea.map { serviceAreaCreator.createFrom(it) } }
}
