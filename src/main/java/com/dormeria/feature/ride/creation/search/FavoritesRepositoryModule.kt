/*
 * Dagger module that provides one FavoritesRepository per search scope, backed by a nullable
 * string persisted in SharedPreferences.
 */
package com.dormeria.feature.ride.creation.search

import android.content.SharedPreferences

import com.dormeria.lib.local.storage.nullablePersistedString

import dagger.Module
import dagger.Provides

@Module
class FavoritesRepositoryModule {
    @SearchScope
    @Provides
    fun bind(
        sharedPreferences: SharedPreferences
    ): FavoritesRepository {
        // This key must stay unchanged, or previously saved favorites are no longer read.
        val persistedString = sharedPreferences.nullablePersistedString("Favourites")
        return SharedPreferencesFavoritesRepository(persistedString)
    }
}
