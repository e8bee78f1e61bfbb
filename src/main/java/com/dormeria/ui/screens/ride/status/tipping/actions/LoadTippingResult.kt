/*
 * Outcome of reading tip amounts from the selected product, before it is merged with the payment
 * setup.
 */
package com.dormeria.ui.screens.ride.status.tipping.actions

import com.dormeria.ui.screens.ride.status.tipping.models.Tipping

internal sealed class LoadTippingResult {
    data class Success(val tipping: Tipping) : LoadTippingResult()

    object Error : LoadTippingResult()
}
