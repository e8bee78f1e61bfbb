/*
 * Assembles the search screen's Dagger graph. It takes base and places bindings from outside
 * components and builds the view model from modules for the Knot setup, the binder, the favorites
 * repository, the delegates and the actions. Bindings marked SearchScope are created once per
 * component instance.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.BaseComponent
import com.dormeria.feature.ride.creation.search.actions.GetStationsActionModule
import com.dormeria.feature.ride.creation.search.actions.ResolvePlaceActionModule
import com.dormeria.feature.ride.creation.search.actions.SearchPlacesActionModule
import com.dormeria.feature.ride.creation.search.delegates.FavoritesDelegateModule
import com.dormeria.feature.ride.creation.search.delegates.SearchDelegateModule
import com.dormeria.feature.ride.creation.search.delegates.SelectDelegateModule
import com.dormeria.feature.ride.creation.search.delegates.StationsDelegateModule
import com.dormeria.lib.places.dagger.PlacesComponent

import dagger.Component

@SearchScope
@Component(
    dependencies = [
        BaseComponent::class,
        PlacesComponent::class
    ],
    modules = [
        KnotModule::class,
        SearchViewModelBinder::class,

        // favoritesRepository
        FavoritesRepositoryModule::class,

        // delegates
        SearchDelegateModule::class,

        // actions
        ResolvePlaceActionModule::class,
        SearchPlacesActionModule::class,
        GetStationsActionModule::class,

        SelectDelegateModule::class,
        FavoritesDelegateModule::class,
        StationsDelegateModule::class
    ]
)
interface SearchViewModelComponent {
    /**
     * Returns the view model through the binder's mapping, so callers receive
     * DefaultSearchViewModel typed as SearchViewModel.
     */
    fun viewModel(): SearchViewModel
}
