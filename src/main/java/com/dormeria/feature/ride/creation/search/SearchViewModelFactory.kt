/*
 * Creates the search view model. Each create call builds a new Dagger component from the global
 * base and places components and the product id.
 */
package com.dormeria.feature.ride.creation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dormeria.BaseComponent
import com.dormeria.lib.places.dagger.PlacesComponent

class SearchViewModelFactory(private val productId: String) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so any requested type receives the component's SearchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerSearchViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .placesComponent(PlacesComponent.instance)
            .knotModule(KnotModule(productId))
            .build()
            .viewModel() as T
    }
}
