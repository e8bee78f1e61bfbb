// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
