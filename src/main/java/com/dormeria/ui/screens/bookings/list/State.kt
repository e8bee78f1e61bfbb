/*
 * Screen state for the bookings list: the active ride filter, the bookings loaded so far, a
 * loading flag, paging position and the product list.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideFilterType

data class State(
    val rideFilterType: ApiRideFilterType,
    val bookings: List<Booking> = emptyList(),
    val loading: Boolean = false,
    val currentPageIndex: Int = 0,
    val isLastPage: Boolean = false,
    val currentProducts: List<ApiProduct> = emptyList()
)
