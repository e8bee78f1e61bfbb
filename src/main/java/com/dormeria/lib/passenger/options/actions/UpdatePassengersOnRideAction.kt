/*
 * Contract for changing a ride's passengers. It needs a host fragment for the purchase step plus
 * the ride and fare versions, and it reports a sealed Result.
 */
package com.dormeria.lib.passenger.options.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.textref.TextRef

public interface UpdatePassengersOnRideAction {

    public suspend operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        passengers: List<Passenger>,
        rideVersion: Int,
        fareVersion: Int
    ): Result

    public sealed class Result {
        public data class Success(val ride: ApiRideResponse) : Result()

        public object ConnectivityError : Result()

        /**
         * message is null when no text is given, for example when the ride lookup fails.
         */
        public data class GenericError(val message: TextRef? = null) : Result()
    }
}
