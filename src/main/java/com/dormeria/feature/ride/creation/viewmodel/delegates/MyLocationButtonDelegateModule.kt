/*
 * Dagger module that makes DefaultMyLocationButtonDelegate serve as the MyLocationButtonDelegate
 * and also adds it, via @IntoSet, as one entry in the multibound set of PrimeRegistrar<State>.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class MyLocationButtonDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultMyLocationButtonDelegate): MyLocationButtonDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultMyLocationButtonDelegate): PrimeRegistrar<State>
}
