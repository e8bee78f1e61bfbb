/*
 * Stores the passenger as the default one. The name is dropped unless there are no constraints or
 * the constraints require a name when there is no public transport ticket.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository
import javax.inject.Inject

class DefaultSaveDefaultPassengerAction @Inject constructor(
    private val passengerRepository: PassengerRepository,
) : SaveDefaultPassengerAction {
    override fun invoke(
        passenger: Passenger,
        bookingConstraints: BookingConstraints?,
    ) {
        // With null constraints, the full passenger is kept. Only known constraints with the flag
        // off clear the name, via copy.
        if (bookingConstraints == null || bookingConstraints.userShouldEnterNameIfNoPublicTransportTicket) {
            passengerRepository.set(passenger)
        } else {
            passengerRepository.set(passenger.copy(name = null))
        }
    }
}
