/*
 * Dagger module that supplies DefaultGetBookingsForPageAction wherever GetBookingsForPageAction is
 * injected.
 */
package com.dormeria.ui.screens.bookings.list.actions

import dagger.Binds
import dagger.Module

@Module
internal interface GetBookingsForPageActionBinder {
    @Binds
    fun bind(implementation: DefaultGetBookingsForPageAction): GetBookingsForPageAction
}
