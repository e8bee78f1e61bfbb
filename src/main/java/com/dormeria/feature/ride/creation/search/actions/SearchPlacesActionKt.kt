/*
 * Maps an autocomplete prediction to a search result, always passing false as the last argument.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.feature.ride.creation.search.SearchResult
import com.dormeria.lib.places.model.Prediction

internal fun Prediction.toSearchResult() = SearchResult.Places(placeId, mainText, subText, false)
