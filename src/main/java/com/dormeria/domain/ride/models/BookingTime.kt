/*
 * Models a booking time: either a fixed instant with a lounge, or departing now with no instant
 * and the Departure lounge.
 */
package com.dormeria.domain.ride.models

import java.io.Serializable
import java.time.Instant

sealed class BookingTime : Serializable {
    abstract val lounge: Lounge
    abstract val time: Instant?

    open operator fun component1(): Instant? = time

    /**
     * Together with component1, this lets any BookingTime be destructured as (time, lounge);
     * DepartNow yields (null, Departure).
     */
    open operator fun component2(): Lounge = lounge

    data class Fixed(override val time: Instant, override val lounge: Lounge) : BookingTime()

    object DepartNow : BookingTime() {
        override val time: Instant? = null
        override val lounge = Lounge.Departure

        // Kept one instance after deserialization, so `BookingTime.DepartNow ->` branches still match.
        private fun readResolve(): Any = DepartNow
    }
}
