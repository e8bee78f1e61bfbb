/*
 * Exposes DefaultSelectDelegate as the SelectDelegate interface, and through IntoSet as one entry
 * in the multibound PrimeRegistrar<Searching> set, so it can register on the search knot.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class SelectDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultSelectDelegate): SelectDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultSelectDelegate): PrimeRegistrar<Searching>
}
