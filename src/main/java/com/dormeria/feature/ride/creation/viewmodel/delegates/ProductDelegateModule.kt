/*
 * Adds DefaultProductDelegate only to the PrimeRegistrar<State> set; unlike the sibling modules,
 * it binds no delegate interface.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class ProductDelegateModule {
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultProductDelegate): PrimeRegistrar<State>
}
