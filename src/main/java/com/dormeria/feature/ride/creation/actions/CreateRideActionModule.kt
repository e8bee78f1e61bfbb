/*
 * Dagger module binding DefaultCreateRideAction as the CreateRideAction implementation.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class CreateRideActionModule {

    @Binds
    abstract fun bind(implementation: DefaultCreateRideAction): CreateRideAction
}
