/*
 * Exposes one station as streams for a details view. A knot holds the station as its only state,
 * and each property maps that state and drops repeats with distinctUntilChanged. The knot is added
 * to disposables, so it is released together with the view model's other subscriptions.
 */
package com.dormeria.ui.screens.ride.station.details

import com.dormeria.api.models.ApiStation
import com.dormeria.ui.formatters.address.AddressFormatter
import de.halfbit.knot.knot
import javax.inject.Inject
import se.gustavkarlsson.koptional.optionalOf

class DefaultStationDetailsViewModel @Inject constructor(
    addressFormatter: AddressFormatter,
    station: ApiStation
) : StationDetailsViewModel() {

    private val knot = knot<ApiStation, Unit, Unit> {
        state { initial = station }
        changes {
            // The reducer returns the state unchanged and emits no actions.
            reduce { only }
        }
    }.also(disposables::add)


    override val locationName = knot.state
        .map { station -> optionalOf(station.locationName) }
        .distinctUntilChanged()

    override val address = knot.state
        .map(addressFormatter::format)
        .distinctUntilChanged()

    override val description = knot.state
        .map { station -> optionalOf(station.description) }
        .distinctUntilChanged()

    override val imageUrl = knot.state
        .map { station -> station.avatar?.versions?.medium?.url.orEmpty() }
        .distinctUntilChanged()
}
