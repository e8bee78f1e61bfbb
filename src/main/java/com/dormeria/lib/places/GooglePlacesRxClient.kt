/*
 * Reactive wrapper over the two Places SDK calls the library uses, so GooglePlaces can be tested
 * with a fake client in place of the SDK.
 */
package com.dormeria.lib.places

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import io.reactivex.Single

interface GooglePlacesRxClient {
    fun fetchPredictions(request: FindAutocompletePredictionsRequest): Single<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Single<FetchPlaceResponse>
}
