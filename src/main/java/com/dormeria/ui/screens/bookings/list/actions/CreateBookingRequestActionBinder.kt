/*
 * Dagger module binding DefaultCreateBookingRequestAction as the CreateBookingRequestAction
 * implementation.
 */
package com.dormeria.ui.screens.bookings.list.actions

import dagger.Binds
import dagger.Module

@Module
interface CreateBookingRequestActionBinder {

    @Binds
    fun bind(implementation: DefaultCreateBookingRequestAction): CreateBookingRequestAction
}
