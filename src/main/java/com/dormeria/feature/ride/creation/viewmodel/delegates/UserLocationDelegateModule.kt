/*
 * Dagger module that binds DefaultUserLocationDelegate as the UserLocationDelegate and also
 * contributes it, through @IntoSet, to the shared set of PrimeRegistrar<State> entries.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class UserLocationDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultUserLocationDelegate): UserLocationDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultUserLocationDelegate): PrimeRegistrar<State>
}
