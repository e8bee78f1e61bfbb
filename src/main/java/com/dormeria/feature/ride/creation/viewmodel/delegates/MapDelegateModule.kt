/*
 * Dagger module binding DefaultMapDelegate as MapDelegate and adding it to the
 * PrimeRegistrar<State> set so its prime is registered with the knot.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class MapDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultMapDelegate): MapDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultMapDelegate): PrimeRegistrar<State>
}
