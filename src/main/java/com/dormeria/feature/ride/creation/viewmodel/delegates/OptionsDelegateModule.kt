/*
 * Dagger module that binds DefaultOptionsDelegate as the OptionsDelegate and also contributes it,
 * through @IntoSet, to the shared set of PrimeRegistrar<State> entries.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class OptionsDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultOptionsDelegate): OptionsDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultOptionsDelegate): PrimeRegistrar<State>
}
