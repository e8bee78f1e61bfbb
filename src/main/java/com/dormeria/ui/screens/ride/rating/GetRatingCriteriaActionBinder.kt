package com.dormeria.ui.screens.ride.rating

import dagger.Binds
import dagger.Module

/**
 * Dagger module that binds GetRatingCriteriaAction to DefaultGetRatingCriteriaAction, so anything
 * injecting the interface gets that class.
 */
@Module
interface GetRatingCriteriaActionBinder {
    @Binds
    fun bind(implementation: DefaultGetRatingCriteriaAction): GetRatingCriteriaAction
}
