/*
 * Dagger module binding BookedRidesProviderImpl as the BookedRidesProvider implementation.
 */
package com.dormeria.ui.screens.bookings.list

import dagger.Binds
import dagger.Module

@Module
interface BookedRidesProviderBinder {
    @Binds
    fun bind(implementation: BookedRidesProviderImpl): BookedRidesProvider
}
