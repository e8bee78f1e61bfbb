/*
 * Defines the my-location button contract: an observable ButtonState, a click handler and a shared
 * zoom level constant.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import io.reactivex.Observable

const val USER_LOCATION_ZOOM_LEVEL = 13f

internal interface MyLocationButtonDelegate {
    val myLocationButtonState: Observable<ButtonState>

    fun onMyLocationButtonClicked()
}
