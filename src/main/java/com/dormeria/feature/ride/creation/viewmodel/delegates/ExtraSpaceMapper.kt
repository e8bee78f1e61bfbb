/*
 * Maps a Step.Options to its extra-space flag; any other step throws ClassCastException on the
 * cast.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.Step

import io.reactivex.functions.Function

internal class ExtraSpaceMapper : Function<Step, Boolean> {
    override fun apply(t: Step): Boolean {
        return (t as Step.Options).options.extraSpace
    }
}
