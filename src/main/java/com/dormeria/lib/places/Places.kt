/*
 * Place lookup contract: autocomplete gives predictions for typed text, and getPlace resolves a
 * prediction's placeId into details.
 */
package com.dormeria.lib.places

import com.dormeria.lib.places.model.AutoCompleteRequest
import com.dormeria.lib.places.model.PlaceDetails
import com.dormeria.lib.places.model.Prediction

import io.reactivex.Single

interface Places {
    fun autocomplete(request: AutoCompleteRequest): Single<List<Prediction>>
    fun getPlace(placeId: String): Single<PlaceDetails>
}
