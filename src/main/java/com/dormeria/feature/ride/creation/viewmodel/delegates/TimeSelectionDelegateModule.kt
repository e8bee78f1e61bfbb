/*
 * Dagger module that binds DefaultTimeSelectionDelegate as the TimeSelectionDelegate and also
 * contributes it, through @IntoSet, to the shared set of PrimeRegistrar<State> entries.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class TimeSelectionDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultTimeSelectionDelegate): TimeSelectionDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultTimeSelectionDelegate): PrimeRegistrar<State>
}
