/*
 * Builds the booking options for a new ride, which always hold exactly one passenger and no extra
 * space. A passenger saved in PassengerRepository is reused only when it meets every booking
 * constraint. Otherwise a fresh passenger is built from the constraints, taking its name from the
 * user profile when the constraints require one.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import javax.inject.Inject

internal class DefaultCreateBookingOptionsAction @Inject constructor(
    private val passengerRepository: PassengerRepository,
    private val userProfileRepository: UserProfileRepository
) : CreateBookingOptionsAction {
    override fun invoke(constraints: BookingConstraints): BookingOptions {
        val passenger = getPassenger(constraints)

        return BookingOptions(passengers = listOf(passenger), extraSpace = false)
    }

    private fun getPassenger(constraints: BookingConstraints): Passenger =
        getSavedPassenger()?.takeIf { it.isValid(constraints) }
            ?: createDefaultPassenger(constraints)

    private fun getSavedPassenger(): Passenger? {
        return passengerRepository.get()
    }

    /**
     * Every flag set on the passenger must be allowed by the constraints; for example, a
     * wheelchair passenger needs maxWheelchairs of at least 1. When a name is required for
     * passengers without a public transport ticket, a passenger with neither a ticket nor a name
     * fails.
     */
    private fun Passenger.isValid(constraints: BookingConstraints): Boolean =
        type in constraints.supportedPassengerTypes &&
            (!wheelchair || constraints.maxWheelchairs >= 1) &&
            (!walker || constraints.maxWalkers >= 1) &&
            (!bahncard || constraints.bahncardSupported) &&
            (!publicTransportTicket || constraints.publicTransportTicketSupported) &&
            (!bluebadge || constraints.bluebadgeSupported) &&
            (!constraints.userShouldEnterNameIfNoPublicTransportTicket || publicTransportTicket || name != null)

    private fun createDefaultPassenger(constraints: BookingConstraints): Passenger {
        // Takes the last type in ageComparator order. last() throws NoSuchElementException if no
        // passenger types are supported.
        val type = constraints.supportedPassengerTypes.sortedWith(PassengerType.ageComparator).last()
        val name = if (constraints.userShouldEnterNameIfNoPublicTransportTicket) {
            // blockingFirst blocks the calling thread until the profile stream emits. A name is
            // set only when both the first and last name are present, and otherwise stays null.
            val user = userProfileRepository.presentUserProfile.blockingFirst()
            val firstName = user.firstName
            val lastName = user.lastName

            if (firstName != null && lastName != null) {
                Passenger.Name(firstName, lastName)
            } else {
                null
            }
        } else {
            null
        }

        // All five boolean flags start false, so the default passenger asks for no extras and
        // passes those checks.
        return Passenger(name, type, false, false, false, false, false)
    }
}
