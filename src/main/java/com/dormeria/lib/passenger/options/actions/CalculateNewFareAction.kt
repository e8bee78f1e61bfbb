/*
 * Contract for pricing a ride after its passenger list changes: each call returns a Single holding
 * one Result, which is either a price or one of two error kinds.
 */
package com.dormeria.lib.passenger.options.actions

import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.ride.models.Passenger
import io.reactivex.Single

public interface CalculateNewFareAction {

    public operator fun invoke(rideId: String, passengers: List<Passenger>): Single<Result>

    public sealed class Result {

        // isEstimate tells callers that the price is not yet final.
        public data class Success(val newPrice: Money, val isEstimate: Boolean) : Result()

        public object ConnectivityError : Result()

        public object GenericError : Result()
    }
}
