/*
 * Dagger module that supplies DefaultUpdatePassengersOnRideAction wherever
 * UpdatePassengersOnRideAction is injected.
 */
package com.dormeria.lib.passenger.options.actions

import dagger.Binds
import dagger.Module

@Module
public abstract class UpdatePassengersOnRideActionModule {

    @Binds
    internal abstract fun bind(action: DefaultUpdatePassengersOnRideAction): UpdatePassengersOnRideAction
}
