package com.dormeria.ui.screens.ride.cancel.model

/**
 * A cancellation statement of the ride's product that the passenger can give as the reason.
 */
data class CancellationReason(
    val id: String,
    val title: String,
)
