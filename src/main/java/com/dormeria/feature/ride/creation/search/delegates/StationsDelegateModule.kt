/*
 * Adds DefaultStationsDelegate only to the multibound PrimeRegistrar<Searching> set. No delegate
 * interface is bound here, so the knot registration is its only entry point.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class StationsDelegateModule {

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultStationsDelegate): PrimeRegistrar<Searching>
}
