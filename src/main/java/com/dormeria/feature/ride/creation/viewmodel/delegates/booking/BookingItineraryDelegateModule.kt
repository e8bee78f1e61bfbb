/*
 * Binds DefaultBookingItineraryDelegate as the itinerary delegate and adds the same class to the
 * multibound set of state prime registrars.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class BookingItineraryDelegateModule {

    @Binds
    abstract fun bindDelegate(implementation: DefaultBookingItineraryDelegate): BookingItineraryDelegate

    @Binds
    @IntoSet
    abstract fun primeRegistrar(delegate: DefaultBookingItineraryDelegate): PrimeRegistrar<State>
}
