/*
 * Lets Dagger supply DefaultBookingDelegate both as the booking delegate and as one entry in the
 * multibound set of prime registrars over the ride creation state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class BookingDelegateModule {

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(
        implementation: DefaultBookingDelegate,
    ): PrimeRegistrar<State>

    @Binds
    abstract fun bindDelegate(
        implementation: DefaultBookingDelegate,
    ): BookingDelegate
}
