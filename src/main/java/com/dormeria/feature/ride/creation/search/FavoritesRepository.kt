/*
 * Contract for adding favorites, removing them by place id, and observing the current list.
 */
package com.dormeria.feature.ride.creation.search

import io.reactivex.Observable

interface FavoritesRepository {
    fun add(favorite: AddressFavorite)
    fun remove(placeId: String)
    val items: Observable<List<AddressFavorite>>
}

private const val FAVORITES_KEY = "Favourites"
