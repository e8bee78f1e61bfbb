/*
 * Describes the options step of ride creation: observable texts and flags for origin, destination,
 * passengers, extra space and time, and the callbacks the view forwards for clicks, changes and
 * confirmation.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.textref.TextRef
import io.reactivex.Observable

internal interface OptionsDelegate {

    val showMultiplePassengersIcon: Observable<Boolean>
    val originText: Observable<String>
    val destinationText: Observable<String>
    val passengersText: Observable<TextRef>

    /**
     * Unlike its neighbours this is a plain Boolean rather than an Observable, so readers get a
     * single value and no later updates.
     */
    val extraSpaceVisible: Boolean
    val extraSpaceChecked: Observable<Boolean>

    val timeText: Observable<TextRef>
    val actionEditPassengers: Observable<EditPassengersArguments>

    fun onOriginClicked()
    fun onDestinationClicked()
    fun onTimeClicked()
    fun onPassengersClicked()
    fun onExtraSpaceChanged(enabled: Boolean)
    fun onPassengersUpdated(passengers: List<Passenger>)
    fun onConfirmClicked()
}
