/*
 * Takes a favorite addition as a full entry and a removal by place id alone.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.search.AddressFavorite

internal interface FavoritesDelegate {
    fun onFavoriteAdded(favorite: AddressFavorite)
    fun onFavoriteRemoved(placeId: String)
}
