/*
 * Declares a sealed family of Action types; its single case carries a pair of ApiLocation values.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.viewmodel.Action

sealed class ItinerarySignal : Action {
    data class NavigateToGoogleMapsDirectionsSignal(val value: Pair<ApiLocation, ApiLocation>) :
        ItinerarySignal()
}
