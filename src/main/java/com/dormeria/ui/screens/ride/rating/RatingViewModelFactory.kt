/*
 * Builds the rating screen's view model from a generated Dagger component that combines the shared
 * base, product and ride-action components with the screen arguments.
 */
package com.dormeria.ui.screens.ride.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.lib.product.ProductComponent

internal class RatingViewModelFactory(
    private val args: RatingArgs,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new component graph and so a new view model; modelClass is not
        // checked, and the result is cast to whatever T was requested.
        return DaggerRatingViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .productComponent(ProductComponent.instance)
            .rideActionsComponent(RideActionsComponent.instance)
            .ratingArgsModule(RatingArgsModule(args))
            .build()
            .viewModel() as T
    }
}
