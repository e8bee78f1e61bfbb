/*
 * Dagger module that provides DefaultLocationSelectionDelegate as the LocationSelectionDelegate
 * and also adds it to the multibound PrimeRegistrar<State> set alongside the other registrars.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class LocationSelectionDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultLocationSelectionDelegate): LocationSelectionDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultLocationSelectionDelegate): PrimeRegistrar<State>
}
