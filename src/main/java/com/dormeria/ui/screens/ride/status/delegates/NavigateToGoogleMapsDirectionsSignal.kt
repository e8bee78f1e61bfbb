/*
 * Wraps two ApiLocation values in a Signal for the directions navigation event.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiLocation
import com.dormeria.ui.screens.ride.status.model.Signal

internal data class NavigateToGoogleMapsDirectionsSignal(val value: Pair<ApiLocation, ApiLocation>) : Signal
