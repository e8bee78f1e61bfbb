package com.dormeria.feature.ride.creation.actions.util

import com.dormeria.domain.ride.models.Passenger

/**
 * Holds at most one passenger; get returns null until a passenger with a readable type is stored.
 */
interface PassengerRepository {
    /**
     * @return [Passenger] stored in this repository or null if none is stored
     */
    fun get(): Passenger?

    /**
     * Persists given [passenger]
     */
    fun set(passenger: Passenger)
}
