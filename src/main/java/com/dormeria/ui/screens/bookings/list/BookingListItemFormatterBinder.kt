/*
 * Dagger module binding BookingListItemFormatter to DefaultBookingListItemFormatter wherever the
 * formatter is injected.
 */
package com.dormeria.ui.screens.bookings.list

import dagger.Binds
import dagger.Module

@Module
internal interface BookingListItemFormatterBinder {

    @Binds
    fun bind(implementation: DefaultBookingListItemFormatter): BookingListItemFormatter
}
