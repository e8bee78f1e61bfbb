/*
 * One page of rides, with its page number and last-page flag.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideResponse

data class BookedRidesPage(
    val page: Int = 0,
    val rides: List<ApiRideResponse>,
    val isLastPage: Boolean,
)
