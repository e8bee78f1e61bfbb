/*
 * Dagger module binding DefaultCreateBookingOptionsAction as CreateBookingOptionsAction; @Reusable
 * lets Dagger cache and share one instance.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
internal abstract class CreateBookingOptionsActionModule {

    @Reusable
    @Binds
    abstract fun bind(implementation: DefaultCreateBookingOptionsAction): CreateBookingOptionsAction
}
