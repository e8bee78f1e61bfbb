/*
 * Holds one rating bar's criterion, its current value and whether input is enabled.
 */
package com.dormeria.ui.screens.ride.rating

data class RatingBarData(
    val criteria: RatingCriteria,
    val rating: Int,
    val enabled: Boolean,
)
