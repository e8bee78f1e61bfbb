/*
 * Tells Dagger to supply DefaultRatingViewModel wherever RatingViewModel is requested.
 */
package com.dormeria.ui.screens.ride.rating

import dagger.Binds
import dagger.Module

@Module
internal interface RatingViewModelBinder {
    @Binds
    fun bind(implementation: DefaultRatingViewModel): RatingViewModel
}
