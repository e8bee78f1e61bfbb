/*
 * Callers report a chosen place id, a station address or a map click, and observe streams for a
 * selected address or a go-back signal.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.domain.Location
import io.reactivex.Observable

internal interface SelectDelegate {

    val actionGoBack: Observable<Unit>
    val actionLocationSelected: Observable<Location.Address>

    fun onPlaceSelected(placeId: String)
    fun onStationSelected(station: Location.Address)
    fun onChooseOnMapClicked()
}
