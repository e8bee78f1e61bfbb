/*
 * Turns the passenger count of a Step.Options into a plural text reference; other steps throw
 * ClassCastException on the cast.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.textref.TextRef

import io.reactivex.functions.Function

internal class PassengerCountTextMapper : Function<Step, TextRef> {
    override fun apply(t: Step): TextRef {
        val passengersCount = (t as Step.Options).options.passengers.size
        // An empty passenger list gives a count of 0; two passengers pass 2 in both count
        // arguments.
        return TextRef.pluralsRes(
            R.plurals.ride_options_number_of_passengers,
            passengersCount,
            passengersCount,
        )
    }
}
