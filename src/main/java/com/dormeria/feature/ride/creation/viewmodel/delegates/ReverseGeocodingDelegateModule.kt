/*
 * Dagger module that adds DefaultReverseGeocodingDelegate to the PrimeRegistrar<State> multibound
 * set without binding any delegate interface.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class ReverseGeocodingDelegateModule {
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultReverseGeocodingDelegate): PrimeRegistrar<State>
}
