/*
 * Makes Dagger supply DefaultSubmitRatingAction wherever SubmitRatingAction is injected.
 */
package com.dormeria.ui.screens.ride.rating

import dagger.Binds
import dagger.Module

@Module
internal interface SubmitRatingActionBinder {
    @Binds fun bind(implementation: DefaultSubmitRatingAction): SubmitRatingAction
}
