/*
 * Tells Dagger to supply DefaultSearchViewModel wherever SearchViewModel is requested.
 */
package com.dormeria.feature.ride.creation.search

import dagger.Binds
import dagger.Module

@Module
internal interface SearchViewModelBinder {
    @Binds
    fun bind(impl: DefaultSearchViewModel): SearchViewModel
}
