/*
 * True only with two or more passengers; zero or one gives false, and non-Options steps throw on
 * the cast.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.Step

import io.reactivex.functions.Function

internal class MultiplePassengersMapper : Function<Step, Boolean> {
    override fun apply(t: Step): Boolean {
        return (t as Step.Options).options.passengers.size > 1
    }
}
