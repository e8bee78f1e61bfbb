/*
 * Dagger module mapping the abstract BookingListViewModel to DefaultBookingListViewModel.
 */
package com.dormeria.ui.screens.bookings.list

import dagger.Binds
import dagger.Module

@Module
interface BookingListViewModelBinder {

    @Binds fun bind(implementation: DefaultBookingListViewModel): BookingListViewModel
}
