/*
 * Dagger module that binds PassengerRepository to its SharedPreferences implementation, with a
 * reusable scope for that binding.
 */
package com.dormeria.feature.ride.creation.actions.util

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class PassengerRepositoryModule {

    @Reusable
    @Binds
    abstract fun bind(implementation: SharedPrefsPassengerRepository): PassengerRepository
}
