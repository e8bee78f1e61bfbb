/*
 * Maps a ride step to its origin's location name.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.Step

import io.reactivex.functions.Function

internal class OriginLocationNameMapper : Function<Step, String> {
    override fun apply(t: Step): String {
        // The cast throws ClassCastException unless the step is Step.Options.
        val options = t as Step.Options
        return options.origin.locationName
    }
}
