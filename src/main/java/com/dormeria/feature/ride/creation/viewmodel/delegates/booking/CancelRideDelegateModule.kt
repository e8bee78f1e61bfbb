/*
 * Binds DefaultCancelRideDelegate to the empty cancel-ride interface and adds it to the multibound
 * set of prime registrars over the ride creation state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class CancelRideDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultCancelRideDelegate): CancelRideDelegate

    @Binds
    @IntoSet
    abstract fun primeRegistrar(delegate: DefaultCancelRideDelegate): PrimeRegistrar<State>
}
