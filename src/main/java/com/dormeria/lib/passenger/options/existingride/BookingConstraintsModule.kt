/*
 * Hands a BookingConstraints value, supplied at construction, to a Dagger graph.
 */
package com.dormeria.lib.passenger.options.existingride

import com.dormeria.domain.ride.models.creation.BookingConstraints
import dagger.Module
import dagger.Provides

@Module
class BookingConstraintsModule(
    private val bookingConstraints: BookingConstraints,
) {
    /**
     * Returns that same instance on every call.
     */
    @Provides
    fun provideBookingConstraints(): BookingConstraints = bookingConstraints
}
