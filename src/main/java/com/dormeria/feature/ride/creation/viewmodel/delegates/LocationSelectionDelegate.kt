/*
 * Contract for picking a location. It offers streams for whether selection and confirmation are
 * enabled, the text and color to show, the stations offered and search requests. It also has
 * callbacks for a search click, a chosen address and confirmation.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef

import io.reactivex.Observable

@Suppress("TooManyFunctions")
internal interface LocationSelectionDelegate {

    val locationSelectionEnabled: Observable<Boolean>
    val locationText: Observable<TextRef>
    val locationTextColor: Observable<Int>
    val confirmButtonEnabled: Observable<Boolean>
    val actionStartSearch: Observable<SearchArgs>
    val stations: Observable<List<Location.Address>>

    fun onSearchClicked()

    fun onLocationSelected(location: Location.Address)

    fun onLocationConfirmed()
}
