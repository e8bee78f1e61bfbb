/*
 * Dagger component that builds the rating view model from bindings for the view model, the
 * criteria and submit actions, the referral prompt and the rating arguments. It draws its
 * remaining dependencies from the base, product and ride-actions components.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.BaseComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.feature.user.referrals.ReferralsPromptModule
import com.dormeria.lib.product.ProductComponent
import dagger.Component

@Component(
    modules = [
        RatingViewModelBinder::class,
        GetRatingCriteriaActionBinder::class,
        SubmitRatingActionBinder::class,
        ReferralsPromptModule::class,
        RatingArgsModule::class
    ],
    dependencies = [
        BaseComponent::class,
        ProductComponent::class,
        RideActionsComponent::class
    ]
)
interface RatingViewModelComponent {
    fun viewModel(): RatingViewModel
}
