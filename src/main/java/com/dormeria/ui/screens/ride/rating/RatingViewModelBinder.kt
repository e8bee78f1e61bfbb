package com.dormeria.ui.screens.ride.rating

import dagger.Binds
import dagger.Module

@Module
interface RatingViewModelBinder {
    /**
     * RatingViewModel resolves to DefaultRatingViewModel.
     */
    @Binds
    fun bind(implementation: DefaultRatingViewModel): RatingViewModel
}
